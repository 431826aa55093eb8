// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

class GoogleAuthProvider private constructor() {

    companion object {
        /** Signing in with the credential gives the user keyed by [idToken] (or [accessToken] without one). */
        @JvmStatic
        fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
            GoogleAuthCredential(requireNotNull(idToken ?: accessToken) { "An id token or access token is needed." })
    }
}

internal class GoogleAuthCredential(val token: String) : AuthCredential()
