/*
 * Holds what the ledger screen shows: members, group, load and refresh flags, an error message,
 * and the member search and payment-status filter.
 */
package com.talteto.online_bc_kunjkheda.member

import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * selectedMonth is formatted from the current date in the device locale when each instance is
 * built with the default.
 */
data class LedgerUiState(
    val members: List<Member> = emptyList(),
    val group: Group? = null,
    val currentUserId: String = "",
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val searchQuery: String = "",
    val filterStatus: PaymentStatus? = null,
    val selectedMonth: String = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date())
)
