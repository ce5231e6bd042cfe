/*
 * Inflates R.layout.fragment_floating_panel_layout and binds it in one pass: inflate loads the
 * layout and hands its root to bind. bind looks up five required views under that root by id and
 * passes them, with the root cast to RelativeLayout, to the private constructor, which fills final
 * fields. If any lookup fails, bind throws a NullPointerException naming that id, so a binding
 * either has every field set or is never created.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class FragmentFloatingPanelLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same object bind received, so the layout's
   * top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contextView;

  @NonNull
  public final RecyclerView demoPanel;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final SeekBar seekBarPanelOpacity;

  @NonNull
  public final TextView textPanelOpacity;

  private FragmentFloatingPanelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contextView, @NonNull RecyclerView demoPanel,
      @NonNull LinearLayout layout1, @NonNull SeekBar seekBarPanelOpacity,
      @NonNull TextView textPanelOpacity) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.demoPanel = demoPanel;
    this.layout1 = layout1;
    this.seekBarPanelOpacity = seekBarPanelOpacity;
    this.textPanelOpacity = textPanelOpacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloatingPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloatingPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies layout params, but with true
    // LayoutInflater would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_floating_panel_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloatingPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found, in the order written here.
    missingId: {
      id = R.id.contextView;
      RelativeLayout contextView = ViewBindings.findChildViewById(rootView, id);
      if (contextView == null) {
        break missingId;
      }

      id = R.id.demoPanel;
      RecyclerView demoPanel = ViewBindings.findChildViewById(rootView, id);
      if (demoPanel == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.seekBarPanelOpacity;
      SeekBar seekBarPanelOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPanelOpacity == null) {
        break missingId;
      }

      id = R.id.textPanelOpacity;
      TextView textPanelOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textPanelOpacity == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than a missing-id error.
      return new FragmentFloatingPanelLayoutBinding((RelativeLayout) rootView, contextView,
          demoPanel, layout1, seekBarPanelOpacity, textPanelOpacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
