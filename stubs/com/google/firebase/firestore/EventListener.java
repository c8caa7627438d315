/*
 * Stand-in for Cloud Firestore's listener: called with a result, or with the error.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
