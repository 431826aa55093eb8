/*
 * Route strings for the app's navigation graph, one object per destination. Three of them carry
 * path arguments and have a createRoute builder.
 */
package com.talteto.online_bc_kunjkheda.core.ui

import android.net.Uri

/**
 * Navigation routes. Path arguments are Uri-encoded by createRoute; navigation decodes them.
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object PhoneEntry : Screen("phone_entry")
    object OtpVerification : Screen("otp/{phoneNumber}/{verificationId}") {
        /**
         * Encoding stops a slash or space inside an argument from splitting the path; for example,
         * "+91 98" becomes "%2B91%2098".
         */
        fun createRoute(phoneNumber: String, verificationId: String) =
            "otp/${Uri.encode(phoneNumber)}/${Uri.encode(verificationId)}"
    }
    object ProfileSetup : Screen("profile_setup")
    object GroupDiscovery : Screen("group_discovery")
    object TermsAndConditions : Screen("terms/{groupId}") {
        fun createRoute(groupId: String) = "terms/${Uri.encode(groupId)}"
    }
    object RequestSubmitted : Screen("request_submitted/{groupName}") {
        fun createRoute(groupName: String) = "request_submitted/${Uri.encode(groupName)}"
    }
    object MemberHome : Screen("member_home")
    object AdminHome : Screen("admin_home")
    object AdminPublishGroup : Screen("admin_publish_group")
}
