/*
 * A wizard that edits a group draft held in AdminPublishGroupViewModel and then publishes it. Each
 * field writes back through a view model update call, and the screen shows whichever step
 * uiState.currentStep names. Back and Next call prevStep and nextStep, and Publish replaces Next
 * on the last step. When uiState.success turns true, an effect calls onGroupPublished.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
 */
private const val WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

/**
 * Three-step form: 0 details, 1 money and schedule, 2 terms; Publish on the last step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminPublishGroupScreen(
    viewModel: AdminPublishGroupViewModel,
    onBack: () -> Unit,
    onGroupPublished: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on success, so onGroupPublished fires when success changes to true. It fires again if
    // the screen re-enters composition while success is still true.
    LaunchedEffect(uiState.success) {
        if (uiState.success) onGroupPublished()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Publish group") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Navigate up")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // currentStep counts from 0, so step 0 reads "Step 1 of 3".
            Text("Step ${uiState.currentStep + 1} of 3", style = MaterialTheme.typography.labelLarge)
            // Any step other than 0 or 1 shows the terms field.
            when (uiState.currentStep) {
                0 -> {
                    OutlinedTextField(uiState.groupName, viewModel::updateName,
                        label = { Text("Group name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(uiState.description, viewModel::updateDescription,
                        label = { Text("Description") }, modifier = Modifier.fillMaxWidth())
                }
                1 -> {
                    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
                    // The total amount stays a string in state; this screen does not parse it.
                    OutlinedTextField(uiState.totalAmount, viewModel::updateTotalAmount,
                        label = { Text("Total amount (rupees)") }, keyboardOptions = number,
                        singleLine = true, modifier = Modifier.fillMaxWidth())
                    // Members and months are kept as ints. A cleared or non-numeric entry such as
                    // "1a" is sent to the view model as 0.
                    OutlinedTextField(uiState.maxMembers.toString(), { viewModel.updateMembers(it.toIntOrNull() ?: 0) },
                        label = { Text("Members") }, keyboardOptions = number,
                        singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(uiState.durationMonths.toString(), { viewModel.updateDuration(it.toIntOrNull() ?: 0) },
                        label = { Text("Months") }, keyboardOptions = number,
                        singleLine = true, modifier = Modifier.fillMaxWidth())
                    // A new SimpleDateFormat is built on each recomposition and formats in the
                    // device's default locale and time zone.
                    Text("Start date: " + SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(uiState.startingDate))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each press moves the start date by WEEK_MILLIS in one direction, with no
                        // lower or upper limit set here.
                        OutlinedButton(onClick = {
                            viewModel.updateStartingDate(Date(uiState.startingDate.time - WEEK_MILLIS))
                        }) { Text("-7 days") }
                        OutlinedButton(onClick = {
                            viewModel.updateStartingDate(Date(uiState.startingDate.time + WEEK_MILLIS))
                        }) { Text("+7 days") }
                    }
                    OutlinedTextField(uiState.upiVpa, viewModel::updateUpiVpa,
                        label = { Text("UPI VPA") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                }
                else -> {
                    OutlinedTextField(uiState.termsAndConditions, viewModel::updateTerms,
                        label = { Text("Terms and conditions") }, minLines = 5, modifier = Modifier.fillMaxWidth())
                }
            }

            if (uiState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

            Row(Modifier.fillMaxWidth()) {
                // Back is hidden on step 0. Next shows on steps 0 and 1, and Publish replaces it
                // on step 2.
                if (uiState.currentStep > 0) {
                    OutlinedButton(onClick = viewModel::prevStep) { Text("Back") }
                }
                Spacer(Modifier.weight(1f))
                if (uiState.currentStep < 2) {
                    Button(onClick = viewModel::nextStep) { Text("Next") }
                } else {
                    // Disabled while loading, so this button cannot start another publish before
                    // the current one ends.
                    Button(onClick = viewModel::publishGroup, enabled = !uiState.isLoading) { Text("Publish") }
                }
            }
        }
    }
}
