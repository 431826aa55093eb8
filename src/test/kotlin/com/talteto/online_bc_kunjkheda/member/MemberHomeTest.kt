/*
 * Launches the app as a signed-in member whose users document lists one seeded group, then works
 * the member home's three tabs: Profile, Ledger and Chat. setUp seeds the group with an
 * announcement, three members in different payment states and one message before launch, so every
 * screen reads them on start. Tests check both what each tab shows and what it writes back to the
 * group's members and messages and to the users document. A new random group id per instance keeps
 * the tests' documents apart.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.talteto.online_bc_kunjkheda.MainActivity
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.firestore
import com.talteto.online_bc_kunjkheda.closeApps
import com.talteto.online_bc_kunjkheda.launchApp
import com.talteto.online_bc_kunjkheda.newPhone
import com.talteto.online_bc_kunjkheda.signIn
import com.talteto.online_bc_kunjkheda.signOut
import com.talteto.online_bc_kunjkheda.waitForText
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The member home on the user's own group (the first of activeGroupIds, which LedgerViewModel and
 * ChatViewModel read), from the splash. A phone-sized screen, so the ledger rows and the profile's
 * buttons are all on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MemberHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val groupId = "Group-" + UUID.randomUUID()
    private val group = firestore.collection("groups").document(groupId)
    /**
     * Set in setUp from the sign-in, before the app starts.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        signOut()
        val phone = newPhone()
        uid = signIn(phone, "Asha")
        // Replaces activeGroupIds with this group alone, before launch, so the home opens on it.
        firestore.collection("users").document(uid).update("activeGroupIds", listOf(groupId))
        // The last argument is the announcement that the ledger and chat tests expect to see.
        group.set(Group(groupId, "admin-1", "Kunj BC", "kunj@upi", 100_000L, false, "Meeting on Sunday"))
        // The signed-in user is member 3 and PENDING; Bina is PAID and Chandu OVERDUE, one for
        // each payment filter.
        listOf(
            Member(uid, "Asha", "+91$phone", 3, PaymentStatus.PENDING),
            Member("u-bina", "Bina", "", 1, PaymentStatus.PAID),
            Member("u-chandu", "Chandu", "", 2, PaymentStatus.OVERDUE)
        ).forEach { group.collection("members").document(it.userId).set(it) }
        group.collection("messages").document("m1").set(Message("m1", "u-bina", "Bina", "Hello all", Date(1_000), false))
        launchApp()
        // Every test starts on the member home.
        compose.waitForText("Member Home")
    }

    /** StartTest expects nobody signed in. */
    @After
    fun tearDown() {
        // Closes the apps before signing out, while the screens are still signed in.
        closeApps()
        signOut()
    }

    /**
     * A check that does not throw when the node is missing, for use inside waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun dashboardHasThreeTabsAndTheWayToGroups() {
        compose.onNodeWithText("My profile").assertExists()
        compose.onNodeWithText("Ledger").performClick()
        compose.waitForText("Search members...")
        // The tapped tab is marked as selected.
        compose.onNodeWithText("Ledger").assertIsSelected()
        compose.onNodeWithText("Chat").performClick()
        compose.waitForText("Type a message")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("My profile")
        // The profile links out to the discovery screen.
        compose.onNodeWithText("Browse groups").performClick()
        compose.waitForText("Find a group")
    }

    @Test
    fun profileShowsOwnEntryRenamesAndLogsOut() {
        compose.waitForText("Kunj BC")
        compose.onNodeWithText("Asha").assertExists()
        // Her member number from the seeded entry.
        compose.onNodeWithText("3").assertExists()
        compose.onNodeWithText("PENDING").assertExists()

        compose.onNodeWithText("New name").performTextInput("Asha Rani")
        compose.onNodeWithText("Save name").performClick()
        // The rename is written asynchronously, so the test polls the member document for up to
        // five seconds.
        compose.waitUntil(5_000) {
            group.collection("members").document(uid).get().result.getString("name") == "Asha Rani"
        }
        // The same rename reaches the users document, and activeGroupIds is left as it was.
        assertEquals("Asha Rani", firestore.collection("users").document(uid).get().result.getString("displayName"))
        assertEquals(listOf(groupId), firestore.collection("users").document(uid).get().result["activeGroupIds"])
        compose.waitForText("Asha Rani")

        compose.onNodeWithText("Logout").performClick()
        // Logging out returns to the phone sign-in screen.
        compose.waitForText("Send OTP")
    }

    @Test
    fun ledgerFiltersSearchesAndOffersPayment() {
        compose.onNodeWithText("Ledger").performClick()
        compose.waitForText("Chandu")
        compose.onNodeWithText("Meeting on Sunday").assertExists()
        // The signed-in user's own row carries a marker.
        compose.onNodeWithText("(You)").assertExists()
        listOf("PAID", "PENDING", "OVERDUE").forEach { compose.onNodeWithText(it).assertExists() }

        // Exact-case "Paid" is the filter chip, not the "PAID" status label. The first tap keeps
        // only paid members, so Chandu (OVERDUE) goes and Bina stays; the second tap clears the
        // filter.
        compose.onNodeWithText("Paid").performClick()
        compose.waitUntil { !shown("Chandu") }
        compose.onNodeWithText("Bina").assertExists()
        compose.onNodeWithText("Paid").performClick()
        compose.waitForText("Chandu")
        compose.onNodeWithText("Asha").assertExists()

        // Lowercase "chan" still finds Chandu, so the search ignores case.
        compose.onNodeWithText("Search members...").performTextInput("chan")
        compose.waitUntil { !shown("Bina") }
        compose.onNodeWithText("Chandu").assertExists()

        // Material3 clears the semantics of the extended FAB's label, so it is found in the unmerged tree.
        compose.onNodeWithText("Pay Now", useUnmergedTree = true).performClick()
        // With no app to handle the payment link, the screen reports it instead.
        compose.waitForText("No UPI app found")
    }

    @Test
    fun chatShowsSendsAndGoesMuted() {
        compose.onNodeWithText("Chat").performClick()
        compose.waitForText("Hello all")
        compose.onNodeWithText("Meeting on Sunday").assertExists()

        compose.onNodeWithText("Type a message").performTextInput("Paid today")
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Paid today")
        // The new message is stored under the signed-in user's uid as sender, next to the seeded
        // one.
        val stored = group.collection("messages").get().result.documents.map { it.getString("text") to it["senderId"] }
        assertEquals(setOf("Hello all" to "u-bina", "Paid today" to uid), stored.toSet())

        // Mutes the group in Firestore directly; the chat screen picks up the change and removes
        // the Send button.
        group.update("chatMuted", true)
        compose.waitForText("Chat is muted by admin")
        compose.onNodeWithText("Send").assertDoesNotExist()
    }
}
