/*
 * Holds the discovery screen state in one MutableStateFlow, which three collectors started at
 * construction fill with the signed-in user, the published groups and that user's join requests.
 * The search and filter setters only rewrite fields of that state, and filteredGroups recomputes
 * from it, keeping groups whose name or admin name contains the query and that pass the chosen
 * filter. joinGroup reads the user from the same state, so it does nothing until the user flow has
 * delivered a success.
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import java.util.Calendar
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class DiscoveryViewModel @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Every change goes through update, which retries its copy until it applies to the latest
     * value, so the three collectors and the setters do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(DiscoveryUiState())
    val uiState: StateFlow<DiscoveryUiState> = _uiState

    // Derived flow for filtered content
    val filteredGroups: StateFlow<List<PublishedGroup>> = combine(
        _uiState.map { it.publishedGroups },
        _uiState.map { it.filter },
        _uiState.map { it.searchQuery }
    ) { allGroups, filter, query ->
        allGroups.filter { group ->
            val matchesSearch = group.groupName.contains(query, ignoreCase = true) || 
                               group.adminName.contains(query, ignoreCase = true)
            
            val matchesFilter = when (filter) {
                GroupFilter.ALL -> true
                GroupFilter.OPEN -> group.status == "OPEN"
                GroupFilter.STARTING_SOON -> {
                    // Both bounds are exclusive and are taken from the clock at each
                    // recomputation. For example, a group starting in 10 days passes, while one
                    // that started yesterday or starts in 31 days does not. The window only moves
                    // when the state emits again.
                    val thirtyDaysFromNow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 30) }.time
                    group.startingDate.after(Date()) && group.startingDate.before(thirtyDaysFromNow)
                }
                // Twelve months is the boundary: a 12-month group counts as long term, and an
                // 11-month group as short term.
                GroupFilter.LONG_TERM -> group.durationMonths >= 12
                GroupFilter.SHORT_TERM -> group.durationMonths < 12
            }
            
            matchesSearch && matchesFilter
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        loadData()
    }

    private fun loadData() {
        // With no signed-in user nothing is loaded and isLoading stays false, so the screen shows
        // empty lists.
        val currentUser = authRepository.currentUser() ?: return
        
        // 1. Load User details
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // collectLatest keeps this coroutine listening, so later user emissions keep replacing
            // the user. Errors are ignored, leaving user null.
            userRepository.getUser(currentUser.uid).collectLatest { result ->
                if (result is Result.Success) {
                    _uiState.update { it.copy(user = result.data) }
                }
            }
        }

        // 2. Load Published Groups
        viewModelScope.launch {
            discoveryRepository.getPublishedGroups().collectLatest { result ->
                if (result is Result.Success) {
                    // The first group list or failure clears isLoading, so the spinner depends on
                    // this flow alone; a user or join-request result arriving first leaves it set.
                    _uiState.update { it.copy(publishedGroups = result.data, isLoading = false) }
                } else if (result is Result.Error) {
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        }

        // 3. Load User Join Requests
        viewModelScope.launch {
            // Errors are ignored here, so the previous join request list stays in place.
            discoveryRepository.getUserJoinRequests(currentUser.uid).collectLatest { result ->
                if (result is Result.Success) {
                    _uiState.update { it.copy(joinRequests = result.data) }
                }
            }
        }
    }

    fun onFilterChange(filter: GroupFilter) {
        _uiState.update { it.copy(filter = filter) }
    }

    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun joinGroup(group: PublishedGroup) {
        // The call is silently ignored while user is null, for example before the user result
        // arrives or after it failed.
        val user = _uiState.value.user ?: return
        viewModelScope.launch {
            // The request carries a fixed terms version of 1.0. The outcome of submitJoinRequest
            // is not inspected, so a failure gives the user no feedback from this method.
            val request = JoinRequest(
                userId = user.uid,
                groupId = group.groupId,
                userName = user.displayName,
                userPhone = user.phone,
                termsVersion = "1.0"
            )
            discoveryRepository.submitJoinRequest(request)
        }
    }

    fun logout() {
        viewModelScope.launch {
            // This runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
            // it completes.
            authRepository.logout()
        }
    }
}
