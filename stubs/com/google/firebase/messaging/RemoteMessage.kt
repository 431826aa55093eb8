// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, which this build
// cannot fetch). A plain stand-in, not the vendor's code: empty, as the app reads nothing from it.
package com.google.firebase.messaging

class RemoteMessage
