/*
 * Binds the speedtest_finish_layout layout, a ConstraintLayout root with download and upload
 * sections and a Guideline, to a holder of seven final view fields. Each section pairs an
 * AppCompatImageView icon with two text views: one named for the direction and one with a text
 * suffix. The inflate overloads and direct calls to bind share one lookup routine, which checks
 * the seven IDs in field order and throws on the first absent one.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class SpeedtestFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  /**
   * The Guideline is bound like any other child, so the layout must keep a view with this ID even
   * though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView upload;

  @NonNull
  public final AppCompatImageView uploadIcon;

  /**
   * The upload text field is spelled uploadtext with a lowercase t, unlike downloadText, matching
   * the ID R.id.uploadtext as it stands.
   */
  @NonNull
  public final TextView uploadtext;

  private SpeedtestFinishLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView download, @NonNull AppCompatImageView downloadIcon,
      @NonNull TextView downloadText, @NonNull Guideline guideline2, @NonNull TextView upload,
      @NonNull AppCompatImageView uploadIcon, @NonNull TextView uploadtext) {
    this.rootView = rootView;
    this.download = download;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.guideline2 = guideline2;
    this.upload = upload;
    this.uploadIcon = uploadIcon;
    this.uploadtext = uploadtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedtestFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedtestFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speedtest_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedtestFinishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds all seven lookups, so a break from any of them lands on the shared
    // throw after the block, with id naming the failed lookup.
    missingId: {
      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      AppCompatImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.uploadtext;
      TextView uploadtext = ViewBindings.findChildViewById(rootView, id);
      if (uploadtext == null) {
        break missingId;
      }

      return new SpeedtestFinishLayoutBinding((ConstraintLayout) rootView, download, downloadIcon,
          downloadText, guideline2, upload, uploadIcon, uploadtext);
    }
    // Example: a layout that lost guideline2 gets past the three download views, breaks at that
    // lookup and reports the resource name of R.id.guideline2 in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
