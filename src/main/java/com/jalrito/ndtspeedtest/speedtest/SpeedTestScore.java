/*
 * Turns a measured download and upload speed into 0–100 scores against a list of provider records,
 * then shows them in its own inflated layout. addData must run first: it builds a user-weighted
 * average and a maximum for each direction and stores two percentages and a location string in
 * fields. goTransition reads those fields to fill the message, the one-decimal ratings, the icon
 * tints and the circular indicators, then swaps the layout into the given root with an
 * elevation-scale transition. goHide empties that root again.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.transition.MaterialElevationScale;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.databinding.SpeedtestScoreLayoutBinding;
import com.jalrito.ndtspeedtest.model.DataProvider;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SpeedTestScore {
    private final Context context;
    private final SpeedtestScoreLayoutBinding speedtestScoreLayoutBinding;
    /**
     * Set by addData; both stay 0 until a call with a non-zero user count and in-range averages,
     * and keep their earlier values when a later call skips the calculation.
     */
    private int percentDownload, percentUpload;
    /**
     * City and country of the last provider seen by addData; null before any call with a non-empty
     * list.
     */
    private String location;

    public SpeedTestScore(Fragment fragment) {
        // Inflated with no parent; goTransition later makes its root the content of a Scene.
        this.speedtestScoreLayoutBinding = SpeedtestScoreLayoutBinding.inflate(fragment.getLayoutInflater(), null, false);
        this.speedtestScoreLayoutBinding.button.setOnClickListener(v -> {
        });
        this.context = fragment.getContext();
    }

    /**
     * Weights each provider's download and upload by its user count; num, the total of users, is
     * the divisor of both averages, so an empty list or all-zero user counts leaves the
     * percentages unchanged.
     */
    public void addData(List<DataProvider> listProvider, Long download, Long upload) {
        Long mDownloadAssumed = 0L, mUploadAssumed = 0L, mDownloadMax = 0L, mUploadMax = 0L;
        int num = 0;
        for (DataProvider dataProvider : listProvider) {
            Timber.v("addData" + dataProvider.toJson());
            mDownloadAssumed += (dataProvider.getDownload() * dataProvider.getNumUser());
            mUploadAssumed += (dataProvider.getUpload() * dataProvider.getNumUser());
            if (mDownloadMax < dataProvider.getDownloadMAX()) {
                mDownloadMax = dataProvider.getDownloadMAX();
            }
            if (mUploadMax < dataProvider.getUploadMAX()) {
                mUploadMax = dataProvider.getUploadMAX();
            }
            num += dataProvider.getNumUser();
            // Overwritten on every pass, so the last provider in the list decides the location.
            location = dataProvider.getCity() + ", " + dataProvider.getCountry();
        }
        if (num != 0) {
            // Integer division truncates: a provider at 10 with 2 users and one at 30 with 1 user
            // give 50 / 3 = 16.
            Long downloadAvg = mDownloadAssumed / num;
            Long uploadAvg = mUploadAssumed / num;
            // Lifting the maximum to the user's own speed keeps the upper-band result at or below
            // 100.
            if (download > mDownloadMax) {
                mDownloadMax = download;
            }
            if (upload > mUploadMax) {
                mUploadMax = upload;
            }

            // Scale each speed to 0-100: 50 at the user-weighted average, 100 at the maximum
            if (0 <= downloadAvg && downloadAvg <= mDownloadMax && 0 <= uploadAvg && uploadAvg <= mUploadMax) {
                // Below the average the score runs linearly from 0 to 50: download 10 against an
                // average of 20 gives 50 * 10 / 20 = 25.
                if (download < downloadAvg) {
                    percentDownload = (int) (50 * download / downloadAvg);
                } else if (mDownloadMax <= downloadAvg) {
                    // Here the speed equals the maximum; a zero maximum scores a zero speed 0.
                    percentDownload = mDownloadMax == 0 ? 0 : (int) (100 * download / mDownloadMax);
                } else {
                    // Between average and maximum it runs from 50 to 100: average 20, maximum 100
                    // and download 60 give 50 * 40 / 80 + 50 = 75.
                    percentDownload = (int) (50 * (download - downloadAvg) / (mDownloadMax - downloadAvg)) + 50;
                }
                if (upload < uploadAvg) {
                    // Upload uses the same three bands as download.
                    percentUpload = (int) (50 * upload / uploadAvg);
                } else if (mUploadMax <= uploadAvg) {
                    percentUpload = mUploadMax == 0 ? 0 : (int) (100 * upload / mUploadMax);
                } else {
                    percentUpload = (int) (50 * (upload - uploadAvg) / (mUploadMax - uploadAvg)) + 50;
                }
                Timber.v("percentDownloadupload" + percentDownload + "-" + percentUpload);
            } else {
                // Out-of-range averages are only logged; the percentages keep whatever they held
                // before.
                Timber.e(new Error("SomethingWrong" +
                        "downloadAvg" + downloadAvg + "downloadMax" + mDownloadMax + "uploadAvg" + uploadAvg + "uploadMax" + mUploadMax));
            }
        }
    }

    public void goTransition(ViewGroup root) {
        // Only logged; values above 100 still go on to the text and indicators.
        if (percentDownload > 100 || percentUpload > 100) {
            Timber.e(new Exception("percentDownload>100 || percentUpload >100" +
                    percentDownload + "-" + percentUpload));
        }
        // The shown figure is the mean of how far each direction falls short of 100; integer
        // division makes 100 and 99 give (0 + 1) / 2 = 0, and that case shows "1" instead.
        if ((100 - percentDownload + (100 - percentUpload)) / 2 == 0) {
            speedtestScoreLayoutBinding.score.setText(String.format(context.getResources().getString(R.string.internet_score_messenger),
                    "1", location));
        } else if ((100 - percentDownload + (100 - percentUpload)) / 2 > 50) {
            speedtestScoreLayoutBinding.score.setText(String.format(context.getResources().getString(R.string.internet_score_messenger_bottom),
                    (100 - percentDownload + (100 - percentUpload)) / 2 + "%", location));
        } else {
            speedtestScoreLayoutBinding.score.setText(String.format(context.getResources().getString(R.string.internet_score_messenger),
                    (100 - percentDownload + (100 - percentUpload)) / 2 + "%", location));
        }
        // Maps 0–100 onto a 0–5 rating with one decimal: 75 gives Math.round(37.5) = 38, then 3.8.
        float downloadS = Math.round(5d * percentDownload / 10d) / 10f;
        float uploadS = Math.round(5d * percentUpload / 10d) / 10f;
        setTextViewDrawableColor(speedtestScoreLayoutBinding.downloadTextView, downloadS);
        setTextViewDrawableColor(speedtestScoreLayoutBinding.uploadtextView, uploadS);
        // Locale.ENGLISH keeps a dot as decimal separator whatever the device locale is.
        speedtestScoreLayoutBinding.downloadTextView.setText(String.format(Locale.ENGLISH, "%.1f", downloadS));
        speedtestScoreLayoutBinding.uploadtextView.setText(String.format(Locale.ENGLISH, "%.1f", uploadS));
        setProgress(speedtestScoreLayoutBinding.circularDeterminateDownload, percentDownload);
        setProgress(speedtestScoreLayoutBinding.circularDeterminateUpload, percentUpload);
        // Entering the scene replaces the root's children with this layout's root.
        Scene scene = new Scene(root, speedtestScoreLayoutBinding.getRoot());
        MaterialElevationScale transition = new MaterialElevationScale(false);
        transition.setDuration(300L);
        TransitionManager.go(scene, transition);
    }

    public void goHide(ViewGroup root) {
        root.removeAllViews();
    }

    private void setProgress(CircularProgressIndicator circularDeterminate, int percent) {
        // The animated overload exists from API 24 (N); older devices set the value without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            circularDeterminate.setProgress(percent, true);
        } else {
            circularDeterminate.setProgress(percent);
        }
    }

    /**
     * Through goTransition's rounding, 3.5 is reached from percentage 69 and 1.5 from 29.
     */
    private void setTextViewDrawableColor(TextView textView, double score) {
        int color;
        if (score >= 3.5) {
            color = R.color.good;
        } else if (score >= 1.5) {
            color = R.color.average;
        } else {
            color = R.color.weak;
        }
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so the tint does not reach
                // other users of the same drawable resource; SRC_IN keeps the icon's shape and
                // replaces its color.
                drawable.mutate().setColorFilter(
                        new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
