/*
 * Shows the signed-in member's profile from ProfileViewModel's uiState, a field to change the
 * display name, and a logout button. Until loading ends, only LoadingScreen is drawn. After that,
 * each row falls back to "-" when its source is null. The two buttons pass their work to
 * updateDisplayName and logout.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.ui.components.LoadingScreen

@Composable
fun ProfileScreen(viewModel: ProfileViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // This is declared before the early return, so the typed name keeps its slot through loading.
    // Because it uses remember, a rotation empties it.
    var newName by remember { mutableStateOf("") }

    // Returning here skips everything below, so neither the error nor the name field shows while
    // isLoading is true.
    if (uiState.isLoading) {
        LoadingScreen()
        return
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("My profile", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // Each row chains safe calls, so a missing user, group or member, or a null field on one
        // of them, shows "-". A turn of 3 shows "3".
        ProfileField("Name", uiState.user?.displayName ?: "-")
        ProfileField("Phone", uiState.user?.phone ?: "-")
        ProfileField("Group", uiState.group?.name ?: "-")
        ProfileField("Turn", uiState.member?.turn?.toString() ?: "-")
        ProfileField("Payment status", uiState.member?.paymentStatus?.name ?: "-")

        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = newName,
            onValueChange = { newName = it },
            label = { Text("New name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The button is enabled only for non-blank input. The name is trimmed, so "  ab  " is
        // saved as "ab", and the field is cleared right after the call.
        Button(
            onClick = { viewModel.updateDisplayName(newName.trim()); newName = "" },
            enabled = newName.isNotBlank(),
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save name") }

        Spacer(Modifier.height(8.dp))
        OutlinedButton(onClick = { viewModel.logout() }, modifier = Modifier.fillMaxWidth()) {
            Text("Logout")
        }
    }
}

/**
 * The label sits on the left in onSurfaceVariant, and SpaceBetween pushes the value to the right
 * edge.
 */
@Composable
private fun ProfileField(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, fontWeight = FontWeight.SemiBold)
    }
}
