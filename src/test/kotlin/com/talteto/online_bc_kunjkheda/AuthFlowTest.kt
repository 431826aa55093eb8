package com.talteto.online_bc_kunjkheda

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = signOut()

    @Test
    fun namedMemberWithoutGroupLandsOnDiscovery() {
        signIn(newPhone(), "Asha")
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Find a group")
        compose.onNodeWithText("Logout").performClick()
        compose.waitForText("Send OTP")
    }
}
