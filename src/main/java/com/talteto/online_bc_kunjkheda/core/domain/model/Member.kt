package com.talteto.online_bc_kunjkheda.core.domain.model

/**
 * A member of a group, stored at groups/{groupId}/members/{userId}.
 */
data class Member(
    val userId: String = "",
    val name: String = "",
    val phone: String = "",
    val turn: Int = 0,
    val paymentStatus: PaymentStatus = PaymentStatus.PENDING,
    val joinDate: Long = 0L,
    val isAdmin: Boolean = false,
    val isPrizeTaken: Boolean = false
)
