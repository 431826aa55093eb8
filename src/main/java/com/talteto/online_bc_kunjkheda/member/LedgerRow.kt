/*
 * Draws one member's ledger line as a card: the name with a "(You)" tag when isOwn is set, the
 * turn number, and the payment status above the month it applies to. isOwn both tints the card and
 * adds the tag. The click rule is computed from isOwn and the status inside the row's modifier.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus

/**
 * One ledger line; only the user's own row, and only while it is not PAID, reacts to a click.
 */
@Composable
fun LedgerRow(member: Member, isOwn: Boolean, currentMonth: String, onClick: () -> Unit) {
    // A when used as a value must cover every case, so adding a PaymentStatus entry will not
    // compile until it gets a color here.
    val statusColor = when (member.paymentStatus) {
        PaymentStatus.PAID -> MaterialTheme.colorScheme.primary
        PaymentStatus.PENDING -> MaterialTheme.colorScheme.tertiary
        PaymentStatus.OVERDUE -> MaterialTheme.colorScheme.error
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        colors = if (isOwn) {
            // The own row gets primaryContainer, the same tint ChatScreen uses for the user's own
            // messages. Other rows keep the default card colors.
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        } else CardDefaults.cardColors()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isOwn && member.paymentStatus != PaymentStatus.PAID, onClick = onClick)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Row {
                    Text(member.name, fontWeight = FontWeight.SemiBold)
                    if (isOwn) {
                        Spacer(Modifier.width(4.dp))
                        Text("(You)", color = MaterialTheme.colorScheme.primary)
                    }
                }
                Text("Turn ${member.turn}", style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The status is shown by its name, for example OVERDUE in the error color.
                Text(member.paymentStatus.name, color = statusColor, fontWeight = FontWeight.Bold)
                // currentMonth is printed exactly as passed in. This row does not check it against
                // the member's data.
                Text(currentMonth, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
