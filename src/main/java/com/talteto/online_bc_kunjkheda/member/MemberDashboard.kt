/*
 * Builds the member home screen: a top bar with a groups action, a three-item bottom bar, and a
 * body filled by MemberDashboardTabContent. The three view models are fetched here and handed to
 * that content object, which is then called with the selected index. That index is the only state
 * this composable owns.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Member home: Profile (0), Ledger (1) and Chat (2) tabs, with a top-bar action to the group list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberDashboard(onNavigateToGroups: () -> Unit) {
    // rememberSaveable keeps the chosen tab across rotation and process restore. It starts at 0.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // hiltViewModel scopes each view model to the current ViewModelStoreOwner. All three are
    // therefore created even though one tab shows at a time, and they keep their state while tabs
    // switch.
    val profileVm = hiltViewModel<ProfileViewModel>()
    val ledgerVm = hiltViewModel<LedgerViewModel>()
    val chatVm = hiltViewModel<ChatViewModel>()
    // This is keyed on the three view models, which stay the same objects for the owner's
    // lifetime, so the content object is not rebuilt when the tab changes.
    val tabContent = remember(profileVm, ledgerVm, chatVm) {
        MemberDashboardTabContent(profileVm, ledgerVm, chatVm)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Member Home") },
                actions = {
                    TextButton(onClick = onNavigateToGroups) { Text("Browse groups") }
                }
            )
        },
        bottomBar = {
            NavigationBar {
                // Each item compares selectedTab with a fixed index and writes that index on
                // click. The values 0, 1 and 2 must match the indices tabContent is called with.
                NavigationBarItem(
                    selected = selectedTab == 0,
                    onClick = { selectedTab = 0 },
                    icon = { Icon(Icons.Default.Person, null) },
                    label = { Text("Profile") }
                )
                NavigationBarItem(
                    selected = selectedTab == 1,
                    onClick = { selectedTab = 1 },
                    icon = { Icon(Icons.Default.AccountBalanceWallet, null) },
                    label = { Text("Ledger") }
                )
                NavigationBarItem(
                    selected = selectedTab == 2,
                    onClick = { selectedTab = 2 },
                    icon = { Icon(Icons.AutoMirrored.Filled.Chat, null) },
                    label = { Text("Chat") }
                )
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // The Box applies the Scaffold padding, so the tab body clears both the top bar and
            // the bottom bar.
            tabContent(selectedTab)
        }
    }
}
