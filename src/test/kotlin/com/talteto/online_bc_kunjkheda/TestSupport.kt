package com.talteto.online_bc_kunjkheda

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.talteto.online_bc_kunjkheda.core.data.FirebaseModule
import com.talteto.online_bc_kunjkheda.core.data.repository.AuthRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.data.repository.UserRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.data.source.SecureStorage
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/*
 * Shared test steps. The Firebase stand-ins keep their data for the whole test JVM, so every test
 * signs out first and works with fresh phone numbers and ids.
 */

val firestore: FirebaseFirestore get() = FirebaseModule.provideFirebaseFirestore()

/**
 * Signs out of the default FirebaseAuth instance.
 */
fun signOut() = FirebaseAuth.getInstance().signOut()

/** A fresh 10-digit mobile number. */
fun newPhone(): String = "9" + Random.nextInt(100_000_000, 999_999_999)

/** The code that the SMS stand-in logged for +91[phone]. */
fun otpSentTo(phone: String): String =
    ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_LOG_TAG).last { it.msg.contains("+91$phone") }.msg.takeLast(6)

/**
 * Runs everything queued on the main looper, so posted callbacks such as onCodeSent have run
 * before the next step.
 */
fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

/** Signs in as the app does (AuthRepositoryImpl), naming the user when [name] is given (UserRepositoryImpl); returns the uid. */
fun signIn(phone: String, name: String = ""): String {
    // Stays empty until onCodeSent sets it, which happens only when the looper is idled below.
    var verificationId = ""
    PhoneAuthProvider.verifyPhoneNumber(
        PhoneAuthOptions.newBuilder().setPhoneNumber("+91$phone").setCallbacks(
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Instant verification is ignored, so sign-in always goes through the logged code.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) = Unit
                // Rethrown so a rejected number fails the test instead of leaving verificationId
                // empty.
                override fun onVerificationFailed(e: FirebaseException) = throw e
                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            }
        ).build()
    )
    idleMainLooper()
    // otpSentTo takes the last matching log line and throws if none was logged. Fresh numbers keep
    // other tests' codes from matching.
    val credential = PhoneAuthProvider.getCredential(verificationId, otpSentTo(phone))
    runBlocking { authRepository().signInWithPhone(credential) }
    // Throws if sign-in left no current user.
    val uid = FirebaseAuth.getInstance().currentUser!!.uid
    // As profile setup (LoginViewModel.completeProfile) saves it.
    if (name.isNotEmpty()) runBlocking { userRepository().updateProfile(authRepository().currentUser()!!.copy(displayName = name)) }
    return uid
}

/**
 * A new repository per call, built from the FirebaseModule providers and the application context.
 */
fun authRepository() = AuthRepositoryImpl(
    FirebaseModule.provideFirebaseAuth(),
    firestore,
    SecureStorage(ApplicationProvider.getApplicationContext())
)

fun userRepository() = UserRepositoryImpl(firestore, FirebaseModule.provideFirebaseAuth())

/**
 * waitUntil throws once timeoutMillis passes without a matching node.
 */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 5_000) = waitUntil(timeoutMillis) {
    onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

/**
 * File-level, so it outlives single tests; closeApps empties it after each test.
 */
private val started = mutableListOf<ActivityScenario<MainActivity>>()

/** Starts the app as the launcher does; [closeApps] ends every start of a test. */
fun launchApp(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { started += it }

/** A start left open keeps its screen composing, so later tests would never see Compose idle. */
fun closeApps() {
    // Every scenario is closed before the list is cleared, so none keeps composing.
    started.forEach { it.close() }
    started.clear()
}
