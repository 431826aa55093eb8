/*
 * Immutable state for the admin's join request list, with loading and error flags.
 */
package com.talteto.online_bc_kunjkheda.admin

import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest

data class AdminRequestsUiState(
    val requests: List<JoinRequest> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
