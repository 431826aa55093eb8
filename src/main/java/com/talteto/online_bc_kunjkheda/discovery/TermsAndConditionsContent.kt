/*
 * Renders the footer of a terms screen from four state holders that the caller passes in: a
 * scroll-position flag, the screen's UI state, the acceptance checkbox value and the
 * confirm-dialog flag. Until the user reaches the bottom, a scroll hint takes the place of the
 * controls. Once there, or once a request already exists, a checkbox and a submit button appear
 * instead. The button submits nothing itself; it only raises the dialog flag, so confirmation and
 * submission are left to whatever observes that state. Content reads each holder's value, so a
 * change to any of them recomposes it.
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own and writes only termsAccepted and showConfirmDialog; isAtBottom and
 * uiState are only read here.
 */
internal class TermsAndConditionsContent(
    private val isAtBottom: State<Boolean>,
    private val uiState: State<TermsUiState>,
    private val termsAccepted: MutableState<Boolean>,
    private val showConfirmDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An existing request skips the hint even when the user has not scrolled, so the
                // disabled controls show the earlier outcome. For example, isAtBottom false with
                // alreadyRequested true takes the else branch.
                if (!isAtBottom.value && !uiState.value.alreadyRequested) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                "Scroll down to accept",
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Disabled once a request exists, so the recorded acceptance cannot be
                        // unchecked afterwards.
                        Checkbox(
                            checked = termsAccepted.value,
                            onCheckedChange = { termsAccepted.value = it },
                            enabled = !uiState.value.alreadyRequested
                        )
                        Text(
                            "I have read and agree to all the terms and conditions above",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // All three conditions must hold. Accepted true, isSubmitting false and
                    // alreadyRequested false enable the button, while a submission in progress
                    // disables it so the dialog cannot be opened again.
                    Button(
                        onClick = { showConfirmDialog.value = true },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = termsAccepted.value && !uiState.value.isSubmitting && !uiState.value.alreadyRequested
                    ) {
                        TermsAndConditionsSubmitLabel(uiState)
                    }
                }
            }
    }
}
