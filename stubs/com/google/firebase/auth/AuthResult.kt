// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, which this build cannot fetch).
// A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
