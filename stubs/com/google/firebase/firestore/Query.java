/*
 * Stand-in for Cloud Firestore's query: the documents of one collection that hold every field
 * they are ordered by, sorted by those fields in turn (numbers by value, anything else by its
 * text), then cut to the limit. Results reach listeners on the main thread.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private int limit = Integer.MAX_VALUE;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.orderFields.addAll(orderFields);
        query.orderDirections.addAll(orderDirections);
        query.limit = limit;
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderFields.add(field);
        query.orderDirections.add(direction);
        return query;
    }

    /**
     * A zero limit gives no documents here and a negative one fails only when run; Firestore
     * rejects limits below one at this call.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = (int) Math.min(limit, Integer.MAX_VALUE);
        return query;
    }

    /**
     * Reads the file on the calling thread and returns an already completed task; Firestore
     * completes it later.
     */
    public Task<QuerySnapshot> get() {
        try {
            return Tasks.forResult(run());
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Fires once and returns nothing; Firestore returns a registration and fires again on each
     * change.
     */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            QuerySnapshot snapshot;
            try {
                snapshot = run();
            } catch (FirebaseFirestoreException e) {
                listener.onEvent(null, e);
                return;
            }
            listener.onEvent(snapshot, null);
        });
    }

    private QuerySnapshot run() throws FirebaseFirestoreException {
        JSONObject documents = firestore.read(path);
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject document = documents.optJSONObject(id);
            JSONObject fields = document == null ? null : document.optJSONObject("fields");
            if (fields == null) {
                fields = new JSONObject();
            }
            boolean ordered = true;
            for (String field : orderFields) {
                ordered &= fields.has(field);
            }
            if (ordered) {
                results.add(new QueryDocumentSnapshot(id, fields));
            }
        }
        Comparator<QueryDocumentSnapshot> order = (a, b) -> 0;
        for (int i = 0; i < orderFields.size(); i++) {
            String field = orderFields.get(i);
            Comparator<QueryDocumentSnapshot> byField = (a, b) -> compare(a.fields.opt(field), b.fields.opt(field));
            order = order.thenComparing(orderDirections.get(i) == Direction.DESCENDING ? byField.reversed() : byField);
        }
        results.sort(order);
        return new QuerySnapshot(results.subList(0, Math.min(limit, results.size())));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
