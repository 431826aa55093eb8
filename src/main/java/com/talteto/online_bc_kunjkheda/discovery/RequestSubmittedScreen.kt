/*
 * Shows the confirmation after a join request is sent: a check icon, a heading, a line naming
 * groupName and two full-width buttons. It holds no state. Each button only calls the callback it
 * was given, so the caller decides where each one leads.
 */
package com.talteto.online_bc_kunjkheda.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RequestSubmittedScreen(
    groupName: String,
    onBackToBrowse: () -> Unit,
    onViewGroups: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the texts below it.
        Icon(
            Icons.Default.CheckCircle,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(72.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text("Request submitted", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // groupName is inserted as given, so an empty name reads "Your request to join  was sent",
        // with a double space.
        Text(
            "Your request to join $groupName was sent to the group admin for review.",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(32.dp))
        // The filled and outlined styles set the two actions apart. Both fill the width inside the
        // 24dp padding, so they line up.
        Button(onClick = onBackToBrowse, modifier = Modifier.fillMaxWidth()) {
            Text("Browse more groups")
        }
        Spacer(Modifier.height(8.dp))
        OutlinedButton(onClick = onViewGroups, modifier = Modifier.fillMaxWidth()) {
            Text("View my requests")
        }
    }
}
