/*
 * Entry activity. After Hilt injects the two repositories, onCreate asks the auth view model to
 * check and refresh its token, then shows AppNavigation inside a Material theme. A count of
 * sign-outs is used as the key for the navigation tree.
 */
package com.talteto.online_bc_kunjkheda

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.talteto.online_bc_kunjkheda.auth.AuthStateViewModel
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.talteto.online_bc_kunjkheda.core.ui.AppNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var userRepository: UserRepository

    private val authStateViewModel: AuthStateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent, so the token check is started before anything is composed.
        authStateViewModel.checkAndRefreshToken()
        setContent {
            MaterialTheme {
                // Every sign-out starts navigation again from the splash, wherever it happened.
                var signOuts by remember { mutableIntStateOf(0) }
                LaunchedEffect(Unit) {
                    // drop(1) skips the first value the flow emits, so only a later false counts
                    // as a sign-out. The Unit key starts the collection once and keeps it running
                    // while this content stays composed.
                    authStateViewModel.isLoggedIn.drop(1).filter { !it }.collect { signOuts++ }
                }
                // Each new key value discards everything AppNavigation remembered, including its
                // back stack, and composes it from scratch.
                key(signOuts) {
                    AppNavigation(authRepository, userRepository)
                }
            }
        }
    }
}
