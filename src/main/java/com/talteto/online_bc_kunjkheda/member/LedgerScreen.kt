/*
 * Shows a group's payment ledger: status filter chips, a member search field, an optional pinned
 * announcement and a list of member rows. LedgerViewModel supplies the data. uiState carries the
 * filter, query, loading flag, group, current user and month, while filteredMembers carries the
 * rows to list. Both are collected as Compose state, so every emission recomposes the screen. User
 * input goes back only through viewModel.filter and viewModel.search. A local showUpiSheet flag,
 * set by the pay button or by any row click, decides whether the UPI chooser sheet is drawn.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.data.source.UpiApp
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.ui.components.LoadingScreen
import com.talteto.online_bc_kunjkheda.core.ui.components.PinnedAnnouncementBanner
import com.talteto.online_bc_kunjkheda.core.ui.components.UpiAppChooserBottomSheet

@Composable
fun LedgerScreen(viewModel: LedgerViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // Rows come from filteredMembers, but the pay button looks up the user in uiState.members, so
    // it can still appear when the user's own row is filtered or searched out of the list.
    val members by viewModel.filteredMembers.collectAsState()
    // remember keeps this flag across recompositions, and only this composable reads or writes it.
    var showUpiSheet by remember { mutableStateOf(false) }

    Scaffold(
        floatingActionButton = {
            // Quick pay FAB — only if current user owes money
            val ownMember = uiState.members.find { it.userId == uiState.currentUserId }
            if (ownMember != null && ownMember.paymentStatus != PaymentStatus.PAID) {
                // Shown only when some member's userId equals currentUserId and that member's
                // status is anything but PAID, such as PENDING or OVERDUE. If no member matches,
                // no button appears.
                ExtendedFloatingActionButton(
                    onClick = { showUpiSheet = true },
                    icon = { Icon(Icons.Default.Payment, null) },
                    text = { Text("Pay Now") }
                )
            }
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp)) {
            // Header: filter chips
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Each chip's selected state is derived from the single stored filterStatus, so at
                // most one chip is highlighted, and the highlight follows whatever the view model
                // stores after filter runs.
                FilterChip(selected = uiState.filterStatus == PaymentStatus.PAID,
                    onClick = { viewModel.filter(PaymentStatus.PAID) },
                    label = { Text("Paid") })
                FilterChip(selected = uiState.filterStatus == PaymentStatus.PENDING,
                    onClick = { viewModel.filter(PaymentStatus.PENDING) },
                    label = { Text("Pending") })
                FilterChip(selected = uiState.filterStatus == PaymentStatus.OVERDUE,
                    onClick = { viewModel.filter(PaymentStatus.OVERDUE) },
                    label = { Text("Overdue") })
            }

            Spacer(Modifier.height(8.dp))

            // Search bar
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = viewModel::search,
                placeholder = { Text("Search members...") },
                leadingIcon = { Icon(Icons.Default.Search, null) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )

            Spacer(Modifier.height(16.dp))

            // Pinned announcement banner (if any)
            uiState.group?.pinnedMessage?.let { pinned ->
                PinnedAnnouncementBanner(pinned)
                // This gap is added only alongside the banner, so a group without a pinned message
                // gets no extra space.
                Spacer(Modifier.height(16.dp))
            }

            // Ledger list
            if (uiState.isLoading && members.isEmpty()) {
                // The full loading screen replaces the list only while loading with no rows yet. A
                // reload that already has rows keeps the list visible.
                LoadingScreen()
            } else {
                LazyColumn {
                    // Keying by userId keeps each row's identity stable as filtering reorders the
                    // list. LazyColumn requires these keys to be unique.
                    items(members, key = { it.userId }) { member ->
                        LedgerRow(
                            member = member,
                            isOwn = member.userId == uiState.currentUserId,
                            currentMonth = uiState.selectedMonth,
                            onClick = { showUpiSheet = true }
                        )
                    }
                }
            }
        }
    }

    // The sheet is composed after the Scaffold, and both selecting an app and dismissing clear the
    // flag, which removes the sheet on the next recomposition.
    if (showUpiSheet) {
        UpiAppChooserBottomSheet(
            emptyList<UpiApp>(),
            onAppSelected = {
                showUpiSheet = false
            },
            onDismiss = { showUpiSheet = false }
        )
    }
}
