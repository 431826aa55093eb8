// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** The documents a query matched, in the query's order. */
class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {

    val isEmpty: Boolean get() = documents.isEmpty()

    fun size(): Int = documents.size

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { decode(it.data!!, clazz) }
}
