/*
 * Reads and writes group discovery data in Firestore, returning everything wrapped in Result. It
 * offers live lists of open published groups and of join requests, either by user or by group.
 * Submitting a request creates the request document and appends its id to the user's
 * joinRequestIds, both in one batch. Reviewing a request later stamps the status, reviewer and
 * review time onto that same document.
 */
package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscoveryRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore
) : DiscoveryRepository {
 
    /**
     * Emits the newest groups first, on every snapshot change. The map only ever produces Success,
     * so a listener failure surfaces as a flow exception rather than Result.Error.
     */
    override fun getPublishedGroups(): Flow<Result<List<PublishedGroup>>> {
        return firestore.collection("publishedGroups")
            .whereEqualTo("status", "OPEN")
            .orderBy("publishedAt", Query.Direction.DESCENDING)
            .snapshots()
            .map { snapshot ->
                Result.Success(snapshot.toObjects(PublishedGroup::class.java))
            }
    }
 
    override suspend fun submitJoinRequest(request: JoinRequest): Result<Unit> {
        return try {
            val batch = firestore.batch()
 
            // document() with no path generates the id locally, so the id can be stored inside the
            // request before anything is written.
            val requestRef = firestore.collection("joinRequests").document()
            val finalRequest = request.copy(
                requestId = requestRef.id,
                submittedAt = Date()
            )
            // Both batch writes commit atomically: if the user document is missing, the update
            // fails and no request is created. arrayUnion never adds a duplicate id.
            batch.set(requestRef, finalRequest)
 
            val userRef = firestore.collection("users").document(request.userId)
            batch.update(userRef, "joinRequestIds", FieldValue.arrayUnion(requestRef.id))
 
            // Any commit failure is thrown here and returned as Result.Error.
            batch.commit().await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
 
    override fun getUserJoinRequests(userId: String): Flow<Result<List<JoinRequest>>> {
        return firestore.collection("joinRequests")
            .whereEqualTo("userId", userId)
            .orderBy("submittedAt", Query.Direction.DESCENDING)
            .snapshots()
            .map { snapshot ->
                Result.Success(snapshot.toObjects(JoinRequest::class.java))
            }
    }
 
    /**
     * Ascending order shows the earliest applicant first, unlike the per-user list.
     */
    override fun getGroupJoinRequests(groupId: String): Flow<Result<List<JoinRequest>>> {
        return firestore.collection("joinRequests")
            .whereEqualTo("groupId", groupId)
            .orderBy("submittedAt", Query.Direction.ASCENDING)
            .snapshots()
            .map { snapshot ->
                Result.Success(snapshot.toObjects(JoinRequest::class.java))
            }
    }
 
    override suspend fun updateJoinRequestStatus(
        requestId: String,
        status: String,
        adminUid: String
    ): Result<Unit> {
        return try {
            // Only the three named fields change, and the call fails if the request document does
            // not exist.
            firestore.collection("joinRequests")
                .document(requestId)
                .update(
                    "requestStatus", status,
                    "reviewedAt", Date(),
                    "reviewedBy", adminUid
                )
                .await()
 
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
