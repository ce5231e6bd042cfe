/*
 * Shows an exit confirmation and reports the choice to leave through clickListener. The rating
 * dialog can replace the plain dialog only when the device is online, Utils.checkShowRate passes
 * and the stored rate flag is still set. If so, a 1 in 5 draw shows RateAndReview in exit mode; in
 * every other case a Material OK/Cancel dialog is shown.
 */
package com.jalrito.utilscommon.kts;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;
import com.jalrito.utilscommon.utils.Utils;

import java.util.Random;

public class DialogExitApp {
    private final Context context;
    private clickListener listener;

    public DialogExitApp(Context context) {
        this.context = context;
    }

    public void showDialog() {
        if (Api.instant().isNetworkAvailable(context)) {
            SharedPreferencesApplication sharedPreferencesApplication = new SharedPreferencesApplication(context);
            if (Utils.checkShowRate(sharedPreferencesApplication)) {
                Random rand = new Random();
                // nextInt(5) yields 0 to 4, and only a draw of 1 shows the rating dialog, which is
                // a 20 percent chance.
                int randomValue = rand.nextInt(5);
                if (randomValue == 1 && sharedPreferencesApplication.getRateReviewShow()) {
                    new RateAndReview(context).setExit(new RateAndReview.OnListenClick() {
                        @Override
                        public void onRateClick() {
                            // Rating clears the stored flag, so later exits skip the rating dialog
                            // while the flag stays false.
                            sharedPreferencesApplication.setRateReviewShow(false);
                        }

                        @Override
                        public void onExitClick() {
                            if (listener != null) {
                                listener.onClick();
                            }
                        }
                    }).show();
                    // Returning here stops the plain dialog from also appearing.
                    return;
                }
            }
        }
        normalDialog();
    }

    private void normalDialog() {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
        materialAlertDialogBuilder.setTitle(context.getResources().getString(R.string.exit));
        materialAlertDialogBuilder.setMessage(context.getResources().getString(R.string.are_you_sure));
        materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The listener is read at click time, so it may be set after showDialog. With no
            // listener set, OK only closes the dialog.
            if (listener != null) {
                listener.onClick();
            }
        });
        materialAlertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        materialAlertDialogBuilder.show();
    }

    public DialogExitApp setOnClickListener(clickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface clickListener {
        void onClick();
    }
}
