/*
 * Binds the speedtest_access_layout card, whose MaterialCardView root holds one block of views for
 * each of five activities (browsing, email, gaming, streaming and video calls) plus the score and
 * textView3 text views. Each activity block has an AppCompatImageView icon, an AppCompatRatingBar
 * rating and two text views for status and text, giving 22 required children in all. The inflate
 * overloads create the card and hand it to bind, which resolves all 22 IDs in declaration order
 * before calling the private constructor. A caller that receives an instance can set any icon,
 * rating or label without null checks.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalrito.ndtspeedtest.R;

public final class SpeedtestAccessLayoutBinding implements ViewBinding {
  /**
   * The root is typed as MaterialCardView, so getRoot returns the card directly and callers can
   * use card-specific methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The browsing block's icon field is spelled browingIcon, matching the ID R.id.browingIcon as it
   * stands; the other three browsing fields use the browsing prefix.
   */
  @NonNull
  public final AppCompatImageView browingIcon;

  @NonNull
  public final AppCompatRatingBar browsingRate;

  @NonNull
  public final TextView browsingStatus;

  @NonNull
  public final TextView browsingText;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatRatingBar emailRate;

  @NonNull
  public final TextView emailStatus;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final AppCompatImageView gamingIcon;

  @NonNull
  public final AppCompatRatingBar gamingRate;

  @NonNull
  public final TextView gamingStatus;

  @NonNull
  public final TextView gamingText;

  /**
   * Fields are kept in alphabetical order, which is why score falls between the gaming and
   * streaming groups; it is not tied to any one activity.
   */
  @NonNull
  public final TextView score;

  @NonNull
  public final AppCompatImageView streamingIcon;

  @NonNull
  public final AppCompatRatingBar streamingRate;

  @NonNull
  public final TextView streamingStatus;

  @NonNull
  public final TextView streamingText;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatImageView videoCallIcon;

  @NonNull
  public final AppCompatRatingBar videoCallRate;

  @NonNull
  public final TextView videoCallStatus;

  @NonNull
  public final TextView videoCallText;

  /**
   * The constructor takes the root plus 22 views in the same order as the fields, and bind must
   * pass them in that order. Many parameters share a type, so a swapped pair of same-typed
   * arguments would still compile.
   */
  private SpeedtestAccessLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView browingIcon, @NonNull AppCompatRatingBar browsingRate,
      @NonNull TextView browsingStatus, @NonNull TextView browsingText,
      @NonNull AppCompatImageView emailIcon, @NonNull AppCompatRatingBar emailRate,
      @NonNull TextView emailStatus, @NonNull TextView emailText,
      @NonNull AppCompatImageView gamingIcon, @NonNull AppCompatRatingBar gamingRate,
      @NonNull TextView gamingStatus, @NonNull TextView gamingText, @NonNull TextView score,
      @NonNull AppCompatImageView streamingIcon, @NonNull AppCompatRatingBar streamingRate,
      @NonNull TextView streamingStatus, @NonNull TextView streamingText,
      @NonNull TextView textView3, @NonNull AppCompatImageView videoCallIcon,
      @NonNull AppCompatRatingBar videoCallRate, @NonNull TextView videoCallStatus,
      @NonNull TextView videoCallText) {
    this.rootView = rootView;
    this.browingIcon = browingIcon;
    this.browsingRate = browsingRate;
    this.browsingStatus = browsingStatus;
    this.browsingText = browsingText;
    this.emailIcon = emailIcon;
    this.emailRate = emailRate;
    this.emailStatus = emailStatus;
    this.emailText = emailText;
    this.gamingIcon = gamingIcon;
    this.gamingRate = gamingRate;
    this.gamingStatus = gamingStatus;
    this.gamingText = gamingText;
    this.score = score;
    this.streamingIcon = streamingIcon;
    this.streamingRate = streamingRate;
    this.streamingStatus = streamingStatus;
    this.streamingText = streamingText;
    this.textView3 = textView3;
    this.videoCallIcon = videoCallIcon;
    this.videoCallRate = videoCallRate;
    this.videoCallStatus = videoCallStatus;
    this.videoCallText = videoCallText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedtestAccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false inflates the card standalone; LayoutInflater ignores the root's
    // layout_ attributes when there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedtestAccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the card itself.
    // Attaching during inflation would make LayoutInflater return the parent instead of the card.
    View root = inflater.inflate(R.layout.speedtest_access_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedtestAccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All 22 lookups share one labeled block so that any of them can jump to the single error path
    // below; id always holds the ID of the lookup in progress.
    missingId: {
      id = R.id.browingIcon;
      // findChildViewById is generic, so this assignment casts the found view to
      // AppCompatImageView. A view of another type under this ID throws ClassCastException rather
      // than the missing-view exception.
      AppCompatImageView browingIcon = ViewBindings.findChildViewById(rootView, id);
      if (browingIcon == null) {
        break missingId;
      }

      id = R.id.browsingRate;
      AppCompatRatingBar browsingRate = ViewBindings.findChildViewById(rootView, id);
      if (browsingRate == null) {
        break missingId;
      }

      id = R.id.browsingStatus;
      TextView browsingStatus = ViewBindings.findChildViewById(rootView, id);
      if (browsingStatus == null) {
        break missingId;
      }

      id = R.id.browsingText;
      TextView browsingText = ViewBindings.findChildViewById(rootView, id);
      if (browsingText == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailRate;
      AppCompatRatingBar emailRate = ViewBindings.findChildViewById(rootView, id);
      if (emailRate == null) {
        break missingId;
      }

      id = R.id.emailStatus;
      TextView emailStatus = ViewBindings.findChildViewById(rootView, id);
      if (emailStatus == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.gamingIcon;
      AppCompatImageView gamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (gamingIcon == null) {
        break missingId;
      }

      id = R.id.gamingRate;
      AppCompatRatingBar gamingRate = ViewBindings.findChildViewById(rootView, id);
      if (gamingRate == null) {
        break missingId;
      }

      id = R.id.gamingStatus;
      TextView gamingStatus = ViewBindings.findChildViewById(rootView, id);
      if (gamingStatus == null) {
        break missingId;
      }

      id = R.id.gamingText;
      TextView gamingText = ViewBindings.findChildViewById(rootView, id);
      if (gamingText == null) {
        break missingId;
      }

      // score is required like every activity view; a layout without it stops bind at this point
      // even if all the gaming views were found.
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.streamingIcon;
      AppCompatImageView streamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamingIcon == null) {
        break missingId;
      }

      id = R.id.streamingRate;
      AppCompatRatingBar streamingRate = ViewBindings.findChildViewById(rootView, id);
      if (streamingRate == null) {
        break missingId;
      }

      id = R.id.streamingStatus;
      TextView streamingStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamingStatus == null) {
        break missingId;
      }

      id = R.id.streamingText;
      TextView streamingText = ViewBindings.findChildViewById(rootView, id);
      if (streamingText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.videoCallIcon;
      AppCompatImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      id = R.id.videoCallRate;
      AppCompatRatingBar videoCallRate = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRate == null) {
        break missingId;
      }

      id = R.id.videoCallStatus;
      TextView videoCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoCallStatus == null) {
        break missingId;
      }

      id = R.id.videoCallText;
      TextView videoCallText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a MaterialCardView, so bind must receive the card,
      // not a container that holds it.
      return new SpeedtestAccessLayoutBinding((MaterialCardView) rootView, browingIcon, browsingRate,
          browsingStatus, browsingText, emailIcon, emailRate, emailStatus, emailText, gamingIcon,
          gamingRate, gamingStatus, gamingText, score, streamingIcon, streamingRate, streamingStatus,
          streamingText, textView3, videoCallIcon, videoCallRate, videoCallStatus, videoCallText);
    }
    // Worked case: if everything through emailText is found but gamingIcon is absent, the break
    // leaves id equal to R.id.gamingIcon, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
