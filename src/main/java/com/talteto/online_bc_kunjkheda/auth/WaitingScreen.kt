/*
 * Shows a pending-approval screen to a signed-in user and, while it is visible, watches the
 * repositories to decide when the user may move on. One LaunchedEffect, keyed on the current user,
 * collects the admin flag and then the user's profile. It calls onGroupAssigned with true for an
 * admin, or with false once the profile lists at least one active group id. The Column only
 * renders text, a spinner and a logout button, and navigation is left to the two callbacks.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import kotlinx.coroutines.flow.collectLatest

/**
 * Screen shown to logged-in users who have not yet been assigned to any groups.
 */
@Composable
fun WaitingScreen(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    onLogout: () -> Unit,
    onGroupAssigned: (isAdmin: Boolean) -> Unit
) {
    // This is read on each recomposition and also keys the effect below, so a different user
    // restarts the observation.
    val user = authRepository.currentUser()


    LaunchedEffect(user) {
        // With no signed-in user there is no uid to look up, so nothing is observed and the screen
        // stays put until logout.
        if (user == null) return@LaunchedEffect


        // 1. Check if Admin (no group required)
        authRepository.isAdmin().collectLatest { isAdmin ->
            if (isAdmin) {
                // A false emission does nothing here, leaving the decision to the profile check.
                onGroupAssigned(true)
            }
        }


        // 2. Check if assigned to groups by observing the user profile
        userRepository.getUser(user.uid).collectLatest { result ->
            if (result is Result.Success) {
                // An error or non-success result, or an empty activeGroupIds list, keeps the user
                // waiting; a list holding a single id is enough to proceed.
                if (result.data.activeGroupIds.isNotEmpty()) {
                    onGroupAssigned(false)
                }
            }
        }
    }


    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "Pending Approval",
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Your account is pending group assignment by the admin. Please wait or contact your group admin.",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(32.dp))
        // With no signed-in user, user?.phone is null and the string template renders it as the
        // text null.
        Text(
            text = "Registered Phone: ${user?.phone}",
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(48.dp))
        CircularProgressIndicator()


        Spacer(Modifier.height(48.dp))
        // Logout is handed to the caller; the effect keeps collecting until this composable leaves
        // composition.
        OutlinedButton(onClick = onLogout) {
            Text("Logout / Switch Account")
        }
    }
}
