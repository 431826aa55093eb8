// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, which this
// build cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String
) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, "$path/$collectionPath")

    /** Replaces the whole document with the fields of [data] (a Map or an object). */
    fun set(data: Any): Task<Void> = firestore.commit(listOf(setWrite(path, data, merge = false)))

    /** Writes the given top-level fields into the document, keeping the others. */
    fun set(data: Any, options: SetOptions): Task<Void> =
        firestore.commit(listOf(setWrite(path, data, merge = true)))

    /** Sets fields given as name, value, name, value...; fails when the document does not exist. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        firestore.commit(listOf(updateWrite(path, field, value, moreFieldsAndValues)))

    fun delete(): Task<Void> = firestore.commit(listOf(deleteWrite(path)))

    /**
     * Reads at once; Firestore's get completes later.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(id, firestore.read(path))
}
