// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth, which this build cannot
// fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

/** What FirebaseAuth.signInWithCredential takes: a PhoneAuthCredential or a Google credential. */
sealed class AuthCredential
