package com.talteto.online_bc_kunjkheda.core.domain.model

/**
 * A running BC group; amounts are in paise. Defaults let Firestore build it from a document.
 */
data class Group(
    val groupId: String = "",
    val adminId: String = "",
    val name: String = "",
    val upiVpa: String = "",
    val monthlyAmount: Long = 0L,
    val chatMuted: Boolean = false,
    val pinnedMessage: String? = null
)
