package com.talteto.online_bc_kunjkheda.discovery

import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup

/**
 * alreadyRequested: the user holds a request for this group that was not rejected.
 */
data class TermsUiState(
    val isLoading: Boolean = false,
    val group: PublishedGroup? = null,
    val alreadyRequested: Boolean = false,
    val isSubmitting: Boolean = false,
    val isSubmitted: Boolean = false,
    val error: String? = null
)
