// Part of the stand-in for firebase-firestore (not the vendor's code): the writes that
// DocumentReference and WriteBatch hand to FirebaseFirestore.commit.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

/** Turns a document's current fields (null: missing) into its new ones (null: deleted). */
internal class Write(val path: String, val apply: (Map<String, Any?>?) -> Map<String, Any?>?)

internal fun setWrite(path: String, data: Any, merge: Boolean): Write {
    val fields = encodeFields(data)
    /**
     * A map field is replaced whole, while Firestore merges into nested maps.
     */
    return Write(path) { current -> applyFields(if (merge) current.orEmpty() else emptyMap(), fields) }
}

internal fun updateWrite(path: String, field: String, value: Any?, moreFieldsAndValues: Array<out Any?>): Write {
    require(moreFieldsAndValues.size % 2 == 0) { "Fields and values must come in pairs." }
    val fields = linkedMapOf(field to encode(value))
    for (i in moreFieldsAndValues.indices step 2) {
        fields[moreFieldsAndValues[i] as String] = encode(moreFieldsAndValues[i + 1])
    }
    return Write(path) { current ->
        applyFields(current ?: throw FirebaseException("NOT_FOUND: No document to update: $path"), fields)
    }
}

internal fun deleteWrite(path: String): Write = Write(path) { null }

private fun applyFields(base: Map<String, Any?>, fields: Map<String, Any?>): Map<String, Any?> {
    val result = LinkedHashMap(base)
    for ((field, value) in fields) {
        result[field] = if (value is FieldValue) value.applyTo(result[field]) else value
    }
    return result
}
