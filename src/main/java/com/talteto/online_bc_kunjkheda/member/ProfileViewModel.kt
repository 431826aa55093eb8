/*
 * Loads the signed-in user's profile, the first of their active groups and their member record in
 * that group into one state flow, and lets the screen rename the user or log out. loadProfile
 * begins from the current auth user and combines the user stream with the admin stream. For each
 * user emission it collects the group and member streams and folds them into ProfileUiState.
 * updateDisplayName reads the user and member already held in that state, so it does nothing until
 * loadProfile has stored a user.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val memberRepository: MemberRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields a step does not set keep their earlier
     * values.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    init {
        loadProfile()
    }

    fun loadProfile() {
        // With no signed-in user nothing is launched, and the state keeps its defaults.
        val currentUser = authRepository.currentUser() ?: return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            
            // The admin value is dropped; it only makes collectLatest restart whenever the admin
            // stream emits.
            combine(
                userRepository.getUser(currentUser.uid),
                authRepository.isAdmin()
            ) { userResult, _ -> userResult }.collectLatest { userResult ->
                if (userResult is Result.Success) {
                    val user = userResult.data
                    // Only the first active group is used; with an empty list the else branch
                    // stores the user with no group or member.
                    val groupId = user.activeGroupIds.firstOrNull()
                    
                    if (groupId != null) {
                        // Fetch group and member details
                        val groupFlow = groupRepository.getGroup(groupId)
                        val memberFlow = memberRepository.getMembers(groupId).map { result ->
                            if (result is Result.Success) {
                                // Narrows the group's member list to this user's entry; if no
                                // entry matches, the member stored in state becomes null.
                                Result.Success(result.data.find { it.userId == user.uid })
                            } else result
                        }
                        
                        // collectLatest cancels this group/member collection when a new user or
                        // admin emission arrives, so a renamed user is shown at once.
                        combine(groupFlow, memberFlow) { groupResult, memberResult ->
                            _uiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    user = user,
                                    member = (memberResult as? Result.Success)?.data as? Member,
                                    group = (groupResult as? Result.Success)?.data,
                                    error = null
                                )
                            }
                        }.collect()
                    } else {
                        _uiState.update { it.copy(isLoading = false, user = user) }
                    }
                } else if (userResult is Result.Error) {
                    // Only error and isLoading change here, so a user, group or member loaded
                    // earlier stays in state.
                    _uiState.update { it.copy(isLoading = false, error = userResult.exception.message) }
                }
            }
        }
    }

    fun updateDisplayName(newName: String) {
        val user = _uiState.value.user ?: return
        // Returns when the user has no active group, so then even the user's own name is not
        // updated.
        val groupId = user.activeGroupIds.firstOrNull() ?: return
        
        viewModelScope.launch {
            // Update User
            userRepository.updateProfile(user.copy(displayName = newName))
            // Update Member (if exists)
            _uiState.value.member?.let {
                // The member record is written again with only the name changed; state is not
                // edited here, so the new name appears only when the repository flows re-emit.
                memberRepository.addMember(groupId, it.copy(name = newName))
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
        }
    }
}
