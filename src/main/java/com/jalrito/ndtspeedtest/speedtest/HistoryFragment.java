/*
 * Shows the speed test history stored in Firestore for this app's id as a RecyclerView list.
 * onCreateView builds a query over the TABLE_SPEEDTEST document for that id and its time
 * subcollection, newest first, and wraps it in an anonymous HistoryAdapter that switches between
 * the list and an empty view whenever its data changes. onStart and onStop turn the adapter's
 * listening on and off, so updates arrive only while the fragment is started. loadData runs the
 * same query once and copies the results into dataSpeedTestList.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.adapter.HistoryAdapter;
import com.jalrito.ndtspeedtest.databinding.HistoryFragmentBinding;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.viewmodel.HistoryViewModel;
import com.jalrito.utilscommon.MainApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class HistoryFragment extends Fragment {

    private HistoryViewModel historyViewModel;
    private HistoryAdapter historyAdapter;

    /**
     * Written only by loadData's success callback, which replaces it with a new list; an empty
     * result leaves the previous value, null at first.
     */
    private List<DataSpeedTest> dataSpeedTestList;

    private Menu menu;
    private HistoryFragmentBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Kept in a field because the adapter's onDataChanged callback reads it later to switch
        // visibility.
        binding = HistoryFragmentBinding.inflate(getLayoutInflater(), container, false);
        // The cast needs an AppCompatActivity host, and requireNonNull throws if that activity has
        // no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle(getString(R.string.history));
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

        // Without an app id no adapter is built; the list then gets a null adapter and onStart and
        // onStop skip listening.
        if (MainApplication.getApplication(requireContext()).getIdAPP() != null) {

            // Sorting by the time field in descending order puts the newest test first.
            Query query = FirebaseFirestore.getInstance().collection("TABLE_SPEEDTEST")
                    .document(MainApplication.getApplication(requireContext()).getIdAPP()).collection("time").orderBy("time", Query.Direction.DESCENDING);
            historyAdapter = new HistoryAdapter(requireContext(), query) {
                @Override
                protected void onDataChanged() {
                    super.onDataChanged();
                    // An empty result hides the list and shows the empty view; any rows reverse
                    // this.
                    if (getItemCount() == 0) {
                        binding.myTableView.setVisibility(View.GONE);
                        binding.viewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.myTableView.setVisibility(View.VISIBLE);
                        binding.viewEmpty.setVisibility(View.GONE);
                    }

                }
            };
        }

        binding.myTableView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.myTableView.setAdapter(historyAdapter);

        return binding.getRoot();
    }

    /**
     * Asynchronous: the list is filled when the success listener runs, not by the time loadData
     * returns.
     */
    public void loadData() {
        FirebaseFirestore.getInstance().collection("TABLE_SPEEDTEST")
                .document(MainApplication.getApplication(requireContext()).getIdAPP()).collection("time").orderBy("time", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener((snapshot) -> {
                    if (!snapshot.isEmpty()) {
                        dataSpeedTestList = new ArrayList<>();
                        for (DocumentSnapshot s : snapshot) {
                            // The document id is not among the mapped fields, so it is copied in
                            // separately with setId.
                            DataSpeedTest dataSpeedTest = s.toObject(DataSpeedTest.class);
                            Timber.v("snapshot.getId()" + s.getId());
                            dataSpeedTest.setId(s.getId());
                            dataSpeedTestList.add(dataSpeedTest);
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Start listening for Firestore updates
        if (historyAdapter != null) {
            historyAdapter.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the updates started in onStart, so none arrive while the fragment is stopped; the
        // null check matches the case where no app id was found.
        if (historyAdapter != null) {
            historyAdapter.stopListening();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
