/*
 * Connects the users/{uid} documents in Firestore with the Firebase Auth profile of the signed-in
 * user. getUser streams one document and turns a missing one into Error. updateProfile merges the
 * four profile fields into the document, then sets the Auth display name. updateFcmToken merges
 * only the push token.
 */
package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val firebaseAuth: FirebaseAuth
) : UserRepository {

    /**
     * Every snapshot emits, so if the document is deleted later the stream switches from Success
     * to Error without ending.
     */
    override fun getUser(uid: String): Flow<Result<User>> {
        return firestore.collection("users").document(uid)
            .snapshots()
            .map { snapshot ->
                val user = snapshot.toObject(User::class.java)
                if (user != null) Result.Success(user) else Result.Error(Exception("User not found"))
            }
    }

    override suspend fun updateProfile(user: User): Result<Unit> {
        return try {
            // Only the profile fields are merged in: callers may pass a user whose lists are empty
            // (the session user), which must not wipe activeGroupIds or joinRequestIds.
            val fields = mapOf(
                "uid" to user.uid,
                "displayName" to user.displayName,
                "phone" to user.phone,
                "email" to user.email
            )
            // Merge creates the document if it is absent; for a new user, the first save writes
            // just these four fields.
            firestore.collection("users").document(user.uid).set(fields, SetOptions.merge()).await()
            // The signed-in user's name (AuthRepository.currentUser) is the one the screens read.
            val request = UserProfileChangeRequest.Builder().setDisplayName(user.displayName).build()
            // This runs after the Firestore write, so if it fails the document already holds the
            // new name while the call still returns Error. With nobody signed in, this step is
            // skipped and the call still succeeds.
            firebaseAuth.currentUser?.updateProfile(request)?.await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun updateFcmToken(uid: String, token: String): Result<Unit> {
        return try {
            // Merge leaves every other field of the user document untouched and creates the
            // document if it does not exist yet.
            firestore.collection("users").document(uid)
                .set(mapOf("fcmToken" to token), SetOptions.merge())
                .await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
