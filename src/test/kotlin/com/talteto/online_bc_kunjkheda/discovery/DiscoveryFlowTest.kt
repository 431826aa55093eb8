/*
 * Drives the discovery screens from app launch with a freshly signed-in phone user, after writing
 * its own groups straight into the publishedGroups collection. Searching, the filter chips, the
 * terms-and-join flow and the lock on groups that already carry a request are checked on screen
 * through the Compose rule, and then in the joinRequests and users documents through requestsOf
 * and userOf. Every group name carries this instance's tag, so a search for the tag narrows the
 * list to this test's groups even when other documents stay in the shared store. Each test signs
 * in and seeds its data before opening discovery, and setUp and tearDown sign out and close the
 * apps around it.
 */
package com.talteto.online_bc_kunjkheda.discovery

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ActivityScenario
import com.talteto.online_bc_kunjkheda.MainActivity
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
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
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every test follows the same order: sign in, publish or seed, open discovery, then search.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFlowTest {
    /**
     * The empty rule launches no activity; launchApp supplies one, and the rule only finds and
     * drives its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Eight characters of a random UUID; JUnit builds a new instance for each test, so every test
     * gets its own tag.
     */
    private val tag = UUID.randomUUID().toString().take(8)

    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() = signOut()

    @After
    fun tearDown() = closeApps()

    @Test
    fun openGroupsNewestFirstAndSearchByGroupOrAdmin() {
        signIn(newPhone(), "Meera")
        // The closed group below is published a day in the future, so it would sort to the top if
        // closed groups were listed; its absence shows that status, not recency, hides it.
        val older = publish("Older-$tag", admin = "Admin-$tag", publishedAt = Date(System.currentTimeMillis() - DAY))
        val newer = publish("Newer-$tag")
        publish("Closed-$tag", publishedAt = Date(System.currentTimeMillis() + DAY), status = "CLOSED")
        openDiscovery()

        search(tag)
        compose.waitForText(newer.groupName)
        // Compares the vertical positions of two rows: a smaller top means higher on screen, so
        // newest-first puts the group published now above the one published a day earlier.
        val top = { name: String -> compose.onNodeWithText(name).getUnclippedBoundsInRoot().top }
        assertTrue(top(newer.groupName) < top(older.groupName))
        compose.onNodeWithText("Closed-$tag").assertDoesNotExist()

        // Lowercase "admin" against the stored "Admin-$tag" shows the search also matches admin
        // names regardless of case. The newer group keeps the default admin "Admin", so it drops
        // out.
        search("admin-$tag")
        compose.onNodeWithText(older.groupName).assertExists()
        compose.onNodeWithText(newer.groupName).assertDoesNotExist()

        search("Nothing-$tag")
        compose.onNodeWithText("No groups found").assertExists()
    }

    @Test
    fun filtersSplitByStartWithin30DaysAndTwelveMonths() {
        signIn(newPhone(), "Kiran")
        // Soon starts in 10 days and lasts 11 months, Started began 5 days ago and lasts 6, and
        // Later starts in 40 days and lasts 12.
        val soon = publish("Soon-$tag", startsInDays = 10, months = 11)
        val started = publish("Started-$tag", startsInDays = -5, months = 6)
        val later = publish("Later-$tag", startsInDays = 40, months = 12)
        val all = listOf(soon, started, later)
        openDiscovery()
        search(tag)
        compose.waitForText(later.groupName)

        // Starting soon keeps only Soon: Started has already begun and Later is past 30 days. Long
        // term keeps only the 12-month group, and Short term keeps the 11- and 6-month ones.
        showsOnly(all, "Starting soon", soon)
        showsOnly(all, "Long term", later)
        showsOnly(all, "Short term", soon, started)
        showsOnly(all, "Open", soon, started, later)
        showsOnly(all, "All", soon, started, later)
    }

    @Test
    fun joinThroughTermsWritesRequestAndConfirmsWithGroupName() {
        val uid = signIn(newPhone(), "Asha")
        val group = publish("Join-$tag")
        val direct = publish("Direct-$tag")
        val app = openDiscovery()
        search(group.groupName)
        acceptTermsAndSubmit()
        compose.waitForText("Your request to join ${group.groupName} was sent to the group admin for review.")

        // The user's only request, named from the sign-in profile ("Asha") and left PENDING for
        // the admin.
        val request = requestsOf(uid).single()
        assertEquals(Triple(group.groupId, "Asha", "PENDING"), Triple(request.groupId, request.userName, request.requestStatus))
        // The users document must list the new request id as well.
        assertEquals(listOf(request.requestId), userOf(uid).joinRequestIds)

        compose.onNodeWithText("Browse more groups").performClick()
        compose.waitForText("Find a group")
        search(group.groupName)
        // Back in discovery, the group shows the request's status in place of the join button.
        compose.waitForText("Your request: PENDING")
        compose.onNodeWithText("View terms & join").assertDoesNotExist()

        // DiscoveryViewModel.joinGroup submits a request as the user named in users/{uid}.
        lateinit var viewModel: DiscoveryViewModel
        // The activity-scoped DiscoveryViewModel, so joinGroup can be called without the terms
        // screen.
        app.onActivity { viewModel = ViewModelProvider(it)[DiscoveryViewModel::class.java] }
        // joinGroup takes the request's name from the loaded user, so the test waits for it first.
        compose.waitUntil { viewModel.uiState.value.user != null }
        viewModel.joinGroup(direct)
        // The write is asynchronous, so the test polls until the second request is stored.
        compose.waitUntil { requestsOf(uid).size == 2 }
        val joined = requestsOf(uid).single { it.groupId == direct.groupId }
        assertEquals("Asha" to "PENDING", joined.userName to joined.requestStatus)
        // Compared as a set because the order of ids in joinRequestIds is not checked.
        assertEquals(setOf(request.requestId, joined.requestId), userOf(uid).joinRequestIds.toSet())
    }

    @Test
    fun pendingOrApprovedRequestLocksGroupRejectedOneAllowsNewRequest() {
        val uid = signIn(newPhone(), "Ravi")
        val pending = publish("Pending-$tag")
        val approved = publish("Approved-$tag")
        val rejected = publish("Rejected-$tag")
        seedRequest(uid, pending, "PENDING")
        seedRequest(uid, approved, "APPROVED")
        seedRequest(uid, rejected, "REJECTED")
        val app = openDiscovery()
        search(tag)
        // Only the rejected group offers a join button; the pending and approved ones are locked,
        // so exactly one button remains.
        compose.waitForText("Your request: REJECTED")
        compose.onAllNodesWithText("View terms & join").assertCountEquals(1)

        // With one button on screen, acceptTermsAndSubmit re-requests the rejected group.
        acceptTermsAndSubmit()
        compose.waitForText("Your request to join ${rejected.groupName} was sent to the group admin for review.")
        // The old REJECTED request is kept and a new PENDING one is added; sorting makes the check
        // independent of query order.
        assertEquals(
            listOf("PENDING", "REJECTED"),
            requestsOf(uid).filter { it.groupId == rejected.groupId }.map { it.requestStatus }.sorted()
        )
        compose.onNodeWithText("View my requests").performClick()
        compose.waitForText("Find a group")

        // The terms screen of a group with a live request shows its controls locked.
        app.onActivity {
            // A terms view model for the pending group, built as if navigation had passed its id.
            val terms = termsViewModel(it, pending.groupId)
            // Replaces the activity's content with the terms screen alone, skipping navigation.
            it.setContent { TermsAndConditionsScreen(terms, onBack = {}, onSubmitted = {}) }
        }
        compose.waitForText("Already requested")
        compose.onNodeWithText("Already requested").assertIsNotEnabled()
        // The accept checkbox is disabled along with the submit button.
        compose.onNode(isToggleable()).assertIsNotEnabled()
    }

    private fun openDiscovery(): ActivityScenario<MainActivity> =
        launchApp().also {
            scenario = it
            compose.waitForText("Find a group")
        }

    /**
     * Assumes the search field is the only node that takes text; onNode fails when more than one
     * matches. Replacing, not appending, clears the previous query.
     */
    private fun search(query: String) = compose.onNode(hasSetTextAction()).performTextReplacement(query)

    private fun showsOnly(all: List<PublishedGroup>, chip: String, vararg shown: PublishedGroup) {
        // The chip row can run off screen, so the chip is scrolled into view before the click.
        compose.onNodeWithText(chip).performScrollTo().performClick()
        for (group in all) {
            val node = compose.onNodeWithText(group.groupName)
            // Checks every group both ways: chosen groups must be listed and the rest must be
            // absent.
            if (group in shown) node.assertExists() else node.assertDoesNotExist()
        }
    }

    /** Opens the only offered terms from discovery, reads them to the end, accepts and confirms. */
    private fun acceptTermsAndSubmit() {
        compose.onNodeWithText("View terms & join").performScrollTo().performClick()
        compose.waitForText("End of terms")
        compose.onNodeWithText("Scroll down to accept").assertExists()
        // The accept checkbox is not on screen until the terms have been scrolled to the end.
        compose.onNode(isToggleable()).assertDoesNotExist()
        // The scroll container is the one that holds the terms' end; one ScrollBy of a million
        // pixels reaches the bottom in a single action.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("End of terms")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 1_000_000f) }
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Submit request").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForText("Request submitted")
    }

    /**
     * Puts groupId into the creation extras under DEFAULT_ARGS_KEY, where the default factory
     * reads a view model's arguments.
     */
    private fun termsViewModel(activity: MainActivity, groupId: String): TermsViewModel {
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        extras[DEFAULT_ARGS_KEY] = Bundle().apply { putString("groupId", groupId) }
        // Keyed by group id, so each group gets its own instance and none is reused from the
        // class's default key.
        return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)
            .get(groupId, TermsViewModel::class.java)
    }

    private fun publish(
        name: String,
        admin: String = "Admin",
        startsInDays: Int = 10,
        months: Int = 11,
        publishedAt: Date = Date(),
        status: String = "OPEN"
    ): PublishedGroup {
        val group = PublishedGroup(
            groupId = "pg-" + UUID.randomUUID(),
            groupName = name,
            adminName = admin,
            startingDate = Date(System.currentTimeMillis() + startsInDays * DAY),
            totalAmount = 1_100_000,
            monthlyContribution = 100_000,
            durationMonths = months,
            maxMembers = 11,
            status = status,
            termsAndConditions = "Pay by the 5th of every month.\n".repeat(60),
            publishedAt = publishedAt
        )
        firestore.collection("publishedGroups").document(group.groupId).set(group)
        return group
    }

    /**
     * Seeds a request of the given status straight into joinRequests, bypassing the join flow.
     */
    private fun seedRequest(uid: String, group: PublishedGroup, status: String) {
        val id = "jr-" + UUID.randomUUID()
        firestore.collection("joinRequests").document(id).set(
            JoinRequest(requestId = id, userId = uid, groupId = group.groupId, requestStatus = status, submittedAt = Date())
        )
    }

    /**
     * Reads the task's result at once, without waiting.
     */
    private fun requestsOf(uid: String): List<JoinRequest> =
        firestore.collection("joinRequests").whereEqualTo("userId", uid).get().result.toObjects(JoinRequest::class.java)

    private fun userOf(uid: String): User =
        firestore.collection("users").document(uid).get().result.toObject(User::class.java)!!

    private companion object {
        /**
         * 24 × 60 × 60 × 1000 milliseconds in a day.
         */
        const val DAY = 86_400_000L
    }
}
