/*
 * Receives new push tokens from Firebase Messaging and saves them on the signed-in user's document
 * through UserRepository, off the main thread.
 */
package com.talteto.online_bc_kunjkheda.core.notifications

import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FcmService : Hilt_FcmService() {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * SupervisorJob keeps one failed token write from cancelling later ones. The scope lasts as
     * long as the service.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Stores the new push token for the signed-in user; with nobody signed in it is dropped.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        serviceScope.launch {
            userRepository.updateFcmToken(uid, token)
        }
    }

    override fun onDestroy() {
        // Cancelling before super drops any token write still running when the service is
        // destroyed, so that token is not stored.
        serviceScope.cancel()
        super.onDestroy()
    }
}
