package com.talteto.online_bc_kunjkheda.core.data.repository

import com.talteto.online_bc_kunjkheda.core.data.dao.GroupDao
import com.talteto.online_bc_kunjkheda.core.data.entity.toDomain
import com.talteto.online_bc_kunjkheda.core.data.entity.toEntity
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val firebaseAuth: FirebaseAuth,
    internal val groupDao: GroupDao
) : GroupRepository {
    override fun getGroup(groupId: String): Flow<Result<Group>> = flow {
        // Try local database first
        val localFlow = groupDao.getGroupById(groupId).mapNotNull { entity ->
            entity?.let { Result.Success(it.toDomain()) }
        }
        // Firestore flow that caches each snapshot locally; "not found" is reported only while
        // Room has no row, so a cached group stays visible
        val remoteFlow = firestore.collection("groups").document(groupId).snapshots().mapNotNull { snapshot ->
            val group = snapshot.toObject(Group::class.java)
            if (group != null) {
                groupDao.insertGroup(group.toEntity())
                Result.Success(group)
            } else if (groupDao.getGroupById(groupId).first() == null) {
                Result.Error(Exception("Group not found"))
            } else null
        }
        // No Loading is emitted, so a caller's first() gets the cached row, the first remote
        // snapshot or "Group not found".
        emitAll(merge(localFlow, remoteFlow))
    }

    fun getGroupSync(groupId: String): Flow<Result<Group>> {
        val sync = firestore.collection("groups").document(groupId).snapshots().onEach { snapshot ->
            val group = snapshot.toObject(Group::class.java)
            if (group != null) {
                groupDao.insertGroup(group.toEntity())
            }
        }
        // The result comes only from the local table, so a missing row keeps reporting Loading
        // rather than an error; the remote snapshots are collected alongside to fill it.
        return channelFlow {
            launch { sync.collect() }
            groupDao.getGroupById(groupId).map { entity ->
                if (entity != null) Result.Success(entity.toDomain()) else Result.Loading
            }.collect { send(it) }
        }
    }

    override suspend fun updateGroup(group: Group): Result<Unit> {
        return try {
            // Firestore is written before Room, so a failed remote write leaves the local copy
            // unchanged.
            firestore.collection("groups").document(group.groupId).set(group).await()
            groupDao.insertGroup(group.toEntity())
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun createGroup(group: Group): Result<String> {
        return try {
            // If groupId is empty, let Firestore generate one, otherwise use the provided one
            val groupDocRef = if (group.groupId.isEmpty()) {
                firestore.collection("groups").document()
            } else {
                firestore.collection("groups").document(group.groupId)
            }

            // Ensure the document contains the final ID
            val finalId = groupDocRef.id
            // The stored document carries the same ID as its path, including an ID that Firestore
            // just generated.
            val finalGroup = group.copy(groupId = finalId)

            groupDocRef.set(finalGroup).await()

            // Update the current admin's managedGroups list
            val currentAdminUid = firebaseAuth.currentUser?.uid
            // With no signed-in user, the group is still created and cached, but no admins
            // document is touched.
            if (currentAdminUid != null) {
                val adminDocRef = firestore.collection("admins").document(currentAdminUid)
                val adminDoc = adminDocRef.get().await()
                // A missing admin document or a managedGroups field that is not a list is read as
                // an empty list, so the new ID becomes its only entry.
                val currentManagedGroups = adminDoc.get("managedGroups") as? List<String> ?: emptyList()
                // Merged, so the admin document's other fields stay.
                adminDocRef.set(mapOf("managedGroups" to currentManagedGroups + finalGroup.groupId), SetOptions.merge()).await()
            }
            // The local row is written only after both remote writes succeed, so a failure in
            // either leaves Room untouched and returns Result.Error.
            groupDao.insertGroup(finalGroup.toEntity())
            Result.Success(finalGroup.groupId)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
    override suspend fun deleteGroup(groupId: String): Result<Unit> {
        return try {
            // The Room row goes first, so the Firestore delete that follows makes getGroup report
            // "Group not found" rather than keep showing the cached group.
            groupDao.deleteGroupById(groupId)
            firestore.collection("groups").document(groupId).delete().await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
