/*
 * Collects a display name from the signed-in user and hands it, trimmed, to
 * LoginViewModel.completeProfile. The screen leaves through onProfileSaved once the view model's
 * uiState turns to Success. The name field starts from the session user's displayName, which is
 * read once from AuthRepository, and rememberSaveable keeps it across configuration changes. The
 * rest of the screen follows uiState: Loading disables the button and replaces its label with a
 * spinner, and Error shows its message under the button.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository

@Composable
fun ProfileSetupScreen(
    viewModel: LoginViewModel,
    authRepository: AuthRepository,
    onProfileSaved: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps this first read for as long as the screen stays composed, so the phone line
    // and the starting name do not follow later changes to the session.
    val currentUser = remember { authRepository.currentUser() }
    // The initializer runs only on first composition or is restored from saved state, so a
    // recomposition does not wipe what the user typed. A null user or a null displayName gives an
    // empty field, which keeps Save disabled until something is typed.
    var name by rememberSaveable { mutableStateOf(currentUser?.displayName ?: "") }

    // completeProfile ends in Success once the saved name passes checkUserStatus.
    LaunchedEffect(uiState) {
        // The effect is keyed on uiState, so it restarts on each new state and calls
        // onProfileSaved every time the state becomes Success. If the view model already holds
        // Success when the screen opens, navigation happens at once.
        if (uiState is LoginUiState.Success) onProfileSaved()
    }

    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(
            "Set up your profile",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
        // A null user and a null or blank phone both hide this line.
        if (!currentUser?.phone.isNullOrBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(
                "Signed in as ${currentUser?.phone}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(Modifier.height(32.dp))
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text("Your name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        // The click sends name.trim(), so "  abc  " is saved as "abc". The enabled check keeps an
        // all-space name from being sent, and it keeps a second tap from starting another save
        // while one is Loading.
        Button(
            onClick = { viewModel.completeProfile(name.trim()) },
            enabled = name.isNotBlank() && uiState !is LoginUiState.Loading,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            // onPrimary keeps the 20dp spinner visible on the button's own colour.
            if (uiState is LoginUiState.Loading) {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Text("Save", fontWeight = FontWeight.Bold)
            }
        }
        (uiState as? LoginUiState.Error)?.let {
            Spacer(Modifier.height(16.dp))
            // Only Error shows text here; every other state leaves this space empty.
            Text(it.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}
