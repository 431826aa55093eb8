/*
 * Immutable snapshot of the admin group screen; its defaults describe an idle screen with nothing
 * selected.
 */
package com.talteto.online_bc_kunjkheda.admin

import com.talteto.online_bc_kunjkheda.core.domain.model.Group

data class AdminGroupUiState(
    val managedGroups: List<Group> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val selectedGroupId: String = ""
)
