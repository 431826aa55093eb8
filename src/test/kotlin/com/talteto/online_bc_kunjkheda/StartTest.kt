/*
 * Checks that a signed-out start lands on phone entry, with FinanceApp as the application,
 * Firebase initialised and Crashlytics collection turned off.
 */
package com.talteto.online_bc_kunjkheda

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Signing out first keeps this start independent of any sign-in left by earlier tests in the
     * same JVM.
     */
    @Before
    fun setUp() = signOut()

    @After
    fun tearDown() = closeApps()

    @Test
    fun signedOutUserStartsAtPhoneEntry() {
        launchApp()
        assertTrue(ApplicationProvider.getApplicationContext<FinanceApp>() is FinanceApp)
        assertTrue(FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).isNotEmpty())
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        // Waits up to the 5 s default for the button text before checking for the prompt.
        compose.waitForText("Send OTP")
        compose.onNodeWithText("Enter your mobile number").assertExists()
    }
}
