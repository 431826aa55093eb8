// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore, which this build
// cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** A value worked out from the field's current one when the write is applied. */
class FieldValue private constructor(private val transform: (Any?) -> Any?) {

    internal fun applyTo(current: Any?): Any? = transform(current)

    companion object {
        /** Adds each element the array does not hold yet; a field that is not an array becomes one. */
        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue {
            val added = elements.map { encode(it) }
            return FieldValue { current ->
                val result = (current as? List<*>).orEmpty().toMutableList()
                for (element in added) if (element !in result) result += element
                result
            }
        }
    }
}
