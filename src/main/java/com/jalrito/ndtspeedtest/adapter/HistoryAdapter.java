/*
 * Shows saved speed test results from a Firestore query as list rows and opens a detail screen
 * when a row is tapped. The superclass takes the query and hands back one DocumentSnapshot per
 * position. onBindViewHolder turns that snapshot into a DataSpeedTest, fills the row's network
 * icon, download, upload, ping and time, and stores the object as the row view's tag. The holder's
 * click handler reads that tag back and sends it to DetailActivity.
 */
package com.jalrito.ndtspeedtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.jalrito.ndtspeedtest.DetailActivity;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.databinding.HistoryItemRecyclerBinding;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.speedtest.HumanValueFormatter;
import com.jalrito.utilscommon.utils.UtilsLocal;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class HistoryAdapter extends FirestoreAdapter<HistoryAdapter.HistoryHolder> {


    /**
     * Used both to format strings while binding and to start DetailActivity from the holder's
     * click handler.
     */
    private final Context mContext;

    public HistoryAdapter(Context context, Query query) {
        super(query);
        this.mContext = context;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated with attachToParent false because the RecyclerView adds row views itself.
        HistoryItemRecyclerBinding historyItemRecyclerBinding = HistoryItemRecyclerBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryHolder(historyItemRecyclerBinding);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {


        DocumentSnapshot doc = getSnapshot(position);


        // Bind the speed test result to the ViewHolder
        DataSpeedTest dataSpeedTest = doc.toObject(DataSpeedTest.class);
        // toObject yields null when the snapshot holds no data, and requireNonNull turns that into
        // an immediate exception. The snapshot id is then stored on the object, which later
        // travels as the tag and the intent extra.
        Objects.requireNonNull(dataSpeedTest).setId(doc.getId());

        // A type that matches none of the three constants leaves the icon untouched, so a recycled
        // row keeps its previous image.
        if (dataSpeedTest.getNetworkType().equals(UtilsLocal.WIFI)) {
            holder.historyItemRecyclerBinding.type.setImageResource(R.drawable.ic_network_wifi_white_24dp);

        } else if (dataSpeedTest.getNetworkType().equals(UtilsLocal.CELLULAR_DATA)) {
            holder.historyItemRecyclerBinding.type.setImageResource(R.drawable.ic_network_cell_white_24dp);

        } else if (dataSpeedTest.getNetworkType().equals(UtilsLocal.VPN)){
            holder.historyItemRecyclerBinding.type.setImageResource(R.drawable.ic_baseline_vpn_lock_24);
        }

        holder.historyItemRecyclerBinding.download.setText(mContext.getString(R.string.download_byte, HumanValueFormatter.humanReadableByteCountNoSpace(dataSpeedTest.getDownload(), true)));

        holder.historyItemRecyclerBinding.upload.setText(mContext.getString(R.string.upload_byte, HumanValueFormatter.humanReadableByteCountNoSpace(dataSpeedTest.getUpload(), true)));

        // Ping is rounded to the nearest whole number, so 23.6 becomes "24". A ping of zero or
        // below shows the nothing string instead.
        holder.historyItemRecyclerBinding.ping.setText(dataSpeedTest.getPing() > 0 ? mContext.getString(R.string.pingValue, String.valueOf(Math.round(dataSpeedTest.getPing()))) : mContext.getString(R.string.nothing));

        // The pattern puts the date (day/month/two-digit year) above the time (hours:minutes) on
        // two lines.
        holder.historyItemRecyclerBinding.time.setText(new SimpleDateFormat("dd/MM/yy\nHH:mm").format(dataSpeedTest.getTime()));

        // The tag is how onClick finds which result this row shows.
        holder.itemView.setTag(dataSpeedTest);
    }


    /**
     * Declared as an inner, non-static class so onClick can use the adapter's mContext.
     */
    class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HistoryItemRecyclerBinding historyItemRecyclerBinding;

        public HistoryHolder(HistoryItemRecyclerBinding historyItemRecyclerBinding) {
            super(historyItemRecyclerBinding.getRoot());
            historyItemRecyclerBinding.getRoot().setOnClickListener(this);
            this.historyItemRecyclerBinding = historyItemRecyclerBinding;
        }

        @Override
        public void onClick(View view) {
            // A null tag means the row was never bound, and the tap is ignored.
            final DataSpeedTest dataSpeedTest = (DataSpeedTest) view.getTag();
            if (dataSpeedTest != null) {

                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("USER", dataSpeedTest);
                mContext.startActivity(intent);
            }
        }
    }

}
