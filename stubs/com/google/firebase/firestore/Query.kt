// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, which this build cannot
// fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Equality filters and orderings over one collection's documents; ties stay in id order. */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>>,
    private val orders: List<Pair<String, Direction>>
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to encode(value)), orders)

    /**
     * Documents without the field are kept as nulls; Firestore drops them.
     */
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    internal fun snapshot(): QuerySnapshot {
        var comparator = Comparator<DocumentSnapshot> { _, _ -> 0 }
        for ((field, direction) in orders) {
            val byField = Comparator<DocumentSnapshot> { a, b -> compareFieldValues(a.get(field), b.get(field)) }
            comparator = comparator.then(if (direction == Direction.ASCENDING) byField else byField.reversed())
        }
        val documents = firestore.readCollection(collectionPath)
            .filter { (_, data) -> filters.all { (field, value) -> data[field] == value } }
            .map { (id, data) -> DocumentSnapshot(id, data) }
            .sortedWith(comparator)
        return QuerySnapshot(documents)
    }
}
