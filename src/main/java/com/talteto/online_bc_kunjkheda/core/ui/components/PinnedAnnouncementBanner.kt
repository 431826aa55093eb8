/*
 * Shows a pinned text in a full-width rounded card, with a pin icon in front. The banner takes a
 * plain non-null string, so the caller decides whether there is anything to show.
 */
package com.talteto.online_bc_kunjkheda.core.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PinnedAnnouncementBanner(text: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.secondaryContainer,
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The content description gives screen readers a word for the icon, because the text
            // alone does not say that it is pinned.
            Icon(Icons.Default.PushPin, contentDescription = "Pinned")
            Spacer(Modifier.width(8.dp))
            // The text has no line limit, so a long pinned message makes the banner taller instead
            // of cutting it off.
            Text(text, color = MaterialTheme.colorScheme.onSecondaryContainer)
        }
    }
}
