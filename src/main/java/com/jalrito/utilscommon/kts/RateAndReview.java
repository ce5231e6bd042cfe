/*
 * Rating dialog with a star bar. Its positive button stays disabled until a rating is chosen, and
 * its label then changes with that rating. In exit mode, set by setExit before show, the negative
 * button reads exit and both buttons report to OnListenClick. Otherwise the negative button reads
 * cancel and only the rating path runs.
 */
package com.jalrito.utilscommon.kts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.utils.Utils;

public class RateAndReview {

    private AppCompatRatingBar ratingBar;
    /**
     * This flag is read while the dialog is built, so setExit must be called before show to change
     * the negative label.
     */
    private boolean checkExit = false;
    private final Context context;
    private OnListenClick onListenClick;

    public RateAndReview(Context context) {
        this.context = context;
    }

    public RateAndReview setExit(OnListenClick onListenClick) {
        this.checkExit = true;
        this.onListenClick = onListenClick;
        return this;
    }

    public void show() {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.rate_layout, null);
        materialAlertDialogBuilder.setView(view);
        materialAlertDialogBuilder.setPositiveButton(R.string.five_stars, (dialog, which) -> {
            if (checkExit && onListenClick != null) {
                onListenClick.onRateClick();
            }
            // A rating of 4 or more sends the user to Utils.goRateAndReview. The view intent after
            // it starts for every rating.
            if (ratingBar != null) {
                if (ratingBar.getRating() >= 4.0f) {
                    //submit to play store
                    Utils.goRateAndReview(context);
                }
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("TODO")));
        });
        materialAlertDialogBuilder.setNegativeButton(checkExit ? R.string.exit : R.string.cancel, (dialog, which) -> {
            if (checkExit && onListenClick != null) {
                onListenClick.onExitClick();
            }
        });


        final AlertDialog dialog = materialAlertDialogBuilder.create();
        // The rating bar is looked up before the dialog is shown, so the positive handler always
        // finds it set by the time a button can be clicked.
        ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Clearing the rating disables the button again. Four stars or more label it
                // five_stars, and lower ratings label it feedback.
                if (rating == 0)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                else if (rating >= 4.0f) {
                    //submit to play store
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.five_stars);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.feedback);
                }
            }
        });

        dialog.show();
        // The dialog's buttons exist only after it is shown, so the initial disable must come
        // after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

    }

    public interface OnListenClick {
        void onRateClick();

        void onExitClick();
    }

}
