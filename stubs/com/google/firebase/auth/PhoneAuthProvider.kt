// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth, which this build cannot
// fetch). A plain stand-in for the SMS service written from this app's calls, not the vendor's code.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.util.UUID
import kotlin.random.Random

class PhoneAuthProvider private constructor() {

    class ForceResendingToken internal constructor()

    /** Called on the main thread. */
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    companion object {
        /** The log tag under which each "SMS" with its six-digit code is written. */
        const val SMS_LOG_TAG = "FakeSms"

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
            PhoneAuthCredential(verificationId, smsCode)

        /**
         * A number other than "+" and 12 digits fails with "INVALID_PHONE_NUMBER". Otherwise a random
         * six-digit code is "sent" by logging "SMS to <number>: code <code>" under [SMS_LOG_TAG], and
         * onCodeSent gets a new verification id.
         */
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val mainThread = Handler(Looper.getMainLooper())
            val callbacks = options.callbacks
            // Firebase takes any valid E.164 number; this stub takes only "+" and 12 digits.
            if (!options.phoneNumber.matches(Regex("""\+\d{12}"""))) {
                mainThread.post { callbacks.onVerificationFailed(FirebaseException("INVALID_PHONE_NUMBER")) }
                return
            }
            val verificationId = UUID.randomUUID().toString()
            val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
            FirebaseAuth.getInstance().sentCodes[verificationId] = options.phoneNumber to code
            Log.i(SMS_LOG_TAG, "SMS to ${options.phoneNumber}: code $code")
            mainThread.post { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
        }
    }
}
