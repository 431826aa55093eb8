/*
 * Backs an admin screen that manages one group's members. setGroupId selects the group and starts
 * collecting the repository's member flow into the single AdminMemberUiState flow that the screen
 * observes. Every action reads selectedGroupId when it is called, so setGroupId should come first;
 * before that, actions use whatever default the state holds. Each action runs a use case in
 * viewModelScope. Only the payment toggle edits the list directly; the others leave the list to
 * the members flow and report a failure as the error message.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AddGroupMemberUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AssignTurnUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.RemoveGroupMemberUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.UpdatePaymentStatusUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AdminMemberViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
    private val updatePaymentStatusUseCase: UpdatePaymentStatusUseCase,
    private val addGroupMemberUseCase: AddGroupMemberUseCase,
    private val removeGroupMemberUseCase: RemoveGroupMemberUseCase,
    private val assignTurnUseCase: AssignTurnUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(AdminMemberUiState())
    /**
     * Exposed as a read-only StateFlow, so only this class writes the state.
     */
    val uiState: StateFlow<AdminMemberUiState> = _uiState

    /**
     * Holds the current collector so that selecting another group can cancel it.
     */
    private var membersJob: Job? = null

    fun setGroupId(groupId: String) {
        // An empty id is ignored, which keeps the current group and its collector running.
        if (groupId.isEmpty()) return
        _uiState.update { it.copy(selectedGroupId = groupId) }
        loadMembers(groupId)
    }

    private fun loadMembers(groupId: String) {
        // The previous group's collector is cancelled, so only the selected group writes members
        // into the state.
        membersJob?.cancel()
        membersJob = viewModelScope.launch {
            // isLoading is raised before the first emission; a Success or an Error lowers it
            // again.
            _uiState.update { it.copy(isLoading = true) }
            // Success replaces the list and clears the error. Error keeps the last list and sets
            // the exception's message.
            memberRepository.getMembers(groupId).collect { result ->
                when (result) {
                    is Result.Success -> _uiState.update { it.copy(members = result.data, isLoading = false, error = null) }
                    is Result.Error -> _uiState.update { it.copy(error = result.exception.message, isLoading = false) }
                    is Result.Loading -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    fun togglePaymentStatus(userId: String, currentStatus: PaymentStatus) {
        // The group id is read before launching, so selecting another group after this call does
        // not redirect the update.
        val groupId = _uiState.value.selectedGroupId
        // Only PAID goes to PENDING; any other status, OVERDUE included, goes to PAID.
        val newStatus = if (currentStatus == PaymentStatus.PAID) PaymentStatus.PENDING else PaymentStatus.PAID

        viewModelScope.launch {
            // Optimistic update; the member's previous status is restored if the update fails
            val previousList = _uiState.value.members
            _uiState.update { s ->
                s.copy(members = previousList.map { if (it.userId == userId) it.copy(paymentStatus = newStatus) else it })
            }
            val result = updatePaymentStatusUseCase(groupId, userId, newStatus)
            if (result is Result.Error) {
                // Only this member's status is put back, so a list change made while the update
                // was in flight is kept.
                _uiState.update { s ->
                    s.copy(members = s.members.map { if (it.userId == userId) it.copy(paymentStatus = currentStatus) else it }, error = "Failed to update status")
                }
            }
        }
    }

    fun markOverdue(userId: String) {
        val groupId = _uiState.value.selectedGroupId
        viewModelScope.launch {
            // The shown list changes only through the members flow; a failure is shown as the error.
            showError(updatePaymentStatusUseCase(groupId, userId, PaymentStatus.OVERDUE))
        }
    }

    fun addMember(phone: String, name: String, turn: Int) {
        val groupId = _uiState.value.selectedGroupId
        viewModelScope.launch {
            // The phone number is also used as the userId, so removeMember and updateTurn find
            // this member by its phone.
            val newMember = Member(
                userId = phone,
                name = name,
                phone = phone,
                turn = turn,
                paymentStatus = PaymentStatus.PENDING,
                isAdmin = false
            )
            showError(addGroupMemberUseCase(groupId, newMember))
        }
    }

    fun removeMember(userId: String) {
        val groupId = _uiState.value.selectedGroupId
        viewModelScope.launch {
            showError(removeGroupMemberUseCase(groupId, userId))
        }
    }

    fun updateTurn(userId: String, turn: Int) {
        val groupId = _uiState.value.selectedGroupId
        viewModelScope.launch {
            showError(assignTurnUseCase(groupId, userId, turn))
        }
    }

    /**
     * A Success is ignored. An Error replaces any earlier error with its exception message; if the
     * exception has no message, the error becomes null.
     */
    private fun showError(result: Result<Unit>) {
        if (result is Result.Error) _uiState.update { it.copy(error = result.exception.message) }
    }
}
