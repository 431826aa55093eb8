// Stand-in for com.google.firebase.firestore.IgnoreExtraProperties (firebase-firestore, which this
// build cannot fetch). A plain stand-in written from this app's calls, not the vendor's code.
package com.google.firebase.firestore

/** Marks a class whose documents may hold fields it lacks; the stand-in ignores such fields for every class. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class IgnoreExtraProperties
