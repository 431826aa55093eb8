/*
 * Declares the sign-in contract: suspend calls for Google and phone sign-in and logout, a
 * synchronous current-user lookup, and flows for managed groups and admin status.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    suspend fun loginWithGoogle(idToken: String): Result<Unit>
    suspend fun signInWithPhone(credential: Any, user: User? = null): Result<Unit>
    suspend fun logout()
    fun currentUser(): User?
    fun getManagedGroups(): Flow<Result<List<String>>>
    fun isAdmin(): Flow<Boolean>
}
