/*
 * Chat message as stored in Firestore; the defaults let it be built from a document.
 */
package com.talteto.online_bc_kunjkheda.core.domain.model

import java.util.Date

data class Message(
    val id: String = "",
    val senderId: String = "",
    val senderName: String = "",
    val text: String = "",
    val timestamp: Date = Date(),
    val isPinned: Boolean = false
)
