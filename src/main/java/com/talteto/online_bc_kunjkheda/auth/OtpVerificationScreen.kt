/*
 * Hosts the OTP entry screen. It collects the digit list, the resend countdown and the UI state
 * from OtpVerificationViewModel, and hands them as State objects to OtpVerificationScreenContent
 * along with six focus requesters. When the state becomes Success, an effect passes its three
 * flags to onNavigateToHome. OtpBox draws a single digit cell whose border colour marks error,
 * filled or empty.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun OtpVerificationScreen(
    phoneNumber: String,
    verificationId: String,
    viewModel: OtpVerificationViewModel,
    onBack: () -> Unit,
    onNavigateToHome: (isAdmin: Boolean, hasActiveGroups: Boolean, isNewUser: Boolean) -> Unit
) {
    // These stay State objects rather than delegated values, and only uiState is read here, inside
    // the effect.
    val otpDigits = viewModel.otpDigits.collectAsState()
    val countdown = viewModel.resendCountdown.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    // One requester per digit box, remembered so the same six survive recomposition.
    val focusRequesters = remember { List(6) { FocusRequester() } }

    // Keyed on the state value, so a new, unequal Success runs navigation again, while an equal
    // value does not restart the effect.
    LaunchedEffect(uiState.value) {
        val state = uiState.value
        if (state is OtpUiState.Success) {
            onNavigateToHome(state.isAdmin, state.hasActiveGroups, state.isNewUser)
        }
    }

    Scaffold { padding ->
        OtpVerificationScreenContent(
            padding = padding,
            phoneNumber = phoneNumber,
            onBack = onBack,
            viewModel = viewModel,
            verificationId = verificationId,
            otpDigits = otpDigits,
            focusRequesters = focusRequesters,
            countdown = countdown,
            uiState = uiState,
        )
    }
}

/**
 * One OTP digit. Typing into a filled box keeps only the newest digit; non-digits are dropped.
 */
@Composable
internal fun OtpBox(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    // Error takes priority over filled, so a box holding a digit still shows the error colour when
    // isError is true.
    val borderColor = when {
        isError -> MaterialTheme.colorScheme.error
        value.isNotEmpty() -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outline
    }
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it.filter(Char::isDigit).takeLast(1)) },
        modifier = modifier,
        singleLine = true,
        textStyle = MaterialTheme.typography.headlineSmall.copy(
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) { innerTextField() }
        }
    )
}
