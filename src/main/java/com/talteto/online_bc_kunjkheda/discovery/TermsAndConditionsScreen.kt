/*
 * Shows a published group's summary and terms and drives the join request from them. The screen
 * reads TermsViewModel's uiState both as a State and as its current value. The group fills the
 * header and the terms. A LaunchedEffect watches isSubmitted and passes the group name to
 * onSubmitted. The dialog's Confirm button calls submitJoinRequest. Scroll position, the accepted
 * flag and the dialog flag live here and are passed with the ui state to
 * TermsAndConditionsContent, whose Content() is composed below the terms. While group is null, the
 * screen shows only a spinner or "Group not found".
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsAndConditionsScreen(
    viewModel: TermsViewModel,
    onBack: () -> Unit,
    onSubmitted: (String) -> Unit
) {
    // The State object is kept as well as its value. The remembered content below gets the holder
    // itself, so it can read the latest state whenever it composes.
    val uiStateState = viewModel.uiState.collectAsState()
    val uiState = uiStateState.value
    val scrollState = rememberScrollState()
    // True once the terms are scrolled to the end, and at once when they do not scroll at all.
    val isAtBottom = remember { derivedStateOf { scrollState.value >= scrollState.maxValue } }
    // Both flags use remember, not rememberSaveable, so a rotation or a process restart resets
    // them to false.
    val termsAccepted = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }

    // This effect is keyed on isSubmitted. It runs at first composition and again each time the
    // flag changes, and it calls onSubmitted only when the flag is true and a group is loaded. If
    // isSubmitted turns true while group is null, nothing happens until the flag changes again.
    LaunchedEffect(uiState.isSubmitted) {
        val group = uiState.group
        if (uiState.isSubmitted && group != null) onSubmitted(group.groupName)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Terms & Conditions") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
                }
            )
        }
    ) { padding ->
        val group = uiState.group
        // With no group, isLoading chooses between a spinner and the not-found text, so once
        // loading ends without a group, "Group not found" stays on screen.
        if (group == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (uiState.isLoading) CircularProgressIndicator() else Text("Group not found")
            }
        } else {
            Column(Modifier.fillMaxSize().padding(padding)) {
                Column(Modifier.padding(horizontal = 16.dp)) {
                    Text(group.groupName, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                    // Amounts are stored in paise.
                    Text("₹${group.monthlyContribution / 100}/month · ${group.durationMonths} months · Total ₹${group.totalAmount / 100}")
                    Text("Members ${group.currentMemberCount}/${group.maxMembers}")
                }
                // weight(1f) gives the scrolling terms whatever height is left after the header
                // and the bottom content, so the controls below stay on screen. scrollState here
                // is the same one that isAtBottom watches.
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(16.dp)
                ) {
                    Text(group.termsAndConditions, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(16.dp))
                    // The marker sits at the very end of the scrolled text, so it comes into view
                    // as isAtBottom turns true.
                    Text("End of terms", style = MaterialTheme.typography.labelSmall)
                }
                // This is keyed on four State holders that keep their identity across
                // recompositions. The content object is therefore built once per screen instance
                // and reads live values each time Content() runs.
                remember(isAtBottom, uiStateState, termsAccepted, showConfirmDialog) {
                    TermsAndConditionsContent(isAtBottom, uiStateState, termsAccepted, showConfirmDialog)
                }.Content()
                // The view model's error text appears under the bottom content, and only while a
                // group is loaded.
                uiState.error?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }

        // The dialog needs a loaded group for its text, so it cannot appear in the not-found
        // branch even if the flag is true.
        if (group != null && showConfirmDialog.value) {
            // Confirm clears the flag before calling submitJoinRequest, so the dialog leaves on
            // the next recomposition instead of staying up while the request runs. Cancel and
            // tapping outside only clear the flag.
            AlertDialog(
                onDismissRequest = { showConfirmDialog.value = false },
                title = { Text("Send join request?") },
                text = { Text("Your request to join ${group.groupName} goes to the group admin for approval.") },
                confirmButton = {
                    TextButton(onClick = {
                        showConfirmDialog.value = false
                        viewModel.submitJoinRequest()
                    }) { Text("Confirm") }
                },
                dismissButton = {
                    TextButton(onClick = { showConfirmDialog.value = false }) { Text("Cancel") }
                }
            )
        }
    }
}

/**
 * The submit button's label: a spinner while submitting, else the request state.
 */
@Composable
internal fun TermsAndConditionsSubmitLabel(uiState: State<TermsUiState>) {
    // isSubmitting is tested first, so the spinner wins even when alreadyRequested is also true.
    // The spinner is 20dp with a 2dp stroke and tinted onPrimary, the theme color for content on
    // primary surfaces.
    when {
        uiState.value.isSubmitting -> CircularProgressIndicator(
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
            modifier = Modifier.size(20.dp)
        )
        uiState.value.alreadyRequested -> Text("Already requested")
        else -> Text("Submit request")
    }
}
