// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, which this build
// cannot fetch). A plain in-memory database written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One database per process. Documents are kept as field maps by path ("groups/g1/members/u1");
 * every write completes at once and returns an already finished Task.
 */
class FirebaseFirestore private constructor() {

    /**
     * Kept only in memory, so nothing outlives the process.
     */
    private val documents = HashMap<String, Map<String, Any?>>()

    /** Moves on after every committed write, so snapshot flows read the database again. */
    internal val version = MutableStateFlow(0L)

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    @Synchronized
    internal fun read(path: String): Map<String, Any?>? = documents[path]

    /** The documents directly inside a collection, ordered by id, as (id, fields). */
    @Synchronized
    internal fun readCollection(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }
            .toSortedMap()
            .map { (path, data) -> path.substringAfterLast('/') to data }

    /** Applies every write in order, or none of them when one fails. */
    internal fun commit(writes: List<Write>): Task<Void> {
        synchronized(this) {
            val staged = LinkedHashMap<String, Map<String, Any?>?>()
            try {
                for (write in writes) {
                    val current = if (write.path in staged) staged[write.path] else documents[write.path]
                    staged[write.path] = write.apply(current)
                }
            } catch (e: Exception) {
                return Tasks.forException(e)
            }
            for ((path, data) in staged) {
                if (data == null) documents.remove(path) else documents[path] = data
            }
            version.value++
        }
        return Tasks.forResult<Void>(null)
    }

    companion object {
        private val shared = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
