/*
 * Drives the admin home screens end to end under Robolectric against Firestore, checking both what
 * Compose shows and what is stored in the documents. setUp signs in as the same admin each time.
 * openAdminHome then writes fresh groups and the admins document that lists them, and launches
 * MainActivity. tearDown closes the apps and signs out. Each test seeds more documents straight
 * into Firestore and clicks through the Groups, Members and Requests tabs. It then reads documents
 * back with data or polls with waitFor until a write or a recomposition has happened. Random UUID
 * names and ids give each test groups of its own, so text lookups match only that test's nodes.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.talteto.online_bc_kunjkheda.MainActivity
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.firestore
import com.talteto.online_bc_kunjkheda.closeApps
import com.talteto.online_bc_kunjkheda.launchApp
import com.talteto.online_bc_kunjkheda.newPhone
import com.talteto.online_bc_kunjkheda.signIn
import com.talteto.online_bc_kunjkheda.signOut
import com.talteto.online_bc_kunjkheda.waitForText
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Tall enough for every card of the lists to be composed.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class AdminHomeTest {
    /**
     * An empty rule launches no activity of its own; it drives whatever activity launchApp starts,
     * or the content a test sets on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set in setUp from signIn; it is the adminId of every seeded group and the id of the admins
     * document.
     */
    private lateinit var uid: String
    /**
     * Set only by openAdminHome, so tests that call scenario must open the admin home first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    // The admin uid is the same in every test; openAdminHome sets the managed groups each test starts with.
    @Before
    fun setUp() {
        // Signing out first makes signIn start with no user left over from an earlier test.
        signOut()
        uid = signIn("0000000000", "Admin")
    }

    @After
    fun tearDown() {
        // Activities are closed before the sign-out, leaving the next setUp with no running screen
        // and no signed-in user.
        closeApps()
        signOut()
    }

    /**
     * The UUID suffix keeps each name unique, so onNodeWithText finds a single node for it.
     */
    private fun name() = "Group-" + UUID.randomUUID()

    /**
     * Takes the task's result at once without awaiting it; data is null for a missing document,
     * which the assertNull checks rely on.
     */
    private fun data(collection: String, id: String) = firestore.collection(collection).document(id).get().result.data

    /**
     * Polls condition for up to 5 seconds and fails the test with a timeout if it never holds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000, condition)

    /** Makes groups named [names] the admin's managed groups, opens the app and returns their ids. */
    private fun openAdminHome(vararg names: String): List<String> {
        // Each group gets a fresh UUID as both document id and groupId, this admin as adminId, UPI
        // VPA bc@upi and monthly amount 50_000, in the constructor order groupId, adminId, name,
        // upiVpa, monthlyAmount.
        val ids = names.map { name ->
            UUID.randomUUID().toString().also {
                firestore.collection("groups").document(it).set(Group(it, uid, name, "bc@upi", 50_000))
            }
        }
        // Written after the groups and before launch, so the app starts with managedGroups
        // pointing at groups that exist; set replaces any list an earlier test left under the same
        // uid.
        firestore.collection("admins").document(uid).set(mapOf("phone" to "+910000000000", "managedGroups" to ids))
        scenario = launchApp()
        return ids
    }

    @Test
    fun nonAdminSeesLockNotice() {
        // A fresh phone gives a user other than the admin.
        signIn(newPhone(), "Asha")
        // AdminDashboard is set as the content directly, so the lock notice must come from the
        // dashboard itself and not from navigation.
        launchApp().onActivity { it.setContent { AdminDashboard() } }
        compose.waitForText("Admin access required.")
    }

    @Test
    fun adminGetsManagedGroupsWithFirstSelectedAndPublishFab() {
        // The first of the two names becomes the first managed group, which the app selects by
        // default.
        val (first, second) = listOf(name(), name())
        openAdminHome(first, second)
        compose.waitForText("Group: $first")
        compose.onNodeWithText("Groups").performClick()
        compose.waitForText(second)
        // Matches one merged card holding both texts, proving that the first group's card carries
        // the Selected mark.
        compose.onNode(hasText(first) and hasText("Selected")).assertExists()
        // The floating button with this content description opens the publish flow from the Groups
        // tab.
        compose.onNodeWithContentDescription("Compose notice").performClick()
        compose.waitForText("Publish group")
    }

    @Test
    fun publishGroupInThreeStepsAfterZeroMembersError() {
        val name = name()
        // No groups are passed, so managedGroups starts as an empty list, which the check after
        // the failed publish compares against.
        openAdminHome()
        compose.waitForText("Groups")
        compose.onNodeWithText("Groups").performClick()
        compose.onNodeWithContentDescription("Compose notice").performClick()
        compose.waitForText("Step 1 of 3")
        compose.onNodeWithText("Group name").performTextInput(name)
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Total amount (rupees)").performTextInput("120000")
        // Zero members makes publishing fail with the message "/ by zero", shown on screen.
        compose.onNodeWithText("Members").performTextReplacement("0")
        compose.onNodeWithText("UPI VPA").performTextInput("pub@upi")
        // Scrolls Next into view first, because it can sit below the visible part of step 2.
        compose.onNodeWithText("Next").performScrollTo().performClick()
        compose.onNodeWithText("Terms and conditions").performTextInput("Pay by the 5th.")
        compose.onNodeWithText("Publish").performClick()
        compose.waitForText("/ by zero")
        // The failed publish added nothing to managedGroups.
        assertEquals(emptyList<String>(), data("admins", uid)!!["managedGroups"])

        // Back returns to step 2 with the other inputs kept; only Members changes, and the terms
        // typed earlier are still used on this second Publish.
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText("Members").performTextReplacement("10")
        compose.onNodeWithText("Next").performScrollTo().performClick()
        compose.onNodeWithText("Publish").performClick()
        // On success the app shows the admin home with the new group selected.
        compose.waitForText("Group: $name")

        @Suppress("UNCHECKED_CAST")
        val id = (data("admins", uid)!!["managedGroups"] as List<String>).single()
        val published = data("publishedGroups", id)!!
        // Amounts are stored at 100 times the rupee input, so 120000 becomes 12_000_000; the new
        // group starts OPEN.
        assertEquals(listOf(name, "OPEN", 12_000_000L, 100_000L),
            listOf(published["groupName"], published["status"], published["totalAmount"], published["monthlyContribution"]))
        val group = data("groups", id)!!
        assertEquals(listOf(name, "pub@upi", 100_000L), listOf(group["name"], group["upiVpa"], group["monthlyAmount"]))
        // The admin is written as a member of the new group under their own uid, flagged isAdmin
        // and already PAID.
        val admin = data("groups/$id/members", uid)!!
        assertEquals(listOf(true, "PAID"), listOf(admin["isAdmin"], admin["paymentStatus"]))

        // Signing in as another user and relaunching checks that a non-admin can find the
        // published group by name.
        scenario.close()
        signOut()
        signIn(newPhone(), "Asha")
        launchApp()
        compose.waitForText(name)
    }

    @Test
    fun membersTogglePaymentMarkOverdueChangeTurnRemoveAndAddFollowingTheSelectedGroup() {
        val otherName = name()
        // id is the first and therefore selected group, whose members the Members tab lists; other
        // is selected near the end.
        val (id, other) = openAdminHome(name(), otherName)
        val members = "groups/$id/members"
        // Ravi is stored under his own userId m1, so updates made through the userId reach his
        // document.
        firestore.collection(members).document("m1").set(Member("m1", "Ravi", "9000000001", turn = 1))
        // A record stored under another id than its userId: updates through the userId find no document.
        firestore.collection(members).document("m2").set(Member("m2-moved", "Ghost", "9000000002", turn = 5))
        // Reads Ravi's member document fresh on each call, so waits and assertions see the latest
        // write.
        fun ravi() = data(members, "m1")
        compose.waitForText("Ravi")

        // Index 0 is Ravi's row and index 1 the Ghost row; this marks Ravi PAID.
        compose.onAllNodesWithText("Mark paid")[0].performClick()
        // The stored status is checked first, then the button label flipping to Mark pending.
        waitFor { ravi()!!["paymentStatus"] == "PAID" }
        compose.waitForText("Mark pending")
        compose.onNodeWithText("Mark pending").performClick()
        waitFor { ravi()!!["paymentStatus"] == "PENDING" }
        compose.onAllNodesWithText("Mark overdue")[0].performClick()
        compose.waitForText("OVERDUE")
        assertEquals("OVERDUE", ravi()!!["paymentStatus"])
        // Turn +1 moves Ravi from turn 1 to 2, read back from Firestore as the Long 2.
        compose.onAllNodesWithText("Turn +1")[0].performClick()
        compose.waitForText("Turn 2")
        assertEquals(2L, ravi()!!["turn"])

        // The failed update shows the error and puts the previous status back.
        compose.onAllNodesWithText("Mark paid")[1].performClick()
        compose.waitForText("Failed to update status")
        // No row shows PAID, and PENDING is back on the Ghost row; it is the only PENDING left,
        // since Ravi is OVERDUE by now.
        compose.onNodeWithText("PAID").assertDoesNotExist()
        compose.onNodeWithText("PENDING").assertExists()

        // Removing Ravi deletes his document and drops his row from the list.
        compose.onAllNodesWithText("Remove")[0].performClick()
        waitFor { compose.onAllNodesWithText("Ravi").fetchSemanticsNodes().isEmpty() }
        assertNull(ravi())

        // The new member's document id is the phone typed, with turn 3 and status PENDING by
        // default.
        compose.onNodeWithText("Add member").performClick()
        compose.onNodeWithText("Phone").performTextInput("9876543210")
        compose.onNodeWithText("Name").performTextInput("Sita")
        compose.onNodeWithText("Turn").performTextInput("3")
        compose.onNodeWithText("Add").performClick()
        compose.waitForText("Sita")
        val sita = data(members, "9876543210")!!
        assertEquals(listOf("Sita", "9876543210", 3L, "PENDING"),
            listOf(sita["name"], sita["phone"], sita["turn"], sita["paymentStatus"]))

        // Once another group is selected, the first group's changes stay out of its list.
        firestore.collection("groups/$other/members").document("m3").set(Member("m3", "Tara", "9000000003"))
        // Selects the other group through its card on the Groups tab.
        compose.onNodeWithText("Groups").performClick()
        // Searched in the unmerged tree, where the group name is a text node of its own.
        compose.onNodeWithText(otherName, useUnmergedTree = true).performClick()
        compose.onNodeWithText("Members").performClick()
        compose.waitForText("Tara")
        // Kamal is written to the first group after the switch; waitForIdle lets any pending
        // update reach the screen before the check that he is absent.
        firestore.collection(members).document("m4").set(Member("m4", "Kamal", "9000000004"))
        compose.waitForIdle()
        compose.onNodeWithText("Kamal").assertDoesNotExist()
        compose.onNodeWithText("Tara").assertExists()
    }

    @Test
    fun joinRequestsOldestFirstApproveAndReject() {
        // Two groups, so one request can be filed under the group that is not selected.
        val (id, other) = openAdminHome(name(), name())
        // Each requester gets a users document first, because approving a request writes to it.
        fun request(requestId: String, groupId: String, userName: String, submitted: Long) {
            val userId = "u-" + UUID.randomUUID()
            firestore.collection("users").document(userId).set(User(uid = userId, displayName = userName))
            firestore.collection("joinRequests").document(requestId).set(
                JoinRequest(requestId, userId, groupId, userName, "9000000003", submittedAt = Date(submitted))
            )
        }
        // Ravi, submitted at 1_000, must list above Meena at 2_000; Other, at 500, would come
        // first but belongs to the second group and must stay hidden.
        request("$id-1", id, "Meena", 2_000)
        request("$id-2", id, "Ravi", 1_000)
        request("$id-3", other, "Other", 500)
        compose.onNodeWithText("Requests").performClick()
        compose.waitForText("Meena")
        compose.onNodeWithText("Other").assertDoesNotExist()
        // Reads the top edge of a name's node in root coordinates; a smaller value means higher on
        // screen.
        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Ravi") < top("Meena"))

        // Approve at index 0 belongs to Ravi's request, the oldest one.
        compose.onAllNodesWithText("Approve")[0].performClick()
        compose.waitForText("APPROVED")
        val approved = data("joinRequests", "$id-2")!!
        // Approval stores APPROVED with the admin's uid as reviewer, adds Ravi as a member under
        // his userId and sets his activeGroupIds to this group.
        assertEquals(listOf("APPROVED", uid), listOf(approved["requestStatus"], approved["reviewedBy"]))
        val raviId = approved["userId"] as String
        assertEquals("Ravi", data("groups/$id/members", raviId)!!["name"])
        assertEquals(listOf(id), data("users", raviId)!!["activeGroupIds"])

        // Only Meena's request is still pending, so a single Reject node exists.
        compose.onNodeWithText("Reject").performClick()
        compose.waitForText("REJECTED")
        assertEquals("REJECTED", data("joinRequests", "$id-1")!!["requestStatus"])

        // A requester with no users document: the approval fails, is shown and is undone.
        val gone = "u-" + UUID.randomUUID()
        // This request's userId has no users document; submitted at 3_000, it sorts after the
        // others.
        firestore.collection("joinRequests").document("$id-4").set(JoinRequest("$id-4", gone, id, "Gone", submittedAt = Date(3_000)))
        compose.waitForText("Gone")
        // Gone's is now the only pending request, so one Approve button is left.
        compose.onNodeWithText("Approve").performClick()
        // Waits for any text containing NOT_FOUND, the error shown when the write to the missing
        // users document fails.
        waitFor { compose.onAllNodes(hasText("NOT_FOUND", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The request is put back to PENDING and no member document is left behind for Gone.
        assertEquals("PENDING", data("joinRequests", "$id-4")!!["requestStatus"])
        assertNull(data("groups/$id/members", gone))
    }

    @Test
    fun groupsSelectCreateMuteAndDelete() {
        // first and second are seeded; created is the name typed into the create form.
        val (first, second, created) = listOf(name(), name(), name())
        val (firstId, secondId) = openAdminHome(first, second)
        compose.waitForText("Groups")
        compose.onNodeWithText("Groups").performClick()
        compose.waitForText(second)
        // Selecting second moves the header to it.
        compose.onNodeWithText(second, useUnmergedTree = true).performClick()
        compose.waitForText("Group: $second")

        compose.onNodeWithText("Create group").performClick()
        compose.onNodeWithText("Group name").performTextInput(created)
        compose.onNodeWithText("UPI VPA").performTextInput("new@upi")
        // 750 rupees is stored as 75_000, 100 times the input.
        compose.onNodeWithText("Monthly amount (rupees)").performTextInput("750")
        compose.onNodeWithText("Create").performClick()
        // managedGroups grows from 2 to 3 once the created group's id is added.
        waitFor { (data("admins", uid)!!["managedGroups"] as List<*>).size == 3 }
        // The new id is appended, so it is the last entry.
        val createdId = (data("admins", uid)!!["managedGroups"] as List<*>).last() as String
        val group = data("groups", createdId)!!
        assertEquals(listOf(createdId, uid, created, "new@upi", 75_000L),
            listOf(group["groupId"], group["adminId"], group["name"], group["upiVpa"], group["monthlyAmount"]))

        // Switch 0 is the first group's chat mute; after the click exactly one switch is on, and
        // chatMuted is true in the first group's document.
        compose.onAllNodes(isToggleable())[0].performClick()
        waitFor { compose.onAllNodes(isOn()).fetchSemanticsNodes().size == 1 }
        assertEquals(true, data("groups", firstId)!!["chatMuted"])

        // Delete at index 1 is the second group's card, following the list order first, second,
        // created.
        compose.onAllNodesWithText("Delete")[1].performClick()
        waitFor { compose.onAllNodesWithText(second, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        // Deleting the card removes the second group's document from Firestore.
        assertEquals(null, data("groups", secondId))
    }
}
