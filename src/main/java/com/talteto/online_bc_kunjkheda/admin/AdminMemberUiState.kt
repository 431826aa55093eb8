/*
 * Immutable snapshot of the admin member screen; its defaults describe an idle screen with nothing
 * selected.
 */
package com.talteto.online_bc_kunjkheda.admin

import com.talteto.online_bc_kunjkheda.core.domain.model.Member

data class AdminMemberUiState(
    val members: List<Member> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val selectedGroupId: String = ""
)
