/*
 * Drives the six-digit OTP screen by holding the typed digits, a 60-second resend countdown and a
 * UI state. verifyOtp joins the digits, builds a phone credential from the given verification id
 * and signs in through AuthRepository. On success, resolveUserProfile reads the user record and
 * admin flag to emit a Success state. The countdown starts at construction and restarts through
 * resendOtp.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.google.firebase.auth.PhoneAuthProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class OtpVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<OtpUiState>(OtpUiState.Idle)
    val uiState: StateFlow<OtpUiState> = _uiState

    /**
     * Six empty slots. Because onDigitEnter keeps each slot to at most one character, a joined
     * length of 6 means every slot is filled. For example, "1","2","","4","5","6" join to "12456",
     * so verifyOtp returns without acting.
     */
    private val _otpDigits = MutableStateFlow(List(6) { "" })
    val otpDigits: StateFlow<List<String>> = _otpDigits

    private val _resendCountdown = MutableStateFlow(60)
    val resendCountdown: StateFlow<Int> = _resendCountdown

    private var countdownJob: Job? = null

    init { startCountdown() }

    private fun startCountdown() {
        // A resend restarts the countdown; the running one is cancelled first.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            _resendCountdown.value = 60
            // Counts from 60 down to 0, one step per second, and stops at 0.
            while (_resendCountdown.value > 0) {
                delay(1000)
                _resendCountdown.value--
            }
        }
    }

    fun onDigitEnter(index: Int, digit: String) {
        // An empty string is accepted and clears the slot. The index must be within 0..5, or the
        // list assignment throws.
        if (digit.length > 1) return
        val list = _otpDigits.value.toMutableList()
        list[index] = digit
        _otpDigits.value = list
    }

    fun verifyOtp(verificationId: String) {
        val code = _otpDigits.value.joinToString("")
        if (code.length != 6) return
        viewModelScope.launch {
            _uiState.value = OtpUiState.Verifying
            val credential = PhoneAuthProvider.getCredential(verificationId, code)
            // A Loading result leaves the state at Verifying.
            when(val result = authRepository.signInWithPhone(credential)){
                is Result.Success -> resolveUserProfile()
                is Result.Error -> _uiState.value = OtpUiState.Error(result.exception.message ?: "Verification Failed")
                is Result.Loading -> Unit
            }
        }
    }

    private suspend fun resolveUserProfile() {
        // With no signed-in user, the state stays at Verifying.
        val firebaseUser = authRepository.currentUser() ?: return
        // Only the first emission is read. Any result other than Success, Error or Loading alike,
        // is treated as a new user.
        when(val result = userRepository.getUser(firebaseUser.uid).first()){
            is Result.Success -> {
                val user = result.data
                val isAdmin = authRepository.isAdmin().first()
                _uiState.value = OtpUiState.Success(
                    isAdmin = isAdmin,
                    hasActiveGroups = user.activeGroupIds.isNotEmpty(),
                    isNewUser = false
                )
            }
            else -> _uiState.value = OtpUiState.Success(
                isAdmin = false,
                hasActiveGroups = false,
                isNewUser = true
            )
        }
    }

    fun resendOtp() = startCountdown()
}
