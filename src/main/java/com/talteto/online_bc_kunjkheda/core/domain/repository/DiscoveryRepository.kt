/*
 * Declares how published groups are listed and how join requests are submitted, watched per user
 * or per group, and given a new status.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import kotlinx.coroutines.flow.Flow

interface DiscoveryRepository {
    fun getPublishedGroups(): Flow<Result<List<PublishedGroup>>>
    suspend fun submitJoinRequest(request: JoinRequest): Result<Unit>
    fun getUserJoinRequests(userId: String): Flow<Result<List<JoinRequest>>>
    fun getGroupJoinRequests(groupId: String): Flow<Result<List<JoinRequest>>>
    /**
     * status is a free String here, so the contract itself does not restrict which values a caller
     * may pass.
     */
    suspend fun updateJoinRequestStatus(requestId: String, status: String, adminUid: String): Result<Unit>
}
