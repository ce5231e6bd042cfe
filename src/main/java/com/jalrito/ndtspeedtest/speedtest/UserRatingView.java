/*
 * Shows and edits the user's own rating of their network provider, stored in Firestore at
 * USER_RATE / normalized provider plus network type / USER / app id. goTransitionWithDelay must
 * come first: it stores the test record that every other method reads, loads any saved rating, and
 * only after that read succeeds swaps the rating layout into the root. Star taps, the bottom-sheet
 * editor and the popup menu all change the shared userRating field and then go through updateData,
 * which writes it with a merge and calls updateView to switch the layout between its unrated and
 * rated states.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.databinding.RateBottomsheetLayoutBinding;
import com.jalrito.ndtspeedtest.databinding.UserRateBinding;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.model.UserRating;
import com.jalrito.utilscommon.utils.UtilsLocal;

import java.text.DateFormat;

import timber.log.Timber;

public class UserRatingView {
    private final Context context;
    private final Fragment fragment;
    private final UserRateBinding userRateBinding;
    /**
     * Set only by goTransitionWithDelay; the Firestore path and the titles all depend on it.
     */
    private DataSpeedTest dataSpeedTest;
    /**
     * null means no saved rating; updateView and the rating-bar listener branch on it.
     */
    private UserRating userRating;
    private BottomSheetDialog bottomSheetDialog;

    public UserRatingView(Fragment fragment) {
        userRateBinding = UserRateBinding.inflate(fragment.getLayoutInflater(), null, false);
        this.context = fragment.getContext();
        this.fragment = fragment;
        userRateBinding.rate.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            Timber.v("setOnRatingBarChangeListener" + fromUser + " " + rating);
            // The setProgress calls in updateView report fromUser as false, so only real touches
            // create or save a rating.
            if (fromUser) {
                if (userRating == null) {
                    // The first star tap creates the rating with an empty review and opens the
                    // sheet; updateData below saves it at once, before the sheet is submitted.
                    userRating = new UserRating(dataSpeedTest.getIdApp(), (int) rating, "", System.currentTimeMillis());
                    showBottomSheetDialog();
                } else {
                    userRating.setRate((int) rating);
                }
                updateData();
            }
        });
        userRateBinding.moreVert.setOnClickListener(v -> popupClick());
    }


    private void popupClick() {
        final PopupMenu popup = new PopupMenu(context, userRateBinding.moreVert);
        popup.getMenuInflater().inflate(R.menu.popup_user_rate, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_clear:
                    // The view is reset in the completion listener, so it runs whether the delete
                    // succeeded or failed.
                    FirebaseFirestore.getInstance().collection("USER_RATE")
                            .document(getKey()).collection("USER").
                            document(dataSpeedTest.getIdApp()).
                            delete()
                            .addOnCompleteListener(command -> {
                                Timber.v("command.isComplete()" + command.isComplete());
                                userRating = null;
                                updateData();
                            });
                    break;
                case R.id.action_edit:
                    // The menu button is visible only in the rated state, so userRating is set
                    // when this runs.
                    showBottomSheetDialog();
                    break;
                default:
                    break;
            }
            return true;
        });
        popup.show();
    }

    private String getKey() {
        // One document per app id for each provider and network type pair, so repeated tests on
        // the same pair edit the same rating.
        return UtilsLocal.normalizer(dataSpeedTest.getProvider()) + "-" + dataSpeedTest.getNetworkType();
    }

    private void updateData() {
        if (userRating != null) {
            // The timestamp is refreshed on every save, not only on creation.
            userRating.setTime(System.currentTimeMillis());
            FirebaseFirestore.getInstance().collection("USER_RATE")
                    .document(getKey()).collection("USER").
                    document(dataSpeedTest.getIdApp()).
                    set(userRating, SetOptions.merge());
        }
        // Runs even when userRating is null, which is how a cleared rating returns the layout to
        // its unrated state.
        updateView();
    }

    /**
     * Needs a non-null userRating; each call builds a new dialog and stores it in the field that
     * the sheet's buttons dismiss.
     */
    public void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(context);
        RateBottomsheetLayoutBinding sheetView =
                RateBottomsheetLayoutBinding.inflate(fragment.getLayoutInflater(), null, false);
        sheetView.editTextReview.setText(userRating.getReview());
        sheetView.rate.setProgress(userRating.getRate());
        sheetView.provider.setText(dataSpeedTest.getProvider());
        sheetView.submit.setOnClickListener(v -> {
            // Submit copies the sheet's stars and text into the same object and saves it; the
            // sheet's clear button only closes it, so a rating already saved by the star tap
            // stays.
            userRating.setRate(sheetView.rate.getProgress());
            userRating.setReview(sheetView.editTextReview.getEditableText().toString());
            updateData();
            bottomSheetDialog.dismiss();
        });
        sheetView.clear.setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(sheetView.getRoot());
        bottomSheetDialog.show();
    }

    public void goTransitionWithDelay(ViewGroup root, DataSpeedTest dataSpeedTest) {
        this.dataSpeedTest = dataSpeedTest;
        FirebaseFirestore.getInstance().collection("USER_RATE")
                .document(getKey()).collection("USER")
                .document(dataSpeedTest.getIdApp()).get().addOnSuccessListener(task -> {
            // toObject gives null for a missing document, which leads to the unrated state; if the
            // read fails, the layout is never shown.
            userRating = task.toObject(UserRating.class);
            updateView();
            Scene scene = new Scene(root, userRateBinding.getRoot());
            MaterialElevationScale transition = new MaterialElevationScale(false);
            transition.setDuration(300L);
            TransitionManager.go(scene, transition);
        });
    }

    private void updateView() {
        if (userRating != null) {
            userRateBinding.rate.setProgress(userRating.getRate());
            if (userRating.getReview() != null && !userRating.getReview().equals("")) {
                userRateBinding.reviewMessage.setVisibility(View.VISIBLE);
                userRateBinding.reviewMessage.setText(userRating.getReview());
            } else {
                userRateBinding.reviewMessage.setVisibility(View.GONE);
            }
            userRateBinding.title.setText(context.getString(R.string.user_rated, dataSpeedTest.getProvider()));
            userRateBinding.rateSub.setProgress(userRating.getRate());
            // DateFormat.getInstance() uses the default locale's short date and time style.
            userRateBinding.time.setText(DateFormat.getInstance().format(userRating.getTime()));
            userRateBinding.rateSub.setVisibility(View.VISIBLE);
            userRateBinding.time.setVisibility(View.VISIBLE);
            // Once rated, the input bar is hidden and the read-only rateSub shows the stored
            // value.
            userRateBinding.rate.setVisibility(View.GONE);
            userRateBinding.moreVert.setVisibility(View.VISIBLE);
        } else {
            userRateBinding.moreVert.setVisibility(View.GONE);
            userRateBinding.reviewMessage.setVisibility(View.GONE);
            userRateBinding.title.setText(context.getString(R.string.user_rate, dataSpeedTest.getProvider()));
            userRateBinding.rateSub.setVisibility(View.GONE);
            userRateBinding.rateSub.setProgress(0);
            userRateBinding.time.setVisibility(View.GONE);
            userRateBinding.rate.setVisibility(View.VISIBLE);
            // Cleared so a new rating starts from no stars.
            userRateBinding.rate.setProgress(0);
            userRateBinding.moreVert.setVisibility(View.GONE);
        }
    }

    public void goHide(ViewGroup root) {
        root.removeAllViews();
    }

}
