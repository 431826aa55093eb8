/*
 * Tracks whether a Firebase user is signed in as a StateFlow, seeding it from the current user and
 * keeping it in step through an auth listener added at init and removed on clear. On sign-out the
 * listener wipes secure storage, and a separate call forces an ID token refresh and stores the new
 * token.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.data.source.SecureStorage
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthStateViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val secureStorage: SecureStorage,
    private val firebaseAuth: FirebaseAuth
) : ViewModel() {

    /**
     * Seeded synchronously so collectors get a correct value before the listener first fires.
     */
    private val _isLoggedIn = MutableStateFlow(firebaseAuth.currentUser != null)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn

    private val authStateListener = FirebaseAuth.AuthStateListener { auth ->
        _isLoggedIn.value = auth.currentUser != null

        // If user logged out, clear all stored data
        if (auth.currentUser == null) {
            // User is logged out
            secureStorage.clearAll()
        }
    }

    init {
        firebaseAuth.addAuthStateListener(authStateListener)
    }

    // The listener goes with the view model, so a cleared one is not kept alive by the auth
    // instance.
    override fun onCleared() = firebaseAuth.removeAuthStateListener(authStateListener)

    fun checkAndRefreshToken() {
        viewModelScope.launch {
            // Passing true forces a fresh token; the launch does not wait for the task, so the
            // token is saved later in the success callback under the key auth_token.
            firebaseAuth.currentUser?.getIdToken(true)?.addOnSuccessListener { result ->
                result.token?.let { newToken ->
                    secureStorage.saveToken("auth_token", newToken)
                }
            }
        }
    }
}
