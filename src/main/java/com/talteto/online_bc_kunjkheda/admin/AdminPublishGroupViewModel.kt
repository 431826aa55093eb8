/*
 * Collects an admin's group form in one immutable UI state and publishes it to Firestore. The
 * setters and step functions only copy fields into that state, which the UI reads through uiState.
 * publishGroup reads the state once and converts amounts to paise. It then awaits four writes in
 * order: the public listing, the group document, the admin's member entry and the admin's
 * managedGroups list. Loading, success and error are reported back through the same state.
 */
package com.talteto.online_bc_kunjkheda.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@HiltViewModel
class AdminPublishGroupViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupRepository: GroupRepository,
    private val firestore: FirebaseFirestore
) : ViewModel() {

    /**
     * Only this class changes the flow, always through update with copy; the UI sees the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(PublishGroupUiState())
    val uiState: StateFlow<PublishGroupUiState> = _uiState

    /**
     * The setters do no validation, so totalAmount stays raw text and the counts are used as given
     * when publishing.
     */
    fun updateName(name: String) = _uiState.update { it.copy(groupName = name) }
    fun updateDescription(desc: String) = _uiState.update { it.copy(description = desc) }
    fun updateTotalAmount(amount: String) = _uiState.update { it.copy(totalAmount = amount) }
    fun updateMembers(count: Int) = _uiState.update { it.copy(maxMembers = count) }
    fun updateDuration(months: Int) = _uiState.update { it.copy(durationMonths = months) }
    fun updateUpiVpa(vpa: String) = _uiState.update { it.copy(upiVpa = vpa) }
    fun updateStartingDate(date: Date) = _uiState.update { it.copy(startingDate = date) }
    fun updateTerms(terms: String) = _uiState.update { it.copy(termsAndConditions = terms) }

    /**
     * The step is clamped to 0..2, so nextStep at 2 and prevStep at 0 leave it unchanged.
     */
    fun nextStep() = _uiState.update { it.copy(currentStep = (it.currentStep + 1).coerceAtMost(2)) }
    fun prevStep() = _uiState.update { it.copy(currentStep = (it.currentStep - 1).coerceAtLeast(0)) }

    fun publishGroup() {
        // With no signed-in user, the call returns at once and leaves isLoading, success and error
        // unchanged.
        val adminUser = authRepository.currentUser() ?: return
        // The state is read before launching, so edits made during publishing do not reach the
        // written documents.
        val state = _uiState.value

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                // One random ID keys the listing, the group and its members path, linking the
                // records.
                val groupId = UUID.randomUUID().toString()
                // Rupees become paise; blank or non-numeric text gives 0, so every amount derived
                // from it is 0.
                val totalAmountPaise = (state.totalAmount.toLongOrNull() ?: 0L) * 100
                // Integer division truncates. For example, 1000 rupees is 100000 paise, and with 3
                // members over 1 month that gives 33333 paise, dropping the remainder.
                val monthlyAmt = totalAmountPaise / state.maxMembers / state.durationMonths

                val publishedGroup = PublishedGroup(
                    groupId = groupId,
                    groupName = state.groupName,
                    adminUid = adminUser.uid,
                    adminName = adminUser.displayName,
                    description = state.description,
                    startingDate = state.startingDate,
                    totalAmount = totalAmountPaise,
                    monthlyContribution = monthlyAmt,
                    durationMonths = state.durationMonths,
                    maxMembers = state.maxMembers,
                    currentMemberCount = 1, // Admin is first member
                    status = "OPEN",
                    termsAndConditions = state.termsAndConditions,
                    createdAt = Date(),
                    publishedAt = Date()
                )

                // 1. Save to publishedGroups
                firestore.collection("publishedGroups").document(groupId).set(publishedGroup).await()

                // 2. Save to groups (inactive at first)
                val group = Group(
                    groupId = groupId,
                    adminId = adminUser.uid,
                    name = state.groupName,
                    upiVpa = state.upiVpa,
                    monthlyAmount = monthlyAmt,
                    chatMuted = false,
                    pinnedMessage = null
                )
                // The group uses the same groupId and monthly amount as the listing.
                firestore.collection("groups").document(groupId).set(group).await()

                // 3. Add admin as first member
                val member = Member(
                    userId = adminUser.uid,
                    name = adminUser.displayName,
                    phone = adminUser.phone,
                    turn = 1,
                    paymentStatus = PaymentStatus.PAID,
                    isAdmin = true
                )
                // The admin's member document is keyed by their uid and starts with turn 1 and
                // status PAID.
                firestore.collection("groups").document(groupId).collection("members").document(adminUser.uid).set(member).await()

                // 4. Update admin record
                firestore.collection("admins").document(adminUser.uid)
                    .set(mapOf("managedGroups" to FieldValue.arrayUnion(groupId)), SetOptions.merge())
                    .await()

                // success is set only after all four writes have completed.
                _uiState.update { it.copy(isLoading = false, success = true) }
            } catch (e: Exception) {
                // Writes are awaited in sequence, so a failure keeps any earlier writes; success
                // stays unchanged.
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }
}
