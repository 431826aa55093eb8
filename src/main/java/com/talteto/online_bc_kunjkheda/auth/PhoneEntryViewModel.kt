/*
 * Drives sign-in for an entry screen by phone number or Google, and exposes progress as a state
 * flow. Typed input is stored in phoneNumber only while it has at most ten characters. sendOtp
 * runs only on exactly ten, adds +91 and asks Firebase phone auth to verify the number. Its
 * callbacks set uiState to Error, to CodeSent with the verification id, or hand an instantly
 * verified credential to the repository. loginWithGoogle follows the same path from Sending to
 * AutoVerified or Error.
 */
package com.talteto.online_bc_kunjkheda.auth

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneEntryViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<PhoneEntryUiState>(PhoneEntryUiState.Idle)
    val uiState: StateFlow<PhoneEntryUiState> = _uiState

    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber: StateFlow<String> = _phoneNumber

    fun onPhoneChange(newPhone: String) {
        // Input longer than ten characters is dropped whole rather than cut short. For example,
        // "98765432101" leaves the last accepted value in place. Only length is checked here.
        if (newPhone.length <= 10) _phoneNumber.value = newPhone
    }

    fun isValidPhone(): Boolean {
        return _phoneNumber.value.length == 10
    }

    fun sendOtp(activity: Activity) {
        // Any length other than ten returns silently, so uiState stays as it was and the UI sees
        // neither Sending nor Error.
        if (!isValidPhone()) return
        _uiState.value = PhoneEntryUiState.Sending
        
        // For example, "9876543210" becomes "+919876543210".
        val fullPhone = "+91${_phoneNumber.value}"
        val options = PhoneAuthOptions.newBuilder()
            .setPhoneNumber(fullPhone)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    // This usually means auto-verification on the same device or instant login
                    signInWithCredential(credential)
                }
                override fun onVerificationFailed(e: FirebaseException) {
                    _uiState.value = PhoneEntryUiState.Error(mapError(e))
                }
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    _uiState.value = PhoneEntryUiState.CodeSent(verificationId)
                }
            })
            .build()
        // Results arrive through the callbacks above, not as a return value. The resend token from
        // onCodeSent is not kept.
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    private fun signInWithCredential(credential: PhoneAuthCredential) {
        // If the result matches neither branch below, uiState stays at its current value.
        viewModelScope.launch {
            val result = authRepository.signInWithPhone(credential)
            if (result is Result.Success) {
                _uiState.value = PhoneEntryUiState.AutoVerified
            } else if (result is Result.Error) {
                _uiState.value = PhoneEntryUiState.Error(result.exception.message ?: "Verification Failed")
            }
        }
    }

    fun loginWithGoogle(idToken: String) {
        viewModelScope.launch {
            // This is the same Sending state the phone path uses, so one progress display covers
            // both flows.
            _uiState.value = PhoneEntryUiState.Sending
            val result = authRepository.loginWithGoogle(idToken)
            if (result is Result.Success) {
                _uiState.value = PhoneEntryUiState.AutoVerified
            } else if (result is Result.Error) {
                _uiState.value = PhoneEntryUiState.Error(result.exception.message ?: "Google Login Failed")
            }
        }
    }

    private fun mapError(e: Exception): String {
        // The whole exception message is compared against these codes. Anything else falls back to
        // the localized message, and to a generic text when that is null.
        return when (e.message) {
            "QUOTA_EXCEEDED" -> "SMS service temporarily unavailable. Try Google login."
            "TOO_MANY_REQUESTS" -> "Too many attempts. Try again after 1 hour."
            "INVALID_PHONE_NUMBER" -> "Enter a valid 10-digit mobile number."
            else -> e.localizedMessage ?: "Something went wrong"
        }
    }
}
