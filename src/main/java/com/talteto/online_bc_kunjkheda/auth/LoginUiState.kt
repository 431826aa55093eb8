/*
 * Login screen states: idle, loading, code sent, incomplete profile, an error message, or success
 * carrying admin and active-group flags.
 */
package com.talteto.online_bc_kunjkheda.auth

sealed class LoginUiState {
    object Idle : LoginUiState()
    object Loading : LoginUiState()
    object CodeSent : LoginUiState()
    object ProfileIncomplete : LoginUiState()
    data class Success(val isAdmin: Boolean, val hasActiveGroups: Boolean) : LoginUiState()
    data class Error(val message: String) : LoginUiState()
}
