// Stand-in for com.google.firebase.firestore.WriteBatch (firebase-firestore, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/** Collects writes; commit applies all of them, or none when one fails (an update of a missing document). */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    private val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch =
        apply { writes += setWrite(documentRef.path, data, merge = false) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): WriteBatch =
        apply { writes += updateWrite(documentRef.path, field, value, moreFieldsAndValues) }

    /**
     * Unlike Firestore, the batch stays usable after commit.
     */
    fun commit(): Task<Void> = firestore.commit(writes.toList())
}
