/*
 * Turns phone and Google sign-in and profile completion into LoginUiState values published through
 * uiState. Each action sets Loading, calls a repository, and on success runs checkUserStatus,
 * which reads the signed-in user's stored profile once to choose between ProfileIncomplete and
 * Success. The phone flow is staged: the screen reports a sent code through onCodeSent, which
 * stores the verification ID, and reports failures through onVerificationError.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.Idle)
    /**
     * Exposes the mutable flow under its read-only type, so collectors can observe states but
     * cannot set them.
     */
    val uiState: StateFlow<LoginUiState> = _uiState

    // Verification ID kept between sending the code and verifying it
    var verificationId: String = ""
        private set

    fun onCodeSent(verificationId: String) {
        this.verificationId = verificationId
        _uiState.value = LoginUiState.CodeSent
    }

    fun onVerificationError(message: String) {
        _uiState.value = LoginUiState.Error(message)
    }

    fun setLoading(isLoading: Boolean) {
        // Passing false resets to Idle, which replaces any CodeSent or Error state shown before.
        _uiState.value = if (isLoading) LoginUiState.Loading else LoginUiState.Idle
    }

    /**
     * The credential is passed to the repository unchanged, and a null exception message falls
     * back to a fixed text.
     */
    fun loginWithPhone(credential: Any) {
        viewModelScope.launch {
            _uiState.value = LoginUiState.Loading
            val result = authRepository.signInWithPhone(credential)
            if (result is Result.Success) {
                checkUserStatus()
            } else if (result is Result.Error) {
                _uiState.value = LoginUiState.Error(result.exception.message ?: "Login Failed")
            }
        }
    }

    fun completeProfile(name: String) {
        viewModelScope.launch {
            _uiState.value = LoginUiState.Loading
            // With no signed-in user the state becomes an error, as in checkUserStatus.
            val currentUser = authRepository.currentUser() ?: run {
                _uiState.value = LoginUiState.Error("User session not found")
                return@launch
            }
            // The copy keeps every other field of the signed-in user and changes only displayName,
            // after which checkUserStatus re-reads the stored profile to pick the next state.
            val updatedUser = currentUser.copy(displayName = name)
            val result = userRepository.updateProfile(updatedUser)
            if (result is Result.Success) {
                checkUserStatus()
            } else if (result is Result.Error) {
                _uiState.value = LoginUiState.Error(result.exception.message ?: "Update Failed")
            }
        }
    }

    fun loginWithGoogle(idToken: String) {
        viewModelScope.launch {
            _uiState.value = LoginUiState.Loading
            val result = authRepository.loginWithGoogle(idToken)
            if (result is Result.Success) {
                checkUserStatus()
            } else if (result is Result.Error) {
                _uiState.value = LoginUiState.Error(result.exception.message ?: "Google Login Failed")
            }
        }
    }

    private suspend fun checkUserStatus() {
        val currentUser = authRepository.currentUser()
        if (currentUser == null) {
            _uiState.value = LoginUiState.Error("User session not found")
            return
        }

        // The first() call takes only the first emission, so later profile changes do not update
        // the state.
        val userResult = userRepository.getUser(currentUser.uid).first()

        // Handle Result wrapper
        if (userResult is Result.Success) {
            val user = userResult.data
            // An empty or whitespace-only name such as " " counts as an unfinished profile.
            if (user.displayName.isBlank()) {
                _uiState.value = LoginUiState.ProfileIncomplete
            } else {
                // Profile exists, check role and groups
                val isAdmin = authRepository.isAdmin().first()
                // For example, an empty activeGroupIds with an admin user gives Success(true,
                // false).
                val hasActiveGroups = user.activeGroupIds.isNotEmpty()

                _uiState.value = LoginUiState.Success(isAdmin, hasActiveGroups)
            }
        } else {
            // New User or Error treated as incomplete
            _uiState.value = LoginUiState.ProfileIncomplete
        }
    }
}
