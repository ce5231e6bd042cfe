/*
 * Binds tracerouter_item, a CardView holding four TextViews: hopNumber, hostTrace, ipTrace and
 * timeTrace. inflate builds the tree and passes its root to bind. bind looks up each child in that
 * order and builds the instance only when all four exist; otherwise it throws naming the first
 * missing id.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class TracerouterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hopNumber;

  @NonNull
  public final TextView hostTrace;

  @NonNull
  public final TextView ipTrace;

  @NonNull
  public final TextView timeTrace;

  private TracerouterItemBinding(@NonNull CardView rootView, @NonNull TextView hopNumber,
      @NonNull TextView hostTrace, @NonNull TextView ipTrace, @NonNull TextView timeTrace) {
    this.rootView = rootView;
    this.hopNumber = hopNumber;
    this.hostTrace = hostTrace;
    this.ipTrace = ipTrace;
    this.timeTrace = timeTrace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TracerouterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracerouterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CardView root that bind casts. Attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tracerouter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view from another layout passes only if it has all four ids under it and a CardView root.
   */
  @NonNull
  public static TracerouterItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.hopNumber;
      TextView hopNumber = ViewBindings.findChildViewById(rootView, id);
      if (hopNumber == null) {
        break missingId;
      }

      id = R.id.hostTrace;
      TextView hostTrace = ViewBindings.findChildViewById(rootView, id);
      if (hostTrace == null) {
        break missingId;
      }

      id = R.id.ipTrace;
      TextView ipTrace = ViewBindings.findChildViewById(rootView, id);
      if (ipTrace == null) {
        break missingId;
      }

      id = R.id.timeTrace;
      TextView timeTrace = ViewBindings.findChildViewById(rootView, id);
      if (timeTrace == null) {
        break missingId;
      }

      // The CardView cast comes last, so a wrong root type is reported only after all four lookups
      // succeed.
      return new TracerouterItemBinding((CardView) rootView, hopNumber, hostTrace, ipTrace, timeTrace);
    }
    // With hostTrace missing, for example, this yields com.jalrito.ndtspeedtest:id/hostTrace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
