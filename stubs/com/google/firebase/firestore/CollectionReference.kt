// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, which this
// build cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** A collection path such as "groups" or "groups/g1/members"; as a Query it matches all its documents. */
class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    path: String
) : Query(firestore, path, emptyList(), emptyList()) {

    /** A reference with a fresh random 20-character id; nothing is written until set. */
    fun document(): DocumentReference = document((1..20).map { ID_CHARS.random() }.joinToString(""))

    fun document(documentPath: String): DocumentReference {
        require(documentPath.isNotEmpty()) { "Provided document path must not be empty." }
        // Unlike Firestore, a path naming a collection is not rejected.
        return DocumentReference(firestore, "$collectionPath/$documentPath")
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
