// Stand-in for the snapshots() flows of firebase-firestore (which this build cannot fetch).
// A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The document now, then again whenever a write changes it. */
fun DocumentReference.snapshots(): Flow<DocumentSnapshot> =
    firestore.version
        .map { snapshot() }
        .distinctUntilChanged { old, new -> old.data == new.data }

/** The query's result now, then again whenever a write changes it. */
fun Query.snapshots(): Flow<QuerySnapshot> =
    firestore.version
        .map { snapshot() }
        .distinctUntilChanged { old, new -> contents(old) == contents(new) }

private fun contents(snapshot: QuerySnapshot) = snapshot.documents.map { it.id to it.data }
