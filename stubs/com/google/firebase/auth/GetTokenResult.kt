// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth, which this build cannot
// fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
