/*
 * Keeps a local list of document snapshots that Firestore's snapshot listener refills.
 * startListening registers this adapter on the query, onEvent replaces the whole list and redraws,
 * and stopListening removes the registration. Subclasses bind rows with getSnapshot and react in
 * onDataChanged. The owner should pair start and stop with its own lifecycle, so the listener is
 * removed.
 */
package com.jalrito.ndtspeedtest.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A RecyclerView adapter over the live result of a Firestore query: between startListening and
 * stopListening every new result replaces the rows, and onDataChanged follows.
 */
public abstract class FirestoreAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements EventListener<QuerySnapshot> {

    private final Query query;
    private ListenerRegistration registration;
    private final List<DocumentSnapshot> snapshots = new ArrayList<>();

    public FirestoreAdapter(Query query) {
        this.query = query;
    }

    /**
     * A failed query is logged and leaves the rows as they were.
     */
    @Override
    public void onEvent(QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {
        if (e != null) {
            Timber.e(e);
            return;
        }
        // The whole list is replaced rather than diffed, so each update redraws every row.
        snapshots.clear();
        snapshots.addAll(documentSnapshots.getDocuments());
        notifyDataSetChanged();
        onDataChanged();
    }

    /**
     * Calling it again while listening does nothing.
     */
    public void startListening() {
        if (registration == null) {
            // Firestore delivers the current result first and then every change, all to onEvent on
            // the main thread by default.
            registration = query.addSnapshotListener(this);
        }
    }

    /**
     * The rows stay as last received.
     */
    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    protected DocumentSnapshot getSnapshot(int index) {
        // Valid indexes run from zero to getItemCount minus one; any other index throws
        // IndexOutOfBoundsException.
        return snapshots.get(index);
    }

    /**
     * Called after each new result has replaced the rows.
     */
    protected void onDataChanged() {
    }
}
