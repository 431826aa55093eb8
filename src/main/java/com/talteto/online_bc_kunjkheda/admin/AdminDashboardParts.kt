/*
 * Builds the admin dashboard from three parts: a two-line title, three bottom navigation items and
 * a body, all driven by the same tab index. The body sends 0 to members, 1 to groups and any other
 * value to requests. Each tab renders state from a view model and forwards taps directly to view
 * model methods. The members and requests tabs need the active group and show a prompt when it is
 * null. The groups tab gets its state from the caller, and tapping a group card calls selectGroup.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus

/**
 * Tab title with the active group's name under it.
 */
@Composable
fun AdminDashboardTopBarTitle(activeGroup: Group?, selectedTab: Int) {
    Column {
        Text(
            when (selectedTab) {
                0 -> "Manage members"
                1 -> "Manage groups"
                else -> "Join requests"
            }
        )
        Text(
            activeGroup?.let { "Group: ${it.name}" } ?: "No group selected",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Tabs: 0 Members, 1 Groups (the one with the publish FAB), 2 Requests.
 */
@Composable
fun RowScope.AdminDashboardNavItems(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    // Each item is selected when its index equals selectedTab. A click only reports the index; the
    // caller owns the selection state.
    NavigationBarItem(
        selected = selectedTab == 0,
        onClick = { onTabSelected(0) },
        icon = { Icon(Icons.Default.People, null) },
        label = { Text("Members") }
    )
    NavigationBarItem(
        selected = selectedTab == 1,
        onClick = { onTabSelected(1) },
        icon = { Icon(Icons.Default.Group, null) },
        label = { Text("Groups") }
    )
    NavigationBarItem(
        selected = selectedTab == 2,
        onClick = { onTabSelected(2) },
        icon = { Icon(Icons.Default.GroupAdd, null) },
        label = { Text("Requests") }
    )
}

/**
 * Shows one tab's content in a padded column. The member and request tabs collect their own view
 * model state, while group state comes in as a parameter.
 */
@Composable
fun AdminDashboardTab(
    tab: Int,
    memberVm: AdminMemberViewModel,
    groupVm: AdminGroupViewModel,
    joinVm: AdminJoinRequestViewModel,
    activeGroup: Group?,
    groupState: AdminGroupUiState,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        when (tab) {
            0 -> MembersTab(memberVm, activeGroup)
            1 -> GroupsTab(groupVm, groupState)
            else -> RequestsTab(joinVm, activeGroup)
        }
    }
}

@Composable
private fun MembersTab(memberVm: AdminMemberViewModel, activeGroup: Group?) {
    val state by memberVm.uiState.collectAsState()
    // showAdd is remembered above the early return. If the group is lost while the dialog is open,
    // the dialog comes back when a group is selected again, but with empty fields.
    var showAdd by remember { mutableStateOf(false) }

    // Without an active group, neither the add button nor the list is shown, so none of the member
    // actions can be tapped.
    if (activeGroup == null) {
        Text("Select a group in the Groups tab")
        return
    }
    Button(onClick = { showAdd = true }) { Text("Add member") }
    if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // The empty message waits until loading ends, so it does not flash while members are still
    // arriving.
    if (!state.isLoading && state.members.isEmpty()) Text("No members yet")

    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.members) { member ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(member.name, fontWeight = FontWeight.Bold)
                    Text(member.phone, style = MaterialTheme.typography.bodySmall)
                    Row {
                        Text("Turn ${member.turn}")
                        Spacer(Modifier.width(12.dp))
                        // Shows the enum constant's name as it is, for example PAID.
                        Text(member.paymentStatus.name, fontWeight = FontWeight.SemiBold)
                    }
                    Row {
                        // Passes the current status, and the view model works out the new one. The
                        // label offers pending for PAID and paid for every other status, including
                        // overdue.
                        TextButton(onClick = { memberVm.togglePaymentStatus(member.userId, member.paymentStatus) }) {
                            Text(if (member.paymentStatus == PaymentStatus.PAID) "Mark pending" else "Mark paid")
                        }
                        TextButton(onClick = { memberVm.markOverdue(member.userId) }) { Text("Mark overdue") }
                    }
                    Row {
                        // Sends the current turn plus one, so a member on turn 3 is sent 4. No
                        // upper bound is checked here.
                        TextButton(onClick = { memberVm.updateTurn(member.userId, member.turn + 1) }) { Text("Turn +1") }
                        TextButton(onClick = { memberVm.removeMember(member.userId) }) {
                            Text("Remove", color = MaterialTheme.colorScheme.error)
                        }
                    }
                }
            }
        }
    }

    // The dialog's fields are remembered inside this branch, so they start empty each time the
    // dialog opens.
    if (showAdd) {
        var phone by remember { mutableStateOf("") }
        var name by remember { mutableStateOf("") }
        var turn by remember { mutableStateOf("") }
        // A blank or non-numeric turn such as "2a" is sent as 0. Phone and name are trimmed, and
        // Add stays disabled until both are non-blank.
        AlertDialog(
            onDismissRequest = { showAdd = false },
            title = { Text("New member") },
            text = {
                Column {
                    OutlinedTextField(phone, { phone = it }, label = { Text("Phone") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true)
                    OutlinedTextField(name, { name = it }, label = { Text("Name") }, singleLine = true)
                    OutlinedTextField(turn, { turn = it }, label = { Text("Turn") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        memberVm.addMember(phone.trim(), name.trim(), turn.toIntOrNull() ?: 0)
                        showAdd = false
                    },
                    enabled = phone.isNotBlank() && name.isNotBlank()
                ) { Text("Add") }
            },
            dismissButton = { TextButton(onClick = { showAdd = false }) { Text("Cancel") } }
        )
    }
}

@Composable
private fun GroupsTab(groupVm: AdminGroupViewModel, groupState: AdminGroupUiState) {
    // This flag lives only in this tab, so switching tabs drops it and the dialog does not reopen
    // on return.
    var showCreate by remember { mutableStateOf(false) }

    Button(onClick = { showCreate = true }) { Text("Create group") }
    if (groupState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
    groupState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    if (!groupState.isLoading && groupState.managedGroups.isEmpty()) Text("No groups yet")

    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(groupState.managedGroups) { group ->
            Card(onClick = { groupVm.selectGroup(group.groupId) }, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(group.name, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        if (group.groupId == groupState.selectedGroupId) {
                            Text("Selected", color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    // Divides the stored paise by 100 to show rupees.
                    Text(
                        "${group.upiVpa} · ₹${group.monthlyAmount / 100} per month",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The whole row is the toggle target and the Switch has no handler of its own,
                    // so a tap anywhere on the row flips the setting once. The change is sent as a
                    // copy of the group with only chatMuted changed.
                    Row(
                        modifier = Modifier.fillMaxWidth().toggleable(
                            value = group.chatMuted,
                            role = Role.Switch,
                            onValueChange = { groupVm.updateGroup(group.copy(chatMuted = it)) }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("Mute chat", modifier = Modifier.weight(1f))
                        Switch(checked = group.chatMuted, onCheckedChange = null)
                    }
                    // Calls the view model straight away, with no confirmation step here.
                    TextButton(onClick = { groupVm.deleteGroup(group.groupId) }) {
                        Text("Delete", color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        }
    }

    if (showCreate) {
        var name by remember { mutableStateOf("") }
        var vpa by remember { mutableStateOf("") }
        var rupees by remember { mutableStateOf("") }
        // Entering "1500" rupees creates a group of 150000 paise. Blank or non-numeric input
        // creates the group with 0, and only the name has to be non-blank.
        AlertDialog(
            onDismissRequest = { showCreate = false },
            title = { Text("New group") },
            text = {
                Column {
                    OutlinedTextField(name, { name = it }, label = { Text("Group name") }, singleLine = true)
                    OutlinedTextField(vpa, { vpa = it }, label = { Text("UPI VPA") }, singleLine = true)
                    OutlinedTextField(rupees, { rupees = it }, label = { Text("Monthly amount (rupees)") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        // Group amounts are stored in paise.
                        groupVm.createGroup(name.trim(), vpa.trim(), (rupees.toLongOrNull() ?: 0L) * 100)
                        showCreate = false
                    },
                    enabled = name.isNotBlank()
                ) { Text("Create") }
            },
            dismissButton = { TextButton(onClick = { showCreate = false }) { Text("Cancel") } }
        )
    }
}

@Composable
private fun RequestsTab(joinVm: AdminJoinRequestViewModel, activeGroup: Group?) {
    val state by joinVm.uiState.collectAsState()

    // Keyed on the group id, so requests reload whenever the active group changes, and nothing
    // loads while it is null. The effect sits above the early return, so it stays in composition
    // even when the prompt is shown.
    LaunchedEffect(activeGroup?.groupId) {
        activeGroup?.groupId?.let { joinVm.loadRequests(it) }
    }

    if (activeGroup == null) {
        Text("Select a group in the Groups tab")
        return
    }
    if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // The empty message waits until loading ends, so it does not show while requests are still
    // arriving.
    if (!state.isLoading && state.requests.isEmpty()) Text("No join requests")

    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.requests) { request ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(request.userName, fontWeight = FontWeight.Bold)
                    Text(request.userPhone, style = MaterialTheme.typography.bodySmall)
                    Text(request.requestStatus, fontWeight = FontWeight.SemiBold)
                    // Status is compared as a plain string. Only an exact "PENDING" shows the
                    // buttons; any other value shows only the status text.
                    if (request.requestStatus == "PENDING") {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { joinVm.approveRequest(request) }) { Text("Approve") }
                            // Reject passes an empty string as its second argument.
                            OutlinedButton(onClick = { joinVm.rejectRequest(request, "") }) { Text("Reject") }
                        }
                    }
                }
            }
        }
    }
}
