/*
 * States of phone entry: idle, sending, code sent with its verification id, error, or
 * auto-verified.
 */
package com.talteto.online_bc_kunjkheda.auth

sealed class PhoneEntryUiState {
    object Idle : PhoneEntryUiState()
    object Sending : PhoneEntryUiState()
    data class CodeSent(val verificationId: String) : PhoneEntryUiState()
    data class Error(val message: String) : PhoneEntryUiState()

    object AutoVerified : PhoneEntryUiState()
}
