/*
 * Stand-in for Cloud Firestore, which no registry here serves: a small document store read from
 * a JSON file named by the system property "firestore.data". The file holds collections by name;
 * a collection holds documents by id; a document holds its "fields" and, optionally, its
 * subcollections under "collections". The file is read again for each query, so changes show.
 */
package com.google.firebase.firestore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class FirebaseFirestore {
    public static final String DATA_PROPERTY = "firestore.data";
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** The documents of the collection at a path such as "a" or "a/doc/b", by id. */
    JSONObject read(String path) throws FirebaseFirestoreException {
        String file = System.getProperty(DATA_PROPERTY);
        if (file == null) {
            throw new FirebaseFirestoreException("No data file is set in " + DATA_PROPERTY, null);
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            String[] segments = path.split("/");
            JSONObject collection = root.optJSONObject(segments[0]);
            for (int i = 1; i + 1 < segments.length && collection != null; i += 2) {
                JSONObject document = collection.optJSONObject(segments[i]);
                JSONObject subcollections = document == null ? null : document.optJSONObject("collections");
                collection = subcollections == null ? null : subcollections.optJSONObject(segments[i + 1]);
            }
            return collection == null ? new JSONObject() : collection;
        } catch (Exception e) {
            throw new FirebaseFirestoreException("Cannot read " + file, e);
        }
    }
}
