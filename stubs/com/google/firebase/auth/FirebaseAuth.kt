// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, which this build cannot
// fetch). A plain stand-in for the SMS sign-in service written from this app's calls, not the
// vendor's code.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * One signed-in user at a time. Users are not stored, only their profile names: the same phone
 * number or Google id token always gives the same uid.
 */
class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()

    /** The codes "sent" by PhoneAuthProvider: verification id to (phone number, code). */
    internal val sentCodes = ConcurrentHashMap<String, Pair<String, String>>()

    /** Profile names set through FirebaseUser.updateProfile: uid to display name. */
    internal val displayNames = ConcurrentHashMap<String, String>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** A phone credential signs in only with the code sent for its verification id. */
    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = when (credential) {
            is PhoneAuthCredential -> {
                val sent = sentCodes[credential.verificationId]
                // A wrong code fails with a plain FirebaseException here; Firebase gives
                // FirebaseAuthInvalidCredentialsException.
                if (sent == null || sent.second != credential.smsCode) {
                    return Tasks.forException(FirebaseException("The verification code is invalid."))
                }
                FirebaseUser(uidFor("phone:${sent.first}"), sent.first)
            }
            is GoogleAuthCredential -> FirebaseUser(uidFor("google:${credential.token}"), phoneNumber = null)
        }
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    @Synchronized
    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    /** The listener is told at once, then on every sign-in and sign-out. */
    @Synchronized
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        // Called at once on the caller's thread here; Firebase calls it on the main thread.
        listener.onAuthStateChanged(this)
    }

    @Synchronized
    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    private fun notifyListeners() = listeners.toList().forEach { it.onAuthStateChanged(this) }

    private fun uidFor(key: String): String =
        UUID.nameUUIDFromBytes(key.toByteArray()).toString().replace("-", "").take(28)

    companion object {
        private val shared = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
