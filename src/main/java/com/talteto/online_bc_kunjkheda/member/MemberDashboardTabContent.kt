/*
 * Draws the member screen for a dashboard tab index, using view models supplied at construction.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.compose.runtime.Composable

class MemberDashboardTabContent(
    private val profileViewModel: ProfileViewModel,
    private val ledgerViewModel: LedgerViewModel,
    private val chatViewModel: ChatViewModel
) {
    @Composable
    operator fun invoke(tab: Int) {
        // Indices outside 0 to 2 draw nothing.
        when (tab) {
            0 -> ProfileScreen(profileViewModel)
            1 -> LedgerScreen(ledgerViewModel)
            2 -> ChatScreen(chatViewModel)
        }
    }
}
