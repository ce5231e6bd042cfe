// Stand-in for the Firebase Firestore SDK, which no registry here serves: an in-memory database
// behind the calls this app makes. It lives as long as its Firebase app, so a new Application starts
// from an empty database.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    /** Every document's fields, keyed by its full path ("COLLECTION/doc/SUBCOLLECTION/doc"). */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Only null is rejected, unlike the SDK, which also rejects empty paths and even segment
        // counts.
        return new CollectionReference(this, checkPath(collectionPath));
    }

    /**
     * Runs the function at once, holding the database, then commits its writes together; the task
     * fails with whatever the function threw, and nothing it set is written then.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (this) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                // The function runs once, on the calling thread while holding the lock, unlike the
                // SDK, which runs it on a background thread and may retry it when the data it read
                // changes.
                result = updateFunction.apply(transaction);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            for (Map.Entry<String, Map<String, Object>> write : transaction.writes.entrySet()) {
                write(write.getKey(), write.getValue(), false);
            }
            return Tasks.forResult(result);
        }
    }

    static String checkPath(String path) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        return path;
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** Writes fields (null deletes); with merge, fields not given keep their stored values. */
    synchronized void write(String path, Map<String, Object> fields, boolean merge) {
        if (fields == null) {
            documents.remove(path);
        } else {
            documents.put(path, merge ? BeanMapper.merge(documents.get(path), fields) : fields);
        }
        for (Registration registration : listeners) {
            post(registration);
        }
    }

    synchronized QuerySnapshot run(Query query) {
        String prefix = query.collectionPath + "/";
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            if (entry.getKey().indexOf('/', prefix.length()) < 0 && query.matches(entry.getValue())) {
                result.add(new DocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        Comparator<DocumentSnapshot> order = query.comparator();
        if (order != null) {
            result.sort(order);
        }
        return new QuerySnapshot(result);
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        listeners.add(registration);
        post(registration);
        return () -> {
            registration.removed = true;
            listeners.remove(registration);
        };
    }

    /**
     * Tells the listener, on the main thread, of its query's result as it is then, unless that is
     * what it was last told.
     */
    private void post(Registration registration) {
        mainHandler.post(() -> {
            if (registration.removed) return;
            QuerySnapshot snapshot = run(registration.query);
            if (registration.last != null && registration.last.sameAs(snapshot)) return;
            registration.last = snapshot;
            registration.listener.onEvent(snapshot, null);
        });
    }

    private static class Registration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        QuerySnapshot last;
        volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
