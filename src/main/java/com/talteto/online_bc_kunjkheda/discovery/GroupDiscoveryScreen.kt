/*
 * Lets a user browse published groups, narrow them by search text and filter chips, and start
 * joining one from its card. The view model supplies two streams. uiState carries the search text,
 * filter, join requests, user and loading flag, and filteredGroups carries the list to draw.
 * Typing and chip taps go back through onSearchQueryChange and onFilterChange. Each card pairs a
 * group with the join requests for it, to show the latest status and to decide whether a new
 * request is allowed. Navigation is left to the callbacks.
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * TopAppBar is an experimental Material3 API, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupDiscoveryScreen(
    viewModel: DiscoveryViewModel,
    onGroupAccepted: () -> Unit,
    onRequestSubmitted: (String) -> Unit,
    onBackToLogin: () -> Unit
) {
    // The two flows are collected separately. The cards come from filteredGroups, while the
    // loading state is read from uiState.
    val uiState by viewModel.uiState.collectAsState()
    val groups by viewModel.filteredGroups.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Find a group") },
                actions = {
                    if (uiState.user?.activeGroupIds?.isNotEmpty() == true) {
                        // Shown only when the user already has an active group; a null user or a
                        // null list hides it.
                        TextButton(onClick = onGroupAccepted) { Text("My group") }
                    }
                    TextButton(onClick = onBackToLogin) { Text("Logout") }
                }
            )
        }
    ) { padding ->
        // One scrolling column, so every card is composed and reachable by scrolling.
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The field shows uiState.searchQuery, so typed text appears only once the view model
            // has stored it.
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = viewModel::onSearchQueryChange,
                label = { Text("Search groups or admins") },
                leadingIcon = { Icon(Icons.Default.Search, null) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )
            // The row scrolls on its own horizontally, so all chips stay reachable on narrow
            // screens.
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One chip per GroupFilter entry, in declaration order; the selected chip is the
                // one equal to uiState.filter.
                GroupFilter.entries.forEach { filter ->
                    FilterChip(
                        selected = uiState.filter == filter,
                        onClick = { viewModel.onFilterChange(filter) },
                        label = { Text(filter.label()) }
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            when {
                // Loading is checked before emptiness, so "No groups found" does not appear while
                // data is still arriving.
                uiState.isLoading -> Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                groups.isEmpty() -> Text(
                    "No groups found",
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                else -> groups.forEach { group ->
                    val requests = uiState.joinRequests.filter { it.groupId == group.groupId }
                    // latestRequest is the newest request by submittedAt, and a request with no
                    // date counts as time 0, so any dated request beats an undated one. On a tie,
                    // maxByOrNull keeps the first in list order. The button passes group.groupId,
                    // not the name, out through onRequestSubmitted.
                    GroupCard(
                        group = group,
                        latestRequest = requests.maxByOrNull { it.submittedAt?.time ?: 0L },
                        // A rejected request does not block a new one.
                        canRequest = requests.none { it.requestStatus == "PENDING" || it.requestStatus == "APPROVED" },
                        onViewTerms = { onRequestSubmitted(group.groupId) }
                    )
                    // The spacer follows every card, including the last.
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * A stateless card: the caller makes every decision about requests and passes the results in.
 */
@Composable
private fun GroupCard(
    group: PublishedGroup,
    latestRequest: JoinRequest?,
    canRequest: Boolean,
    onViewTerms: () -> Unit
) {
    // Formats day, short month and four-digit year in the device locale, so month abbreviations
    // follow the phone's language.
    val startDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(group.startingDate)
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(group.groupName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text("by ${group.adminName}", style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            // Amounts are stored in paise.
            Text("Total ₹${group.totalAmount / 100} · ₹${group.monthlyContribution / 100}/month")
            // Shows members as current over maximum, for example 7/10.
            Text("${group.durationMonths} months · Members ${group.currentMemberCount}/${group.maxMembers}")
            Text("Starts $startDate")
            // Shows the raw requestStatus string, for example REJECTED, for the newest request,
            // even when canRequest lets the user ask again.
            latestRequest?.let {
                Spacer(Modifier.height(4.dp))
                Text("Your request: ${it.requestStatus}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
            }
            // When canRequest is false, meaning a PENDING or APPROVED request exists, the card has
            // no button at all.
            if (canRequest) {
                Spacer(Modifier.height(8.dp))
                Button(onClick = onViewTerms, modifier = Modifier.fillMaxWidth()) {
                    Text("View terms & join")
                }
            }
        }
    }
}

/**
 * Chip labels. The when has no else branch and is exhaustive over the enum, so a new GroupFilter
 * entry will not compile until it gets a label here.
 */
private fun GroupFilter.label() = when (this) {
    GroupFilter.ALL -> "All"
    GroupFilter.OPEN -> "Open"
    GroupFilter.STARTING_SOON -> "Starting soon"
    GroupFilter.LONG_TERM -> "Long term"
    GroupFilter.SHORT_TERM -> "Short term"
}
