/*
 * Keeps the groups the signed-in admin manages and the selected group id in one state flow, and
 * passes create, update and delete calls to the group repository. On construction it collects
 * managed group ids from the auth repository, turns each id into a live group flow and rewrites
 * the state whenever any of them emits. The write methods never touch the list itself, so it
 * changes only through that collection.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AdminGroupViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupRepository: GroupRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AdminGroupUiState())
    val uiState: StateFlow<AdminGroupUiState> = _uiState

    init {
        loadManagedGroups()
    }

    fun isAdmin(): Flow<Boolean> = authRepository.isAdmin()

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadManagedGroups() {
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            // flatMapLatest cancels the previous combined group flows whenever the id list emits
            // again, so groups for an old id list cannot overwrite newer state.
            authRepository.getManagedGroups().flatMapLatest { result ->
                if (result is Result.Success) {
                    val ids = result.data
                    if (ids.isEmpty()) {
                        // Handled separately so the collector still gets an empty list and loading
                        // ends.
                        flowOf(emptyList<Group>())
                    } else {
                        val groupFlows = ids.map { id -> groupRepository.getGroup(id) }
                        // combine emits only once every group flow has emitted, and drops results
                        // that aren't Success, so the list can be shorter than ids; for ids [a, b,
                        // c] where b fails, the list is [a, c].
                        combine(groupFlows) { results ->
                            results.filterIsInstance<Result.Success<Group>>().map { it.data }
                        }
                    }
                } else {
                    // Any non-success result for the id list shows no groups but still clears
                    // loading.
                    flowOf(emptyList<Group>())
                }
            }.collect { groups ->
                _uiState.update { it.copy(isLoading = false, managedGroups = groups) }
                // Select the first managed group when nothing is selected yet
                if (_uiState.value.selectedGroupId.isEmpty() && groups.isNotEmpty()) {
                    _uiState.update { it.copy(selectedGroupId = groups.first().groupId) }
                }
            }
        }
    }

    fun selectGroup(groupId: String) {
        _uiState.update { it.copy(selectedGroupId = groupId) }
    }

    fun createGroup(name: String, vpa: String, amount: Long) {
        // With no signed-in user nothing is created.
        val adminId = authRepository.currentUser()?.uid ?: return
        val newGroup = Group(
            groupId = "",
            adminId = adminId,
            name = name,
            upiVpa = vpa,
            monthlyAmount = amount,
            chatMuted = false,
            pinnedMessage = null
        )
        viewModelScope.launch {
            groupRepository.createGroup(newGroup)
        }
    }

    fun updateGroup(group: Group) {
        viewModelScope.launch {
            groupRepository.updateGroup(group)
        }
    }

    fun deleteGroup(groupId: String) {
        viewModelScope.launch {
            groupRepository.deleteGroup(groupId)
            // Runs after the delete call returns; the cleared selection is then filled with the
            // first remaining group the next time the list emits.
            if (_uiState.value.selectedGroupId == groupId) {
                _uiState.update { it.copy(selectedGroupId = "") }
            }
        }
    }
}
