/*
 * Drives a screen where the signed-in user reads a group's terms and asks to join it, using the
 * group id taken from saved state. On creation it marks loading, checks whether the user already
 * has a live request for that group, then keeps the group's published details in the UI state.
 * submitJoinRequest depends on that load, because it returns silently until a group has been
 * found. Every change goes through one MutableStateFlow, which is exposed read-only as uiState.
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TermsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val discoveryRepository: DiscoveryRepository,
    private val authRepository: AuthRepository,
    private val groupRepository: GroupRepository
) : ViewModel() {
    
    /**
     * checkNotNull throws IllegalStateException while the ViewModel is being built if the
     * "groupId" argument is missing.
     */
    private val groupId: String = checkNotNull(savedStateHandle.get<String>("groupId"))
    private val _uiState = MutableStateFlow(TermsUiState())
    val uiState: StateFlow<TermsUiState> = _uiState
    
    init {
        loadGroupData()
    }
    
    private fun loadGroupData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            
            // With no signed-in user the coroutine ends here, so isLoading stays true and no group
            // is loaded.
            val userId = authRepository.currentUser()?.uid ?: return@launch
            // Only the first emission is read, so a request made elsewhere after this screen opens
            // is not reflected. An error result leaves alreadyRequested false.
            val joinRequests = discoveryRepository.getUserJoinRequests(userId).first()
            
            if (joinRequests is Result.Success) {
                val alreadyRequested = joinRequests.data.any { 
                    // A PENDING request for this group sets the flag, but a REJECTED one is
                    // ignored, so the user can apply again.
                    it.groupId == groupId && it.requestStatus != "REJECTED" 
                }
                if (alreadyRequested) {
                    _uiState.update { it.copy(alreadyRequested = true) }
                }
            }
            
            // collectLatest keeps this coroutine running for the ViewModel's lifetime. Each
            // emission replaces group, and an error result or a group missing from the list sets
            // it to null.
            discoveryRepository.getPublishedGroups()
                .map { result ->
                    if (result is Result.Success) {
                        result.data.find { it.groupId == groupId }
                    } else null
                }
                .collectLatest { group ->
                    _uiState.update { it.copy(group = group, isLoading = false) }
                }
        }
    }
    
    fun submitJoinRequest() {
        val user = authRepository.currentUser() ?: return
        // A null group, whether still loading or not found, makes submission a no-op.
        val group = _uiState.value.group ?: return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true) }
            
            val request = JoinRequest(
                userId = user.uid,
                groupId = group.groupId,
                userName = user.displayName,
                userPhone = user.phone,
                requestStatus = "PENDING",
                submittedAt = Date(),
                termsVersion = "1.0",
                termsAcceptedDate = Date()
            )
            
            val result = discoveryRepository.submitJoinRequest(request)
            
            if (result is Result.Success) {
                _uiState.update { it.copy(isSubmitting = false, isSubmitted = true) }
            } else if (result is Result.Error) {
                // The message may be null, in which case error is stored as null.
                _uiState.update { it.copy(isSubmitting = false, error = result.exception.message) }
            }
        }
    }
}
