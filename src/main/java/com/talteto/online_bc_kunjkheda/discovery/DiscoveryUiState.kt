/*
 * Everything GroupDiscoveryScreen draws apart from the filtered list: user, published groups, join
 * requests, chosen filter, search text and a loading flag.
 */
package com.talteto.online_bc_kunjkheda.discovery

import com.talteto.online_bc_kunjkheda.core.domain.model.JoinRequest
import com.talteto.online_bc_kunjkheda.core.domain.model.PublishedGroup
import com.talteto.online_bc_kunjkheda.core.domain.model.User

data class DiscoveryUiState(
    val user: User? = null,
    val publishedGroups: List<PublishedGroup> = emptyList(),
    val joinRequests: List<JoinRequest> = emptyList(),
    val filter: GroupFilter = GroupFilter.ALL,
    val searchQuery: String = "",
    val isLoading: Boolean = false
)

/**
 * The entries' order is the order in which the filter chips appear.
 */
enum class GroupFilter { ALL, OPEN, STARTING_SOON, LONG_TERM, SHORT_TERM }
