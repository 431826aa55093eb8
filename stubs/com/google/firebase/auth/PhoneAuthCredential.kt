// Stand-in for com.google.firebase.auth.PhoneAuthCredential (firebase-auth, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

/** A verification id with the code the user typed, from PhoneAuthProvider.getCredential. */
class PhoneAuthCredential internal constructor(
    internal val verificationId: String,
    internal val smsCode: String
) : AuthCredential()
