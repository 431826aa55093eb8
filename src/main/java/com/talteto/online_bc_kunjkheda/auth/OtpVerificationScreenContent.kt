/*
 * Builds the OTP verification screen: a header with the masked phone number, a back action, one
 * input box per digit, a resend control gated by a countdown, a verify button and an error line.
 * Everything shown is read from the State holders the caller passes in, and every change goes
 * through the view model: typing calls onDigitEnter, resend calls resendOtp and verify calls
 * verifyOtp with the verification id. As digits are typed, focus moves forward through the
 * supplied focus requesters, so the caller must pass one requester for each digit box.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun OtpVerificationScreenContent(
    padding: PaddingValues,
    phoneNumber: String,
    onBack: () -> Unit,
    viewModel: OtpVerificationViewModel,
    verificationId: String,
    otpDigits: State<List<String>>,
    focusRequesters: List<FocusRequester>,
    countdown: State<Int>,
    uiState: State<OtpUiState>,
) {
    Column(
        modifier              = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(24.dp),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.CenterHorizontally,
    ) {
        val digits = otpDigits.value
        // Keeps the characters from index 5 onward behind a fixed prefix, so "9876543210" is shown
        // as "+91 XXXXX 43210". Inputs shorter than 10 characters are shown unchanged.
        val maskedPhone = if (phoneNumber.length >= 10) {
            "+91 XXXXX ${phoneNumber.substring(5)}"
        } else phoneNumber

        Text(
            "Verify your number",
            style      = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            modifier   = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            "OTP sent to $maskedPhone",
            style    = MaterialTheme.typography.bodyMedium,
            color    = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.fillMaxWidth(),
        )

        TextButton(onClick = onBack, contentPadding = PaddingValues(0.dp),
            modifier = Modifier.align(Alignment.Start)) {
            // The icon has a null content description because the "Change number" text beside it
            // already labels the button.
            Icon(Icons.Default.ArrowBack, null)
            Spacer(Modifier.width(4.dp))
            Text("Change number")
        }

        Spacer(Modifier.height(48.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment     = Alignment.Top,
        ) {
            // One box is drawn per entry in otpDigits, and focusRequesters is read at the same
            // index. That list must therefore be at least as long as the digit list, or the lookup
            // throws.
            digits.forEachIndexed { index, digit ->
                OtpBox(
                    value         = digit,
                    onValueChange = { char ->
                        viewModel.onDigitEnter(index, char)
                        if (char.isNotEmpty() && index < 5) {
                            // Focus moves only after a non-empty character, so clearing a box
                            // leaves focus where it is. The index < 5 bound stops the move at the
                            // box with index 5, which keeps index + 1 inside a six-entry requester
                            // list.
                            focusRequesters[index + 1].requestFocus()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp)
                        .focusRequester(focusRequesters[index]),
                    isError       = false,
                )
            }
        }

        Spacer(Modifier.height(48.dp))

        // Resend option
        if (countdown.value > 0) {
            // Only the seconds are formatted, padded to two digits after a fixed "0:", so a
            // countdown of 7 shows "Resend OTP in 0:07".
            Text(
                "Resend OTP in 0:${countdown.value.toString().padStart(2,'0')}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // The resend button replaces the timer text once the countdown is zero or below.
            TextButton(onClick = viewModel::resendOtp) {
                Text("Resend OTP", fontWeight = FontWeight.SemiBold)
            }
        }

        Spacer(Modifier.height(32.dp))

        // all() returns true for an empty list, so with no digit boxes the button is enabled
        // whenever the state is not Verifying.
        val allFilled = digits.all { it.isNotEmpty() }
        // Disabling the button during Verifying blocks repeat verifyOtp calls while one is already
        // in progress.
        Button(
            onClick  = { viewModel.verifyOtp(verificationId) },
            enabled  = allFilled && uiState.value !is OtpUiState.Verifying,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape    = RoundedCornerShape(8.dp),
        ) {
            // A small spinner stands in for the label during verification, and the button keeps
            // its 50.dp height so the layout does not shift.
            when (uiState.value) {
                is OtpUiState.Verifying -> CircularProgressIndicator(
                    color       = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                    modifier    = Modifier.size(20.dp),
                )
                else -> Text("Verify & Continue", fontWeight = FontWeight.Bold)
            }
        }

        // The cast below is safe only because the is-check just before it reads the same
        // uiState.value.
        if (uiState.value is OtpUiState.Error) {
            Spacer(Modifier.height(16.dp))
            Text(
                (uiState.value as OtpUiState.Error).message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
