// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, which this
// build cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** A document as read at one moment; [data] is null when the document does not exist. */
class DocumentSnapshot internal constructor(
    val id: String,
    val data: Map<String, Any?>?
) {
    fun exists(): Boolean = data != null

    /**
     * Dots are not field-path separators here, unlike Firestore.
     */
    operator fun get(field: String): Any? = data?.get(field)

    fun getString(field: String): String? = get(field) as String?

    /** The document as an instance of [valueType], or null when the document does not exist. */
    fun <T> toObject(valueType: Class<T>): T? = data?.let { decode(it, valueType) }
}
