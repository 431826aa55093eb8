/*
 * Collects a mobile number, starts OTP sending through PhoneEntryViewModel, and reacts to the
 * states it moves through. CodeSent opens the OTP screen once per verification id, and
 * AutoVerified goes back. Sending disables the button and shows a spinner, and Error shows its
 * message under the button. Sending needs an Activity, which findActivity takes from the
 * composition's context.
 */
package com.talteto.online_bc_kunjkheda.auth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun PhoneEntryScreen(
    viewModel: PhoneEntryViewModel,
    onNavigateToOtp: (phoneNumber: String, verificationId: String) -> Unit,
    onBack: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val phone by viewModel.phoneNumber.collectAsState()
    val context = LocalContext.current
    // Saved with the back stack entry, so coming back from the OTP screen does not reopen it for
    // the same code.
    var handledVerificationId by rememberSaveable { mutableStateOf<String?>(null) }

    // Keyed on uiState, so it runs once for each new state. The phone passed on is the value
    // collected at that moment.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is PhoneEntryUiState.CodeSent -> if (handledVerificationId != state.verificationId) {
                handledVerificationId = state.verificationId
                // The id is recorded before navigating, so a re-run with the same CodeSent does
                // not open a second OTP screen.
                onNavigateToOtp(phone, state.verificationId)
            }
            is PhoneEntryUiState.AutoVerified -> onBack()
            // A new send may bring the same id again, which must open the OTP screen again.
            is PhoneEntryUiState.Sending -> handledVerificationId = null
            else -> Unit
        }
    }

    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(
            "Enter your mobile number",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        Text(
            "We will send a 6-digit OTP to this number",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(32.dp))
        // Edits go to onPhoneChange, and the field shows whatever phoneNumber the view model
        // holds. The +91 prefix is drawn as a leading label and is not typed into the field.
        OutlinedTextField(
            value = phone,
            onValueChange = viewModel::onPhoneChange,
            label = { Text("Mobile number") },
            leadingIcon = { Text("+91") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        // If no Activity wraps the context, findActivity returns null and the tap does nothing.
        Button(
            onClick = { context.findActivity()?.let(viewModel::sendOtp) },
            enabled = uiState !is PhoneEntryUiState.Sending,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            if (uiState is PhoneEntryUiState.Sending) {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Text("Send OTP", fontWeight = FontWeight.Bold)
            }
        }
        (uiState as? PhoneEntryUiState.Error)?.let {
            Spacer(Modifier.height(16.dp))
            // Only an Error state shows a message, so it disappears as soon as the state changes.
            Text(it.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity. tailrec turns the recursion into a
 * loop, and a chain that ends in a context that is neither a wrapper nor an activity gives null.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
