package com.talteto.online_bc_kunjkheda.core.data.source

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Session values (auth token, group id) in the app's private SharedPreferences, which other apps
 * cannot read.
 */
@Singleton
class SecureStorage @Inject constructor(
    @ApplicationContext context: Context
) {
    private val prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    fun saveToken(key: String, value: String) {
        // apply() writes to disk in the background, but a read straight after already sees the new
        // value.
        prefs.edit().putString(key, value).apply()
    }

    fun clearAll() {
        // Removes every key in this file, not only tokens.
        prefs.edit().clear().apply()
    }
}
