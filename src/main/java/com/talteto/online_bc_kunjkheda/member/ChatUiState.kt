/*
 * Holds one immutable snapshot of the member chat screen: messages, mute and pinned text, loading,
 * signed-in user and error.
 */
package com.talteto.online_bc_kunjkheda.member

import com.talteto.online_bc_kunjkheda.core.domain.model.Message

data class ChatUiState(
    val messages: List<Message> = emptyList(),
    val isMuted: Boolean = false,
    val pinnedMessage: String? = null,
    val isLoading: Boolean = false,
    val currentUserId: String = "",
    val currentUserName: String = "",
    val error: String? = null
)
