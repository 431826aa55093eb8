/*
 * Tests the data layer directly: use cases, repositories and FcmService, built through the app's
 * DI module functions over Firestore and a Room database created fresh for each test. Tests run
 * inside runBlocking and sign in wherever a user is needed; tearDown closes the database.
 * Repository calls return Result, which data() unwraps. The group tests check that the Firestore
 * and Room copies agree, and the parcel test writes User and PublishedGroup to a Parcel and reads
 * them back.
 */
package com.talteto.online_bc_kunjkheda.data

import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.snapshots
import com.talteto.online_bc_kunjkheda.authRepository
import com.talteto.online_bc_kunjkheda.core.data.AppDatabase
import com.talteto.online_bc_kunjkheda.core.data.FirebaseModule
import com.talteto.online_bc_kunjkheda.core.data.RoomModule
import com.talteto.online_bc_kunjkheda.core.data.entity.toDomain
import com.talteto.online_bc_kunjkheda.core.data.repository.DiscoveryRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.data.repository.GroupRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.data.repository.MemberRepositoryImpl
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AddGroupMemberUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AssignTurnUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetCurrentUserGroupUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetGroupMembersUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.RemoveGroupMemberUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.UpdatePaymentStatusUseCase
import com.talteto.online_bc_kunjkheda.core.notifications.FcmService
import com.talteto.online_bc_kunjkheda.firestore
import com.talteto.online_bc_kunjkheda.newPhone
import com.talteto.online_bc_kunjkheda.signIn
import com.talteto.online_bc_kunjkheda.signOut
import com.talteto.online_bc_kunjkheda.userRepository
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Repositories built as the DI modules build them, over the Firestore stand-in and a real Room database. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        signOut()
        // Built by provideDatabase as the app builds it, new for each test and closed in tearDown.
        db = RoomModule.provideDatabase(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = db.close()

    private fun doc(collection: String, id: String) = firestore.collection(collection).document(id)

    /**
     * Casts to Success, so an Error result fails the test with a ClassCastException.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun currentUserGroupIsFirstActiveGroupOfSignedInUser() = runBlocking<Unit> {
        val useCase = GetCurrentUserGroupUseCase(authRepository(), userRepository())
        // While signed out, the use case returns null.
        assertNull(useCase())
        val uid = signIn(newPhone(), "Ravi")
        // With two active groups, the first in the list is the current group.
        doc("users", uid).update("activeGroupIds", listOf("g-first", "g-second"))
        assertEquals("g-first", useCase())
    }

    @Test
    fun memberUseCasesPassThroughToMemberRepository() = runBlocking<Unit> {
        val members = MemberRepositoryImpl(firestore)
        val groupId = "Group-" + UUID.randomUUID()
        val member = Member(userId = "u1", name = "Asha", phone = "9000000001", turn = 1)
        // Add, then a turn change from 1 to 4, then PAID, each addressing the member document by
        // userId u1.
        AddGroupMemberUseCase(members)(groupId, member)
        AssignTurnUseCase(members)(groupId, "u1", 4)
        UpdatePaymentStatusUseCase(members)(groupId, "u1", PaymentStatus.PAID)
        assertEquals(
            listOf(member.copy(turn = 4, paymentStatus = PaymentStatus.PAID)),
            GetGroupMembersUseCase(members)(groupId).first().data()
        )
        // After removal the members flow emits an empty list.
        RemoveGroupMemberUseCase(members)(groupId, "u1")
        assertEquals(emptyList<Member>(), GetGroupMembersUseCase(members)(groupId).first().data())
        // A member who is gone cannot be updated: the caller gets an Error to restore its row by.
        assertTrue(UpdatePaymentStatusUseCase(members)(groupId, "u1", PaymentStatus.PENDING) is Result.Error)
    }

    @Test
    fun newFcmTokenIsStoredForSignedInUser() = runBlocking<Unit> {
        val uid = signIn(newPhone())
        // create() runs the service's onCreate, so onNewToken is called on a created service.
        val service = Robolectric.buildService(FcmService::class.java).create()
        val token = "token-" + UUID.randomUUID()
        service.get().onNewToken(token)
        // Written on Dispatchers.IO: wait for the document to change.
        withTimeout(5_000) { doc("users", uid).snapshots().first { it.getString("fcmToken") == token } }
        // The service is destroyed once the token has been stored.
        service.destroy()
    }

    @Test
    fun createdGroupGetsIdAndJoinsAdminsManagedGroups() = runBlocking<Unit> {
        val uid = signIn(newPhone())
        // Seeding an older entry and a phone checks that the new id is appended to the list and
        // that phone is kept.
        doc("admins", uid).set(mapOf("phone" to "+910000000000", "managedGroups" to listOf("older")))
        val dao = RoomModule.provideGroupDao(db)
        val group = Group(adminId = uid, name = "Group-" + UUID.randomUUID(), upiVpa = "bc@upi", monthlyAmount = 500_000)
        // createGroup returns the generated id as its data.
        val id = GroupRepositoryImpl(firestore, FirebaseModule.provideFirebaseAuth(), dao).createGroup(group).data()
        val created = group.copy(groupId = id)
        assertTrue(id.isNotEmpty())
        // The stored group equals the input with only groupId filled in.
        assertEquals(created, doc("groups", id).get().result.toObject(Group::class.java))
        assertEquals(listOf("older", id), doc("admins", uid).get().result["managedGroups"])
        assertEquals("+910000000000", doc("admins", uid).get().result["phone"])
        assertEquals(created, dao.getGroupById(id).first()?.toDomain())
    }

    @Test
    fun getGroupServesRoomAndKeepsItInStepWithFirestore() = runBlocking<Unit> {
        val dao = RoomModule.provideGroupDao(db)
        val repository = GroupRepositoryImpl(firestore, FirebaseModule.provideFirebaseAuth(), dao)
        val group = Group("Group-" + UUID.randomUUID(), "admin-1", "Kunjkheda BC", "bc@upi", 100_000)

        // Published straight to Firestore (as AdminPublishGroupViewModel does): reaches the caller and Room.
        doc("groups", group.groupId).set(group)
        // getGroup's first emission already carries the Firestore copy, and Room holds it too.
        assertEquals(group, withTimeout(5_000) { repository.getGroup(group.groupId).first() }.data())
        assertEquals(group, dao.getGroupById(group.groupId).first()?.toDomain())

        // A later Firestore change reaches both as well.
        val muted = group.copy(chatMuted = true)
        doc("groups", group.groupId).set(muted)
        // Waits for the emission carrying the muted copy, skipping any that still hold the old
        // one.
        withTimeout(5_000) { repository.getGroup(group.groupId).first { it == Result.Success(muted) } }
        assertEquals(muted, dao.getGroupById(group.groupId).first()?.toDomain())

        val renamed = muted.copy(name = "Renamed BC")
        // updateGroup must write both stores, checked one after the other below.
        assertTrue(repository.updateGroup(renamed) is Result.Success)
        assertEquals(renamed, doc("groups", group.groupId).get().result.toObject(Group::class.java))
        assertEquals(renamed, dao.getGroupById(group.groupId).first()?.toDomain())

        // A group Firestore no longer holds stays served from Room; one neither holds is "not found".
        doc("groups", group.groupId).delete()
        // Once deleted from Firestore, the group is still served from Room.
        assertEquals(renamed, repository.getGroup(group.groupId).first().data())
        // An id found in neither store gives an Error.
        assertTrue(repository.getGroup("Group-" + UUID.randomUUID()).first() is Result.Error)

        // getGroupSync answers from Room and fills it from Firestore.
        val synced = group.copy(groupId = "Group-" + UUID.randomUUID())
        doc("groups", synced.groupId).set(synced)
        // first { it is Result.Success } skips any earlier non-Success emission.
        assertEquals(synced, withTimeout(5_000) { repository.getGroupSync(synced.groupId).first { it is Result.Success } }.data())
    }

    @Test
    fun joinRequestIsLinkedToAnExistingUserAndReviewed() = runBlocking<Unit> {
        val discovery = DiscoveryRepositoryImpl(firestore)
        val uid = signIn(newPhone(), "Meena")
        // An existing entry, earlier, checks that the new request id is appended after it.
        doc("users", uid).update("joinRequestIds", listOf("earlier"))
        val groupId = "Group-" + UUID.randomUUID()

        assertTrue(discovery.submitJoinRequest(JoinRequest(userId = uid, groupId = groupId)) is Result.Success)
        // single(): this fresh groupId has exactly one request, whose requestId was generated on
        // submit.
        val request = discovery.getGroupJoinRequests(groupId).first().data().single()
        assertEquals(listOf("earlier", request.requestId), doc("users", uid).get().result["joinRequestIds"])

        // No users document: the batch fails as a whole and leaves no request behind.
        val stranger = "user-" + UUID.randomUUID()
        // A userId with no users document makes the submit return Error.
        assertTrue(discovery.submitJoinRequest(JoinRequest(userId = stranger, groupId = groupId)) is Result.Error)
        // The group still lists only the first request.
        assertEquals(listOf(request), discovery.getGroupJoinRequests(groupId).first().data())

        assertTrue(discovery.updateJoinRequestStatus(request.requestId, "APPROVED", "admin-1") is Result.Success)
        val reviewed = discovery.getGroupJoinRequests(groupId).first().data().single()
        // reviewedAt is taken from the result because it is set during the update; every other
        // field must match.
        assertEquals(request.copy(requestStatus = "APPROVED", reviewedBy = "admin-1", reviewedAt = reviewed.reviewedAt), reviewed)
        assertNotNull(reviewed.reviewedAt)
    }

    @Test
    fun userAndPublishedGroupSurviveParcelRoundTrip() {
        // Every field is given a value, including Dates and lists, so any field the parcel code
        // loses shows up as an inequality.
        val user = User("u1", "Asha", "+919000000001", "asha@example.in", Date(1_700_000_000_000), listOf("r1"), listOf("g1", "g2"), listOf("g1"))
        val published = PublishedGroup(
            "g1", "Kunjkheda BC", "admin-1", "Ravi", "Monthly savings", Date(1_710_000_000_000), 1_200_000, 100_000,
            12, 12, 3, "OPEN", "Pay by the 5th", null, Date(1_700_000_000_000), Date(1_705_000_000_000)
        )
        assertEquals(user, roundTrip(user, User.CREATOR))
        assertEquals(published, roundTrip(published, PublishedGroup.CREATOR))
    }

    /**
     * Writes value, rewinds to position 0, reads it back with creator and recycles the parcel
     * after reading.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Reading must start at position 0, where writeToParcel began.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }
}
