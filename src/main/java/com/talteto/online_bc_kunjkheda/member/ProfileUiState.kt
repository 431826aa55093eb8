/*
 * Immutable snapshot of a profile screen: a loading flag, an optional user, member and group, and
 * an error message.
 */
package com.talteto.online_bc_kunjkheda.member

import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.User

/**
 * Every field has a default, so ProfileUiState() is an empty state that is not loading.
 */
data class ProfileUiState(
    val isLoading: Boolean = false,
    val user: User? = null,
    val member: Member? = null,
    val group: Group? = null,
    val error: String? = null
)
