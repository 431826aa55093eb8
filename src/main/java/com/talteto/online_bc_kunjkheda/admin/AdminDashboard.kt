/*
 * Renders the admin hub screen, gated on an admin check from the group view model: a spinner while
 * that check has not emitted, a lock screen when it is false, and otherwise a scaffold with top
 * bar, bottom navigation and crossfading tab content. The three view models are passed into every
 * tab, so all tabs share the same instances. The selected group in the group state drives the top
 * bar title, the tab content and, through a launched effect, the member view model's group id. The
 * tab index is local state changed only by the navigation items.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talteto.online_bc_kunjkheda.core.domain.model.Group

/**
 * Main Admin Dashboard with Bottom Navigation.
 *
 * Tab 1 shows a FAB that opens the publish screen via [onNavigateToPublish].
 */
@Composable
fun AdminDashboard(
    onNavigateToPublish: () -> Unit = {},
) {
    // Plain remember, not rememberSaveable, so the index goes back to 0 when the activity is
    // recreated or this composable leaves composition.
    var selectedTab by remember { mutableIntStateOf(0) }

    // ViewModels owned here (shared by tabs)
    val groupVm: AdminGroupViewModel = hiltViewModel()
    // These are obtained before the admin guard returns, so the view models exist even when the
    // lock screen or spinner is shown.
    val memberVm: AdminMemberViewModel = hiltViewModel()
    val joinVm: AdminJoinRequestViewModel = hiltViewModel()

    // A null initial value keeps "not yet known" apart from a false answer; the two checks below
    // rely on all three states.
    val isAdmin by groupVm.isAdmin().collectAsState(initial = null)
    val groupState by groupVm.uiState.collectAsState()
    // Null when no managed group has the selected id, for example an empty list or no selection,
    // so the title and tabs must accept a missing group.
    val activeGroup = groupState.managedGroups.find { it.groupId == groupState.selectedGroupId }

    // Guard: show a loader until admin status is known, then block non-admins
    if (isAdmin == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // Returning here also skips the LaunchedEffect below, so member loading only begins once
        // admin status is confirmed true.
        return
    }
    if (isAdmin == false) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.errorContainer,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Default.Lock,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error,
                )
                Text(
                    text = "Admin access required.",
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
                Text(
                    text = "Verification must be granted before using the Admin Hub.",
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    modifier = Modifier.padding(8.dp),
                )
            }
        }
        return
    }

    // Load members when the active group changes
    LaunchedEffect(groupState.selectedGroupId) {
        // Runs once when the scaffold is first composed and again each time the selected id
        // changes; a new key cancels the previous run.
        memberVm.setGroupId(groupState.selectedGroupId)
    }

    // The scaffold padding is applied to the Crossfade so tab content is not drawn under the top
    // bar or navigation bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    AdminDashboardTopBarTitle(
                        activeGroup = activeGroup,
                        selectedTab = selectedTab,
                    )
                },
            )
        },
        bottomBar = {
            NavigationBar {
                AdminDashboardNavItems(
                    selectedTab = selectedTab,
                    onTabSelected = { selectedTab = it },
                )
            }
        },
        floatingActionButton = {
            if (selectedTab == 1) {
                // Shown only for tab index 1; with the default callback the button does nothing.
                FloatingActionButton(onClick = onNavigateToPublish) {
                    Icon(Icons.Default.Add, contentDescription = "Compose notice")
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Crossfade(
            targetState = selectedTab,
            modifier = Modifier.padding(padding),
        ) { tab ->
            AdminDashboardTab(
                tab = tab,
                memberVm = memberVm,
                groupVm = groupVm,
                joinVm = joinVm,
                activeGroup = activeGroup,
                groupState = groupState,
            )
        }
    }
}
