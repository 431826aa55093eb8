/*
 * Modal sheet with a title and one tappable row per UpiApp, or a notice when the list is empty.
 */
package com.talteto.online_bc_kunjkheda.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.data.source.UpiApp

/**
 * Lists the installed UPI apps; picking one or dismissing is reported to the caller, which closes
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpiAppChooserBottomSheet(
    apps: List<UpiApp>,
    onAppSelected: (UpiApp) -> Unit,
    onDismiss: () -> Unit
) {
    // Swiping down or tapping outside calls onDismiss. The sheet keeps no visibility state of its
    // own, so it closes only when the caller stops composing it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("Pay with UPI", style = MaterialTheme.typography.titleLarge)
            // With an empty list the notice shows, and the loop below draws nothing.
            if (apps.isEmpty()) {
                Text("No UPI app found", modifier = Modifier.padding(vertical = 16.dp))
            }
            // clickable comes before padding, so the whole padded row takes the tap, not just the
            // text.
            apps.forEach { app ->
                Text(
                    app.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAppSelected(app) }
                        .padding(vertical = 16.dp)
                )
            }
        }
    }
}
