/*
 * Immutable form state for publishing a group, keeping the amount as text alongside loading,
 * success, error and step flags.
 */
package com.talteto.online_bc_kunjkheda.admin

import java.util.Calendar
import java.util.Date

data class PublishGroupUiState(
    val groupName: String = "",
    val description: String = "",
    val totalAmount: String = "",
    val maxMembers: Int = 20,
    val durationMonths: Int = 12,
    val startingDate: Date = Calendar.getInstance().apply {
        /**
         * Evaluated on each construction, so the default start date is seven days after the moment
         * this state is created.
         */
        add(Calendar.DAY_OF_YEAR, 7)
    }.time,
    val termsAndConditions: String = "",
    val upiVpa: String = "",
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val error: String? = null,
    val currentStep: Int = 0
)
