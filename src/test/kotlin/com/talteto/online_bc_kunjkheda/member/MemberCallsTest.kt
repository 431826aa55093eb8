/*
 * Calls the chat and group use cases directly against GroupRepositoryImpl and ChatRepositoryImpl,
 * both built over the shared firestore, with a Room DAO from the test application's context. Each
 * test writes a groups document under this instance's random id, calls a use case, then reads the
 * stored documents back to check what it wrote and what it refused. The UPI test needs no store
 * and checks the payment link string alone.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.talteto.online_bc_kunjkheda.core.data.RoomModule
import com.talteto.online_bc_kunjkheda.core.data.repository.ChatRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.data.repository.GroupRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import com.talteto.online_bc_kunjkheda.core.domain.usecase.MuteGroupChatUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.PinAnnouncementUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.SendMessageUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.TriggerUPIPaymentUseCase
import com.talteto.online_bc_kunjkheda.firestore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat and payment use cases over the app's own repositories and the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberCallsTest {
    /**
     * A random id per test instance, so the tests never share a group document.
     */
    private val groupId = "Group-" + UUID.randomUUID()
    private val groupDoc = firestore.collection("groups").document(groupId)
    private val groups = GroupRepositoryImpl(
        firestore,
        FirebaseAuth.getInstance(),
        RoomModule.provideGroupDao(RoomModule.provideDatabase(ApplicationProvider.getApplicationContext()))
    )
    private val chat = ChatRepositoryImpl(firestore)

    /**
     * Every message gets a fresh random id and is sent by "u1" as "Asha".
     */
    private fun message(text: String) = Message(UUID.randomUUID().toString(), "u1", "Asha", text)

    @Test
    fun mutedGroupRefusesMessages() = runBlocking {
        groupDoc.set(Group(groupId, "admin-1", "Kunj BC"))
        val send = SendMessageUseCase(chat, groups)
        // Sending succeeds while the group is unmuted, giving the stored "before" message.
        assertTrue(send(groupId, message("before")) is Result.Success)

        assertTrue(MuteGroupChatUseCase(groups)(groupId, true) is Result.Success)
        assertEquals(true, groupDoc.get().result["chatMuted"])
        // The name survives muting, so the mute updates only chatMuted rather than overwriting the
        // group.
        assertEquals("Kunj BC", groupDoc.get().result["name"])
        val refused = send(groupId, message("after"))
        assertEquals("Chat is muted by admin", (refused as Result.Error).exception.message)
        // Only "before" is stored: the refused send wrote nothing.
        assertEquals(listOf("before"), groupDoc.collection("messages").get().result.documents.map { it.getString("text") })

        // Muting a group with no document returns an error, not success.
        assertTrue(MuteGroupChatUseCase(groups)("missing-$groupId", true) is Result.Error)
    }

    @Test
    fun pinAndUnpinAnnouncement() = runBlocking {
        groupDoc.set(Group(groupId, "admin-1", "Kunj BC"))
        val notice = message("Pay by the 5th")
        chat.sendMessage(groupId, notice)
        val pin = PinAnnouncementUseCase(chat)

        assertTrue(pin(groupId, notice.id, true) is Result.Success)
        // Pinning copies the message's text into the group's pinnedMessage and marks the message
        // itself.
        assertEquals("Pay by the 5th", groupDoc.get().result["pinnedMessage"])
        assertEquals(true, groupDoc.collection("messages").document(notice.id).get().result["isPinned"])

        assertTrue(pin(groupId, notice.id, false) is Result.Success)
        // Unpinning leaves pinnedMessage null or absent, and the message's isPinned false.
        assertNull(groupDoc.get().result["pinnedMessage"])
        assertEquals(false, groupDoc.collection("messages").document(notice.id).get().result["isPinned"])

        // Pinning an id with no message document returns an error.
        assertTrue(pin(groupId, "no-such-message", true) is Result.Error)
    }

    @Test
    fun upiLink() {
        // Parameters come in the order pa, pn, am, cu, tn; the space in "Kunj BC" becomes %20, the
        // amount is kept as given, and the currency is always INR.
        assertEquals(
            "upi://pay?pa=kunj@upi&pn=Kunj%20BC&am=1000.00&cu=INR&tn=March",
            TriggerUPIPaymentUseCase()("kunj@upi", "Kunj BC", "1000.00", "March")
        )
    }
}
