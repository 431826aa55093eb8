/*
 * Sets up the Hilt-built application: initializes Firebase on start, then turns Crashlytics
 * reporting on or off based on the build type.
 */
package com.talteto.online_bc_kunjkheda

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FinanceApp : Hilt_FinanceApp() {
    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before FirebaseCrashlytics.getInstance() is called.
        FirebaseApp.initializeApp(this)
        
        // Disable Crashlytics collection in debug builds
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!BuildConfig.DEBUG)
    }
}
