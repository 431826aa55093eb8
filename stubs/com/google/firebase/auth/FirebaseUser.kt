// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, which this build cannot
// fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** A signed-in user; the stand-in's users carry a profile name (kept per uid) but no e-mail. */
class FirebaseUser internal constructor(
    val uid: String,
    val phoneNumber: String?
) {
    val displayName: String? get() = FirebaseAuth.getInstance().displayNames[uid]

    /**
     * Always null here; Firebase gives a Google user's e-mail.
     */
    val email: String? get() = null

    /** Sets the display name for this uid, so it stays across sign-out and sign-in. */
    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        request.displayName?.let { FirebaseAuth.getInstance().displayNames[uid] = it }
        return Tasks.forResult(null)
    }

    /** A fresh random token on every call. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(UUID.randomUUID().toString()))
}
