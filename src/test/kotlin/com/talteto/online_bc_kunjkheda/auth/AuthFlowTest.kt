/*
 * Exercises sign-in end to end: phone and OTP entry through the screens, Google sign-in through
 * the view models, the auth token kept in secure_prefs, the logout paths and the waiting screen.
 * setUp signs out and tearDown closes the apps, so each test starts signed out with no running
 * activity. OTP codes come from otpSentTo, SMS sends are counted from ShadowLog, and Firestore
 * documents are read back with read. sendOtp and enterOtp type into whatever text fields are on
 * screen, so they only work on phone entry and the OTP screen.
 */
package com.talteto.online_bc_kunjkheda.auth

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.talteto.online_bc_kunjkheda.MainActivity
import com.talteto.online_bc_kunjkheda.authRepository
import com.talteto.online_bc_kunjkheda.firestore
import com.talteto.online_bc_kunjkheda.closeApps
import com.talteto.online_bc_kunjkheda.launchApp
import com.talteto.online_bc_kunjkheda.newPhone
import com.talteto.online_bc_kunjkheda.otpSentTo
import com.talteto.online_bc_kunjkheda.signIn
import com.talteto.online_bc_kunjkheda.signOut
import com.talteto.online_bc_kunjkheda.waitForText
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The same preferences file the app keeps auth_token in; tests check that it is filled on
     * sign-in and emptied on sign-out.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() = signOut()

    @After
    fun tearDown() = closeApps()

    private fun doc(collection: String, id: String) = firestore.collection(collection).document(id)

    /**
     * Awaits the get and returns the snapshot, whose exists() and getString calls the tests use.
     */
    private fun read(collection: String, id: String) = runBlocking { doc(collection, id).get().await() }

    /** Waits for [condition], letting the main looper and Compose settle between checks. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) { compose.waitForIdle(); condition() }

    /** Types [phone] on phone entry and taps Send OTP. */
    private fun sendOtp(phone: String) {
        compose.waitForText("Send OTP")
        // Phone entry has a single text field, so hasSetTextAction finds it without a label.
        compose.onNode(hasSetTextAction()).performTextReplacement(phone)
        compose.onNodeWithText("Send OTP").performClick()
    }

    /** Fills the six OTP boxes with [code] and taps Verify & Continue. */
    private fun enterOtp(code: String) {
        val boxes = compose.onAllNodes(hasSetTextAction())
        // One digit goes into box i for each position i, so a six-digit code fills all six boxes.
        code.forEachIndexed { i, digit -> boxes[i].performTextReplacement(digit.toString()) }
        compose.onNodeWithText("Verify & Continue").performClick()
    }

    @Test
    fun newUserSignsInByOtpAndSetsUpProfile() {
        val phone = newPhone()
        // Counts the SMS send log entries, so the test can tell whether a send happened.
        val smsCount = { ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_LOG_TAG).size }
        val firstStart = launchApp()
        val sentBefore = smsCount()
        // Nine digits fail the length rule before any send: the SMS count is unchanged and phone
        // entry stays on screen.
        sendOtp(phone.take(9))
        compose.waitForIdle()
        assertEquals(sentBefore, smsCount())
        compose.onNodeWithText("Enter your mobile number").assertExists()

        // Ten characters pass the length rule; the stand-in refuses the non-digits and mapError explains.
        sendOtp("98765abcde")
        compose.waitForText("Enter a valid 10-digit mobile number.")

        sendOtp(phone)
        // Only the last five digits of the ten-digit number are shown, taken by substring(5).
        compose.waitForText("OTP sent to +91 XXXXX ${phone.substring(5)}")
        // Typing a digit in box 0 must move focus on to box 1.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("1")
        compose.onAllNodes(hasSetTextAction())[1].assertIsFocused()
        val code = otpSentTo(phone)
        // Maps each digit d to 9 - d, so every digit differs from the real code: for example
        // 123456 becomes 876543.
        enterOtp(code.map { '0' + ('9' - it) }.joinToString(""))
        compose.waitForText("The verification code is invalid.")
        // The correct code signs the user in, and the users document stores the phone with +91 in
        // front.
        enterOtp(code)
        compose.waitForText("Find a group")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("+91$phone", read("users", uid).getString("phone"))

        // On the next start the splash asks for the blank name, then the user browses groups.
        firstStart.close()
        // The second launch starts signed in, and the profile still has no name.
        launchApp()
        compose.waitForText("Set up your profile")
        compose.onNode(hasSetTextAction()).performTextReplacement("Kiran")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Find a group")
        assertEquals("Kiran", read("users", uid).getString("displayName"))
    }

    @Test
    fun adminPhoneSignsInToAdminHome() {
        val admin = "0000000000"
        val uid = signIn(admin, "Admin")
        // Deleting the admins document shows that signing in through OTP writes it again for this
        // phone.
        runBlocking { doc("admins", uid).delete().await() }
        signOut()
        launchApp()
        sendOtp(admin)
        compose.waitForText("Verify & Continue")
        enterOtp(otpSentTo(admin))
        // Requests is a tab of the admin home, so seeing it means the admin landed there.
        compose.waitForText("Requests")
        assertTrue(read("admins", uid).exists())
        // The first value isAdmin emits is true for this user.
        assertTrue(runBlocking { authRepository().isAdmin().first() })
    }

    @Test
    fun googleSignInThroughTheViewModels() {
        val scenario = launchApp()
        // Both view models are fetched with the activity as owner, so they are the activity-scoped
        // instances.
        lateinit var phoneVm: PhoneEntryViewModel
        lateinit var loginVm: LoginViewModel
        scenario.onActivity {
            phoneVm = ViewModelProvider(it)[PhoneEntryViewModel::class.java]
            loginVm = ViewModelProvider(it)[LoginViewModel::class.java]
        }
        // A random token gives a Google account no earlier test has used.
        val idToken = "google-" + UUID.randomUUID()
        phoneVm.loginWithGoogle(idToken)
        // AutoVerified is the phone entry state reached once Google sign-in completes.
        waitFor { phoneVm.uiState.value == PhoneEntryUiState.AutoVerified }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        // No user document yet: the profile is incomplete; once named, the login succeeds.
        loginVm.loginWithGoogle(idToken)
        // Without a users document the login stops at ProfileIncomplete; a displayName written
        // afterwards lets the third call reach Success.
        waitFor { loginVm.uiState.value == LoginUiState.ProfileIncomplete }
        runBlocking { doc("users", uid).set(mapOf("displayName" to "Gita")).await() }
        loginVm.loginWithGoogle(idToken)
        waitFor { loginVm.uiState.value == LoginUiState.Success(isAdmin = false, hasActiveGroups = false) }
    }

    @Test
    fun tokenIsKeptAndLogoutsReturnToPhoneEntry() {
        signIn(newPhone(), "Asha")
        // Token stored by signIn; the app writes a different one on launch, which the following
        // wait checks.
        val signInToken = prefs.getString("auth_token", null)
        assertNotNull(signInToken)
        launchApp().use {
            waitFor { prefs.getString("auth_token", null).let { it != null && it != signInToken } }
            compose.waitForText("Find a group")
            compose.onNodeWithText("Logout").performClick()
            compose.waitForText("Send OTP")
            // Logout leaves secure_prefs with no entries at all.
            assertTrue(prefs.all.isEmpty())
        }

        val uid = signIn(newPhone(), "Ravi")
        // An active group sends the user to My profile instead of Find a group.
        runBlocking { doc("users", uid).update("activeGroupIds", listOf("g-" + UUID.randomUUID())).await() }
        launchApp()
        compose.waitForText("My profile")
        // Logout sits lower on the profile screen, so it is scrolled into view first.
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        compose.waitForText("Send OTP")
        assertTrue(prefs.all.isEmpty())

        // A sign-out from anywhere else is cleared up by AuthStateViewModel alone.
        signIn(newPhone(), "Lata")
        // signOut is called outside any screen here, yet the prefs end up empty.
        assertNotNull(prefs.getString("auth_token", null))
        signOut()
        assertTrue(prefs.all.isEmpty())

        // Once the app is closed, its AuthStateViewModel no longer listens.
        closeApps()
        // With no listener left, the token from this sign-in stays after signOut.
        signIn(newPhone(), "Mala")
        signOut()
        assertNotNull(prefs.getString("auth_token", null))
    }

    @Test
    fun waitingScreenCallsBackOnGroupOrAdmin() {
        val scenario = launchApp()
        val calls = mutableListOf<Boolean>()
        // The content is rebuilt inside key(uid), so each uid gets a fresh WaitingScreen instead
        // of reusing the previous one's state.
        val showWaitingScreen = { uid: String ->
            scenario.onActivity { activity ->
                activity.setContent {
                    // The last callback appends the Boolean it receives: false is expected for a
                    // member with a group, true for an admin.
                    key(uid) { WaitingScreen(activity.authRepository, activity.userRepository, {}, { calls += it }) }
                }
            }
        }
        val member = signIn(newPhone(), "Wait")
        showWaitingScreen(member)
        compose.waitForText("Pending Approval")
        // No active groups yet, so no callback has fired.
        assertTrue(calls.isEmpty())
        // Giving the user an active group must trigger the callback with false.
        runBlocking { doc("users", member).update("activeGroupIds", listOf("g-" + UUID.randomUUID())).await() }
        waitFor { false in calls }

        val admin = signIn(newPhone(), "Boss")
        // An isAdminOf entry makes the waiting screen call back with true.
        runBlocking { doc("users", admin).update("isAdminOf", listOf("g-" + UUID.randomUUID())).await() }
        // Cleared so the wait below sees only the admin screen's call.
        calls.clear()
        showWaitingScreen(admin)
        waitFor { true in calls }
    }
}
