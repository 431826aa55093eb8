/*
 * Drives the admin join-request screen. loadRequests streams one group's requests into a
 * StateFlow, and approveRequest or rejectRequest write status changes through the repositories.
 * Approval chains three writes (request status, member record, the user's active group list), and
 * on any exception tries to undo the first two. State changes go through update, so coroutines
 * changing different fields don't overwrite each other.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@HiltViewModel
class AdminJoinRequestViewModel @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val authRepository: AuthRepository,
    private val memberRepository: MemberRepository,
    private val firestore: FirebaseFirestore
) : ViewModel() {

    /**
     * The mutable flow stays private; callers get the same object typed as a read-only StateFlow.
     */
    private val _uiState = MutableStateFlow(AdminRequestsUiState())
    val uiState: StateFlow<AdminRequestsUiState> = _uiState

    /**
     * Holds the one live request collector, so a new loadRequests call can cancel the old one.
     */
    private var requestsJob: Job? = null

    fun loadRequests(groupId: String) {
        // The previous group's collector is cancelled, so only the selected group's requests are
        // shown.
        requestsJob?.cancel()
        requestsJob = viewModelScope.launch {
            // Result.Loading leaves this flag untouched, so it stays true until the first Success
            // or Error arrives.
            _uiState.update { it.copy(isLoading = true) }
            discoveryRepository.getGroupJoinRequests(groupId).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // The list is replaced, not merged. A stale error is not cleared, and
                        // after switching groups the old group's list shows until the new group's
                        // first Success.
                        _uiState.update { it.copy(requests = result.data, isLoading = false) }
                    }
                    is Result.Loading -> Unit
                    is Result.Error -> {
                        _uiState.update { it.copy(isLoading = false, error = result.exception.message) }
                    }
                }
            }
        }
    }

    /**
     * Steps run in order and stop at the first failure; the request's status and the member are
     * then put back, so no request stays approved without the member or user link.
     */
    fun approveRequest(request: JoinRequest) {
        // With no signed-in user nothing happens; the admin id is passed with each status write.
        val adminId = authRepository.currentUser()?.uid ?: return
        viewModelScope.launch {
            try {
                // 1. Mark Request Approved
                (discoveryRepository.updateJoinRequestStatus(request.requestId, "APPROVED", adminId) as? Result.Error)?.let { throw it.exception }
                
                // 2. Add Member to Group
                val newMember = Member(
                    userId = request.userId,
                    name = request.userName,
                    phone = request.userPhone,
                    joinDate = System.currentTimeMillis(),
                    paymentStatus = PaymentStatus.PENDING,
                    isPrizeTaken = false
                )
                (memberRepository.addMember(request.groupId, newMember) as? Result.Error)?.let { throw it.exception }

                // 3. Add groupId to User's activeGroupIds
                firestore.collection("users").document(request.userId)
                    .update("activeGroupIds", FieldValue.arrayUnion(request.groupId))
                    .await()
            } catch (e: Exception) {
                // Undo the approval: the request gets its earlier status back and the member entry
                // goes.
                discoveryRepository.updateJoinRequestStatus(request.requestId, request.requestStatus, adminId)
                // Both undo calls run whatever step failed, including a failure in step 1, before
                // any member was added.
                memberRepository.removeMember(request.groupId, request.userId)
                // isLoading is untouched because approval never sets it.
                _uiState.update { it.copy(error = e.message) }
            }
        }
    }

    fun rejectRequest(request: JoinRequest, reason: String) {
        val adminId = authRepository.currentUser()?.uid ?: return
        viewModelScope.launch {
            // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared first.
            discoveryRepository.updateJoinRequestStatus(request.requestId, "REJECTED", adminId)
        }
    }
}
