// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, whose
// real client needs a build id that only its Gradle plugin writes). A plain stand-in written from
// this app's calls, not the vendor's code: it keeps the collection flag and reports nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    @Volatile
    private var collectionEnabled = true

    val isCrashlyticsCollectionEnabled: Boolean get() = collectionEnabled

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        // Kept in memory only here; Firebase keeps the setting across app launches.
        collectionEnabled = enabled
    }

    companion object {
        private val shared = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
