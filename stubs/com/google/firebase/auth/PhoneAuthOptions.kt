// Stand-in for com.google.firebase.auth.PhoneAuthOptions (firebase-auth, which this build cannot
// fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.auth

import android.app.Activity
import java.util.concurrent.TimeUnit

/** What PhoneAuthProvider.verifyPhoneNumber needs: the number and the callbacks. */
class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    /** Timeout and activity are taken but not used: no real SMS is awaited and no reCAPTCHA shown. */
    class Builder internal constructor() {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String): Builder = apply { this.phoneNumber = phoneNumber }

        fun setTimeout(timeout: Long, unit: TimeUnit): Builder = this

        fun setActivity(activity: Activity): Builder = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks): Builder =
            apply { this.callbacks = callbacks }

        fun build(): PhoneAuthOptions = PhoneAuthOptions(
            checkNotNull(phoneNumber) { "A phone number is needed." },
            checkNotNull(callbacks) { "Callbacks are needed." }
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
