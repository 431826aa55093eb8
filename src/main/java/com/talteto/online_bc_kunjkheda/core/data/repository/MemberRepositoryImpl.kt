/*
 * Keeps a group's membership in Firestore at groups/{groupId}/members, one document per user id,
 * and wraps each call in Result. getMembers streams the full list, and addMember writes a whole
 * Member. The other three methods each touch one document by user id: updatePaymentStatus and
 * assignTurn change one field, and removeMember deletes the document.
 */
package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemberRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore
) : MemberRepository {

    /**
     * The one place that builds the collection path; every method goes through it.
     */
    private fun members(groupId: String): CollectionReference =
        firestore.collection("groups").document(groupId).collection("members")

    /**
     * Each snapshot becomes one Success with the whole member list, in Firestore's default
     * document order.
     */
    override fun getMembers(groupId: String): Flow<Result<List<Member>>> {
        return members(groupId)
            .snapshots()
            .map { snapshot ->
                Result.Success(snapshot.toObjects(Member::class.java))
            }
    }

    override suspend fun addMember(groupId: String, member: Member): Result<Unit> {
        return try {
            // Keyed by userId, so adding an existing member replaces the stored record.
            members(groupId).document(member.userId).set(member).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun updatePaymentStatus(groupId: String, userId: String, status: PaymentStatus): Result<Unit> {
        return try {
            // The enum is stored as its name string, so PaymentStatus.OVERDUE becomes "OVERDUE",
            // which Firestore maps back into Member.paymentStatus. update requires the document to
            // exist, so an unknown user id ends as Error.
            members(groupId).document(userId).update("paymentStatus", status.name).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun assignTurn(groupId: String, userId: String, turnNumber: Int): Result<Unit> {
        return try {
            // turnNumber is written as given, with no comparison to other members' turns; a
            // missing member document ends as Error.
            members(groupId).document(userId).update("turn", turnNumber).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun removeMember(groupId: String, userId: String): Result<Unit> {
        return try {
            // Firestore reports success even when no document has this user id, so removing twice
            // returns Success both times.
            members(groupId).document(userId).delete().await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
