package com.talteto.online_bc_kunjkheda.core.domain.model

import java.util.Date

/**
 * A user's request to join a published group; requestStatus is PENDING, APPROVED or REJECTED.
 */
data class JoinRequest(
    val requestId: String = "",
    val userId: String = "",
    val groupId: String = "",
    val userName: String = "",
    val userPhone: String = "",
    val requestStatus: String = "PENDING",
    val submittedAt: Date? = null,
    val termsVersion: String = "",
    val termsAcceptedDate: Date? = null,
    val reviewedAt: Date? = null,
    val reviewedBy: String? = null
)
