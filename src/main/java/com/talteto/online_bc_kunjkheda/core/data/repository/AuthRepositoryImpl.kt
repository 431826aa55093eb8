/*
 * Signs users in through Firebase Authentication with a phone credential or a Google ID token, and
 * keeps a per-user profile in the Firestore "users" collection. Both sign-in paths end in
 * handleAuthSuccess, which stores a freshly fetched ID token and any groupId in SecureStorage.
 * logout signs out and clears that storage. isAdmin and getManagedGroups read "users" and "admins"
 * for the uid that is signed in when they are called, so they return admin data only after a
 * sign-in has succeeded.
 */
package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.data.source.SecureStorage
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val secureStorage: SecureStorage
) : AuthRepository {

    /**
     * The credential is cast from Any, so passing anything other than an AuthCredential throws a
     * ClassCastException, which the catch returns as Result.Error along with any Firebase failure.
     */
    override suspend fun signInWithPhone(credential: Any, user: User?): Result<Unit> {
        return try {
            val authCredential = credential as AuthCredential
            val authResult = firebaseAuth.signInWithCredential(authCredential).await()
            val firebaseUser = authResult.user ?: return Result.Error(Exception("Auth failed"))

            // When the phone number equals this fixed value, the step below also writes an
            // "admins" document for the uid, which the second check in isAdmin then finds.
            val isGlobalAdmin = firebaseUser.phoneNumber == "+910000000000"

            if (user != null) {
                val userWithMeta = user.copy(
                    uid = firebaseUser.uid,
                    phone = firebaseUser.phoneNumber ?: user.phone,
                    otpVerifiedAt = Date()
                )
                // set without merge replaces the whole document, so fields not carried in
                // userWithMeta are dropped, while uid, phone and otpVerifiedAt always come from
                // the signed-in account.
                firestore.collection("users").document(firebaseUser.uid).set(userWithMeta).await()
            } else {
                val userDoc = firestore.collection("users").document(firebaseUser.uid).get().await()
                if (!userDoc.exists()) {
                    val newUser = User(
                        uid = firebaseUser.uid,
                        phone = firebaseUser.phoneNumber ?: "",
                        otpVerifiedAt = Date()
                    )
                    firestore.collection("users").document(firebaseUser.uid).set(newUser).await()
                } else {
                    // update changes only these two fields and fails on a missing document, which
                    // is why existence is checked first and a minimal User is created otherwise.
                    firestore.collection("users").document(firebaseUser.uid)
                        .update("otpVerifiedAt", Date(), "phone", firebaseUser.phoneNumber).await()
                }
            }

            if (isGlobalAdmin) {
                firestore.collection("admins").document(firebaseUser.uid)
                    .set(mapOf("phone" to firebaseUser.phoneNumber), SetOptions.merge()).await()
            }

            // Runs after the profile writes, so the groupId read inside sees the document as just
            // written.
            handleAuthSuccess(firebaseUser)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun loginWithGoogle(idToken: String): Result<Unit> {
        return try {
            // The access token is passed as null, so only the ID token is used.
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            val authResult = firebaseAuth.signInWithCredential(credential).await()
            handleAuthSuccess(authResult.user)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    private suspend fun handleAuthSuccess(user: FirebaseUser?): Result<Unit> {
        if (user == null) return Result.Error(Exception("Auth failed"))
        
        // Passing true forces a token refresh from the server instead of using a cached one. A
        // null token is skipped and nothing is saved.
        val token = user.getIdToken(true).await().token
        token?.let { secureStorage.saveToken("auth_token", it) }

        val snapshot = firestore.collection("users").document(user.uid).get().await()
        // group_id is saved only when the field is a string, and an earlier stored value is not
        // removed here.
        snapshot.getString("groupId")?.let { secureStorage.saveToken("group_id", it) }

        return Result.Success(Unit)
    }

    /**
     * Built from the auth profile alone, with no Firestore read, so other User fields keep their
     * defaults.
     */
    override fun currentUser(): User? {
        val firebaseUser = firebaseAuth.currentUser ?: return null
        return User(
            uid = firebaseUser.uid,
            displayName = firebaseUser.displayName ?: "",
            phone = firebaseUser.phoneNumber ?: "",
            email = firebaseUser.email ?: ""
        )
    }

    override suspend fun logout() {
        firebaseAuth.signOut()
        secureStorage.clearAll()
    }

    /**
     * Emits exactly one value. A non-empty isAdminOf list wins, then the existence of an "admins"
     * document is checked. Read errors count as false, but cancellation is rethrown so that
     * cancelling the collector still stops the flow.
     */
    override fun isAdmin(): Flow<Boolean> = flow {
        val uid = firebaseAuth.currentUser?.uid
        if (uid == null) {
            emit(false)
            return@flow
        }

        // Check 1: user document has a non-empty isAdminOf list
        val isAdminOfSystem = try {
            val userDoc = firestore.collection("users").document(uid).get().await()
            val isAdminOf = userDoc.get("isAdminOf") as? List<*>
            isAdminOf != null && isAdminOf.isNotEmpty()
        } catch (e: Exception) { 
            if (e is CancellationException) throw e
            false 
        }

        if (isAdminOfSystem) {
            emit(true)
            return@flow
        }

        // Check 2: document in the admins collection
        val isAdminLegacy = try {
            val adminDoc = firestore.collection("admins").document(uid).get().await()
            adminDoc.exists()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }

        emit(isAdminLegacy)
    }

    /**
     * Unlike isAdmin, this stays live and re-emits on every snapshot change. A missing document
     * gives an empty list. A managedGroups field that is not a list also gives an empty list, and
     * its elements are not type-checked.
     */
    override fun getManagedGroups(): Flow<Result<List<String>>> {
        val uid = firebaseAuth.currentUser?.uid ?: return flow { 
            emit(Result.Error(Exception("Not logged in"))) 
        }
        
        return firestore.collection("admins").document(uid)
            .snapshots()
            .map { snapshot ->
                if (!snapshot.exists()) {
                    Result.Success(emptyList())
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val groups = snapshot.get("managedGroups") as? List<String> ?: emptyList()
                    Result.Success(groups)
                }
            }
    }
}
