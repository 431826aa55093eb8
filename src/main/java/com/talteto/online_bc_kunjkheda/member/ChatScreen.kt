/*
 * Shows a group chat from ChatViewModel's uiState: an optional pinned banner, the message list, an
 * error line, and either a message box or a muted notice. A message counts as the user's own when
 * its senderId equals currentUserId. Own messages are aligned to the end in primaryContainer, and
 * others sit at the start in surfaceVariant. The draft text lives only in this composable and goes
 * to sendMessage trimmed, after which the box is cleared.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.ui.components.PinnedAnnouncementBanner

@Composable
fun ChatScreen(viewModel: ChatViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps the draft across recompositions, but a rotation or a process restart empties
    // it.
    var text by remember { mutableStateOf("") }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The banner and its 8dp gap appear only when a pinned message exists.
        uiState.pinnedMessage?.let {
            PinnedAnnouncementBanner(it)
            Spacer(Modifier.height(8.dp))
        }

        // Newest messages come first in the list (sent ones are prepended), so the reversed
        // layout shows them at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(uiState.messages) { message ->
                val isOwn = message.senderId == uiState.currentUserId
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start
                ) {
                    // widthIn caps each bubble at 280dp, so long messages wrap instead of spanning
                    // the row, while short ones shrink to fit their text.
                    Surface(
                        color = if (isOwn) MaterialTheme.colorScheme.primaryContainer
                        else MaterialTheme.colorScheme.surfaceVariant,
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier.widthIn(max = 280.dp)
                    ) {
                        Column(Modifier.padding(8.dp)) {
                            Text(message.senderName, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
                            Text(message.text)
                        }
                    }
                }
            }
        }

        // Any error shows between the list and the input area, so it stays visible next to the
        // send controls.
        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

        // When muted, the whole input row is replaced, so nothing can be sent from this screen
        // until isMuted turns false.
        if (uiState.isMuted) {
            Text(
                "Chat is muted by admin",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(vertical = 12.dp)
            )
        } else {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text("Type a message") },
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(8.dp))
                // The button is enabled only for non-blank text, so input made only of spaces is
                // never sent. For example, "  hi  " goes out as "hi", and the box is emptied right
                // after the call.
                Button(
                    onClick = { viewModel.sendMessage(text.trim()); text = "" },
                    enabled = text.isNotBlank()
                ) { Text("Send") }
            }
        }
    }
}
