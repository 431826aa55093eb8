/*
 * Chooses the first screen after launch. It checks the Firebase session first, then the user's
 * Firestore document, then the admin flag, and hands the chosen route to onNavigate.
 */
package com.talteto.online_bc_kunjkheda.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.talteto.online_bc_kunjkheda.core.ui.Screen
import kotlinx.coroutines.flow.first

/**
 * Routes once by the session and the user's document, with the rules of
 * LoginViewModel.checkUserStatus; shows a spinner meanwhile.
 */
@Composable
fun SplashScreen(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    onNavigate: (String) -> Unit
) {
    // Keyed on Unit, so the check runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val currentUser = authRepository.currentUser()
        if (currentUser == null) {
            onNavigate(Screen.PhoneEntry.route)
            return@LaunchedEffect
        }
        // first() takes a single snapshot of the user stream and then stops listening. An Error
        // for a missing document, or any other non-Success value, leaves user null.
        val result = userRepository.getUser(currentUser.uid).first()
        val user = (result as? Result.Success)?.data
        val route = when {
            // A missing document counts as an incomplete profile.
            user == null || user.displayName.isBlank() -> Screen.ProfileSetup.route
            // This check runs only after the profile is known to be complete, so an admin without
            // a name still lands on ProfileSetup.
            authRepository.isAdmin().first() -> Screen.AdminHome.route
            user.activeGroupIds.isNotEmpty() -> Screen.MemberHome.route
            else -> Screen.GroupDiscovery.route
        }
        onNavigate(route)
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
