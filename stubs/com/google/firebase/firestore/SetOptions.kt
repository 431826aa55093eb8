// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** Only merge() is used, so set(data, options) always merges. */
class SetOptions private constructor() {

    companion object {
        private val MERGE = SetOptions()

        @JvmStatic
        fun merge(): SetOptions = MERGE
    }
}
