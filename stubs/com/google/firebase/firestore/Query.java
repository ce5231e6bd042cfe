// Stand-in for the Firebase Firestore SDK, which no registry here serves: a query on one collection
// of the in-memory database, with equality filters and ordering.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters;
    private final List<Object[]> orders;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters, List<Object[]> orders) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, BeanMapper.toValue(value)});
        return new Query(firestore, collectionPath, more, orders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(firestore, collectionPath, filters, more);
    }

    public Task<QuerySnapshot> get() {
        // The task is complete when returned and never fails, unlike the SDK's, which completes
        // later and can fail.
        return Tasks.forResult(firestore.run(this));
    }

    /**
     * The listener hears, on the main thread, the current result and then each changed result until
     * the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /** A document matches when it has every filtered field equal to its value and every ordered field. */
    boolean matches(Map<String, Object> fields) {
        for (Object[] filter : filters) {
            if (!fields.containsKey(filter[0]) || BeanMapper.compare(fields.get(filter[0]), filter[1]) != 0) return false;
        }
        for (Object[] order : orders) {
            if (!fields.containsKey(order[0])) return false;
        }
        return true;
    }

    /** The ordered fields in turn, then the document id, in the last direction given. */
    Comparator<DocumentSnapshot> comparator() {
        Comparator<DocumentSnapshot> result = null;
        Direction last = Direction.ASCENDING;
        for (Object[] order : orders) {
            String field = (String) order[0];
            last = (Direction) order[1];
            Comparator<DocumentSnapshot> next = (a, b) -> BeanMapper.compare(a.fields.get(field), b.fields.get(field));
            if (last == Direction.DESCENDING) next = next.reversed();
            result = result == null ? next : result.thenComparing(next);
        }
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        if (last == Direction.DESCENDING) byId = byId.reversed();
        return result == null ? null : result.thenComparing(byId);
    }
}
