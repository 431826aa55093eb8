/*
 * Loads the signed-in user's group ledger into one state flow and derives a member list narrowed
 * by search text and payment status. A load resolves a group id, then combines the member and
 * group streams and writes their latest results into the state. Search and filter only change
 * state; refresh also restarts the load.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetCurrentUserGroupUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LedgerViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val memberRepository: MemberRepository,
    private val groupRepository: GroupRepository,
    private val getCurrentUserGroupUseCase: GetCurrentUserGroupUseCase
) : ViewModel() {

    internal val _uiState = MutableStateFlow(LedgerUiState())
    val uiState: StateFlow<LedgerUiState> = _uiState

    /**
     * Kept so the next load can cancel the previous collection; null until the first load.
     */
    private var loadJob: Job? = null

    /**
     * Recomputed on every state change. An empty query or null status passes every member on that
     * test; query "ram" keeps Ram and Shriram, case ignored.
     */
    val filteredMembers: StateFlow<List<Member>> =
        _uiState
            .map { state ->
                state.members.filter { m ->
                    (state.searchQuery.isEmpty() ||
                     m.name.contains(state.searchQuery, ignoreCase = true)) &&
                    (state.filterStatus == null ||
                     m.paymentStatus == state.filterStatus)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Without a signed-in user at construction, currentUserId stays empty and no load starts.
     */
    init {
        val uid = authRepository.currentUser()?.uid
        if (uid != null) {
            _uiState.update { it.copy(currentUserId = uid) }
            loadData()
        }
    }

    private fun loadData() {
        authRepository.currentUser() ?: return
        // A refresh replaces the running collection rather than adding another beside it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The ledger is that of the signed-in user's first active group; with none, nothing loads.
            val groupId = getCurrentUserGroupUseCase() ?: return@launch
            // Set only after a group id is found, so with no group the flag stays false.
            _uiState.update { it.copy(isLoading = true) }
            // Emits once both streams have a value, then on each emission from either. A member
            // error empties the list and sets the message; a group error only leaves group null.
            // The collect keeps this running until cancelled.
            combine(
                memberRepository.getMembers(groupId),
                groupRepository.getGroup(groupId)
            ) { mResult, gResult ->
                _uiState.update { s ->
                    s.copy(
                        members   = (mResult as? Result.Success)?.data ?: emptyList(),
                        group     = (gResult as? Result.Success)?.data,
                        isLoading = false,
                        isRefreshing = false,
                        error     = (mResult as? Result.Error)?.exception?.message
                    )
                }
            }.collect()
        }
    }

    /**
     * Each refresh cancels the running collection and starts a new one.
     */
    fun refresh() = _uiState.update { it.copy(isRefreshing = true) }.also { loadData() }
    fun search(query: String) = _uiState.update { it.copy(searchQuery = query) }
    /**
     * Choosing the active status again clears it: with S active, filter(S) gives null, filter(T)
     * gives T.
     */
    fun filter(status: PaymentStatus?) = _uiState.update { s ->
        s.copy(filterStatus = if (s.filterStatus == status) null else status)
    }
}
