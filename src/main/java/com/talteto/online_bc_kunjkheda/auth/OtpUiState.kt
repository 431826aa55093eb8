package com.talteto.online_bc_kunjkheda.auth

/**
 * UI state of the OTP verification screen.
 *
 * States:
 * - Idle: nothing in progress
 * - Verifying: the code is being verified
 * - Success: verification succeeded; carries the data used to pick the next screen
 * - Error: verification failed, with a message to show
 */
sealed class OtpUiState {
    object Idle : OtpUiState()
    object Verifying : OtpUiState()
    /**
     * isNewUser is carried alongside the role and group flags so the next screen can route
     * first-time users separately.
     */
    data class Success(
        val isAdmin: Boolean,
        val hasActiveGroups: Boolean,
        val isNewUser: Boolean
    ) : OtpUiState()
    /**
     * message is shown to the user as given.
     */
    data class Error(val message: String) : OtpUiState()
}
