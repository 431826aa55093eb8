/*
 * Reads and writes a group's chat in Firestore under groups/{groupId}/messages and returns Result
 * values instead of throwing. getMessages streams the whole collection, newest first. sendMessage
 * writes each message as a document named by its id. pinMessage flags one message and copies its
 * text onto the group document in a single batch.
 */
package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore
) : ChatRepository {

    /**
     * Each snapshot becomes one Success holding every message in descending timestamp order. The
     * map itself never produces an Error value.
     */
    override fun getMessages(groupId: String): Flow<Result<List<Message>>> {
        return firestore.collection("groups").document(groupId).collection("messages")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .snapshots()
            .map { snapshot ->
                Result.Success(snapshot.toObjects(Message::class.java))
            }
    }

    /**
     * Setting an id that already exists overwrites that message document completely.
     */
    override suspend fun sendMessage(groupId: String, message: Message): Result<Unit> {
        return try {
            // Stored under its own id, so pinMessage can find it by message id.
            firestore.collection("groups").document(groupId).collection("messages")
                .document(message.id).set(message).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * When pinning, the message is read first so that its text can go into the batch. When
     * unpinning, no read is made and null is written.
     */
    override suspend fun pinMessage(groupId: String, messageId: String, isPinned: Boolean): Result<Unit> {
        return try {
            val groupRef = firestore.collection("groups").document(groupId)
            val messageRef = groupRef.collection("messages").document(messageId)
            // Pinning shows the message's text as the group's pinned message; unpinning clears it.
            val pinnedText = if (isPinned) messageRef.get().await().getString("text") else null
            // The two updates commit together, so a failed commit changes neither the message nor
            // the group. Firestore's update also fails if either document does not exist, which
            // ends here as Error.
            val batch = firestore.batch()
            batch.update(messageRef, "isPinned", isPinned)
            batch.update(groupRef, "pinnedMessage", pinnedText)
            batch.commit().await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
