/*
 * Builds the app's single Compose navigation graph. It maps each Screen route to its composable
 * and turns each screen's callbacks into navController moves. Control starts at Splash, which
 * picks a route. Login runs from phone entry to OTP, then to profile setup or to a home chosen
 * from the OTP result; members browse groups, accept terms and see a confirmation, while admins
 * publish groups. Most forward moves pop the screen they leave, or an earlier one, inclusively, so
 * Back does not reopen finished login or request steps. View models come from hiltViewModel per
 * destination, while both repositories are passed in by the caller.
 */
package com.talteto.online_bc_kunjkheda.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.talteto.online_bc_kunjkheda.admin.AdminDashboard
import com.talteto.online_bc_kunjkheda.admin.AdminPublishGroupScreen
import com.talteto.online_bc_kunjkheda.admin.AdminPublishGroupViewModel
import com.talteto.online_bc_kunjkheda.auth.LoginViewModel
import com.talteto.online_bc_kunjkheda.auth.OtpVerificationScreen
import com.talteto.online_bc_kunjkheda.auth.OtpVerificationViewModel
import com.talteto.online_bc_kunjkheda.auth.PhoneEntryScreen
import com.talteto.online_bc_kunjkheda.auth.PhoneEntryViewModel
import com.talteto.online_bc_kunjkheda.auth.ProfileSetupScreen
import com.talteto.online_bc_kunjkheda.auth.SplashScreen
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.talteto.online_bc_kunjkheda.discovery.DiscoveryViewModel
import com.talteto.online_bc_kunjkheda.discovery.GroupDiscoveryScreen
import com.talteto.online_bc_kunjkheda.discovery.RequestSubmittedScreen
import com.talteto.online_bc_kunjkheda.discovery.TermsAndConditionsScreen
import com.talteto.online_bc_kunjkheda.discovery.TermsViewModel
import com.talteto.online_bc_kunjkheda.member.MemberDashboard
import kotlinx.coroutines.launch

@Composable
fun AppNavigation(
    authRepository: AuthRepository,
    userRepository: UserRepository
) {
    val navController = rememberNavController()
    // Each composable route string below must match the matching Screen route pattern, including
    // the argument placeholders that the OTP and confirmation destinations read back.
    NavHost(navController = navController, startDestination = Screen.Splash.route) {

        composable(Screen.Splash.route) {
            SplashScreen(
                authRepository = authRepository,
                userRepository = userRepository,
                onNavigate = { route ->
                    navController.navigate(route) {
                        // Removing Splash inclusively means Back from whichever route it picked
                        // does not return to the splash logic.
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.PhoneEntry.route) {
            val viewModel: PhoneEntryViewModel = hiltViewModel()
            PhoneEntryScreen(
                viewModel = viewModel,
                onNavigateToOtp = { phone, verificationId ->
                    navController.navigate(Screen.OtpVerification.createRoute(phone, verificationId))
                },
                onBack = {
                    navController.navigate(Screen.Splash.route) {
                        // Back here navigates forward to a fresh Splash and drops phone entry, so
                        // Splash decides the route again instead of a plain pop.
                        popUpTo(Screen.PhoneEntry.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.OtpVerification.route) { backStackEntry ->
            val phone = backStackEntry.arguments?.getString("phoneNumber") ?: ""
            val verificationId = backStackEntry.arguments?.getString("verificationId") ?: ""
            val viewModel: OtpVerificationViewModel = hiltViewModel()
            OtpVerificationScreen(
                phoneNumber = phone,
                verificationId = verificationId,
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
                onNavigateToHome = { isAdmin, hasGroups, isNewUser ->
                    val destination = when {
                        // The order of checks sets priority: a new user always goes to profile
                        // setup. Otherwise, for example, isAdmin=true with hasGroups=true goes to
                        // AdminHome, and isAdmin=false with hasGroups=false goes to
                        // GroupDiscovery.
                        isNewUser -> Screen.ProfileSetup.route
                        isAdmin -> Screen.AdminHome.route
                        hasGroups -> Screen.MemberHome.route
                        else -> Screen.GroupDiscovery.route
                    }
                    navController.navigate(destination) {
                        // Popping up to PhoneEntry inclusively removes both phone entry and this
                        // OTP screen, so Back from the destination leaves the login flow.
                        popUpTo(Screen.PhoneEntry.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.ProfileSetup.route) {
            val viewModel: LoginViewModel = hiltViewModel()
            ProfileSetupScreen(
                viewModel = viewModel,
                authRepository = authRepository,
                onProfileSaved = {
                    navController.navigate(Screen.GroupDiscovery.route) {
                        // The profile form is dropped, so Back from discovery cannot reopen it
                        // after saving.
                        popUpTo(Screen.ProfileSetup.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.GroupDiscovery.route) {
            val viewModel: DiscoveryViewModel = hiltViewModel()
            // This scope is remembered for this destination, so the logout below runs in a
            // coroutine and navigation happens only after logout returns.
            val scope = rememberCoroutineScope()
            GroupDiscoveryScreen(
                viewModel = viewModel,
                onGroupAccepted = {
                    navController.navigate(Screen.MemberHome.route) {
                        // Discovery is removed when a group is accepted, so member home replaces
                        // it on the stack.
                        popUpTo(Screen.GroupDiscovery.route) { inclusive = true }
                    }
                },
                onRequestSubmitted = { groupId ->
                    navController.navigate(Screen.TermsAndConditions.createRoute(groupId))
                },
                onBackToLogin = {
                    scope.launch {
                        authRepository.logout()
                        navController.navigate(Screen.PhoneEntry.route) {
                            popUpTo(0)
                        }
                    }
                }
            )
        }

        // The groupId placed in the route by onRequestSubmitted is not read here in this graph.
        composable(Screen.TermsAndConditions.route) {
            val viewModel: TermsViewModel = hiltViewModel()
            TermsAndConditionsScreen(
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
                onSubmitted = { groupName ->
                    navController.navigate(Screen.RequestSubmitted.createRoute(groupName)) {
                        // The confirmation replaces the terms screen, so the discovery screen
                        // remains beneath it.
                        popUpTo(Screen.TermsAndConditions.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.RequestSubmitted.route) { backStackEntry ->
            val groupName = backStackEntry.arguments?.getString("groupName") ?: "Group"
            RequestSubmittedScreen(
                groupName = groupName,
                onBackToBrowse = { 
                    // Back button goes to group discovery screen
                    navController.navigate(Screen.GroupDiscovery.route) {
                        // Both actions drop the confirmation and the discovery below it, so the
                        // fresh discovery is the only one on the stack.
                        popUpTo(Screen.GroupDiscovery.route) { inclusive = true }
                    }
                },
                onViewGroups = { 
                    // Also goes to group discovery screen
                    navController.navigate(Screen.GroupDiscovery.route) {
                        popUpTo(Screen.GroupDiscovery.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.MemberHome.route) {
            // Discovery is pushed on top of the dashboard without popping, so Back returns to
            // member home.
            MemberDashboard(onNavigateToGroups = { 
                navController.navigate(Screen.GroupDiscovery.route) 
            })
        }

        composable(Screen.AdminHome.route) {
            // The publish screen is pushed over the admin dashboard, so the pops in its callbacks
            // return here.
            AdminDashboard(onNavigateToPublish = {
                navController.navigate(Screen.AdminPublishGroup.route)
            })
        }

        composable(Screen.AdminPublishGroup.route) {
            val viewModel: AdminPublishGroupViewModel = hiltViewModel()
            // Cancelling and publishing both just pop this screen, so either outcome returns to
            // the previous entry.
            AdminPublishGroupScreen(
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
                onGroupPublished = { navController.popBackStack() }
            )
        }
    }
}
