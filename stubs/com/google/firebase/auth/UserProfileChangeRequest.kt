// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (firebase-auth, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

/** The profile fields FirebaseUser.updateProfile sets; only the display name here. */
class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null

        fun setDisplayName(displayName: String?): Builder = apply { this.displayName = displayName }

        fun build(): UserProfileChangeRequest = UserProfileChangeRequest(displayName)
    }
}
