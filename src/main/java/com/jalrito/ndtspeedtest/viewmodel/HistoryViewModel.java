/*
 * Holds one Firestore document snapshot in LiveData that subclasses and same-package code can post
 * to and observe.
 */
package com.jalrito.ndtspeedtest.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.firestore.DocumentSnapshot;

public class HistoryViewModel extends ViewModel {
    protected final MutableLiveData<DocumentSnapshot> historySnap = new MutableLiveData<>();
}
