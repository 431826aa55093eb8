// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, which
// this build cannot fetch). A plain stand-in written from this app's calls, not the vendor's code;
// nothing delivers tokens or messages to it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    final override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
