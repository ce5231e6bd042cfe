/*
 * Holds typed references to the views of the device_item layout, a MaterialCardView whose children
 * show a device's name, addresses and maker, plus a group of chips. Callers either call inflate,
 * which always ends in bind, or pass an already inflated view straight to bind. bind resolves all
 * twelve children before the object is built. Once construction succeeds, every public field is
 * non-null and cannot change, since all are final.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalrito.ndtspeedtest.R;

public final class DeviceItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to MaterialCardView so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip bonjour;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip gateway;

  @NonNull
  public final TextView ipv4;

  @NonNull
  public final Chip ipv6;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView manufacturer;

  @NonNull
  public final TextView nameDevice;

  @NonNull
  public final Chip ping;

  @NonNull
  public final Chip scanDevice;

  @NonNull
  public final Chip uPnP;

  @NonNull
  public final Chip web;

  private DeviceItemBinding(@NonNull MaterialCardView rootView, @NonNull Chip bonjour,
      @NonNull ChipGroup chipGroup, @NonNull Chip gateway, @NonNull TextView ipv4, @NonNull Chip ipv6,
      @NonNull TextView mac, @NonNull TextView manufacturer, @NonNull TextView nameDevice,
      @NonNull Chip ping, @NonNull Chip scanDevice, @NonNull Chip uPnP, @NonNull Chip web) {
    this.rootView = rootView;
    this.bonjour = bonjour;
    this.chipGroup = chipGroup;
    this.gateway = gateway;
    this.ipv4 = ipv4;
    this.ipv6 = ipv6;
    this.mac = mac;
    this.manufacturer = manufacturer;
    this.nameDevice = nameDevice;
    this.ping = ping;
    this.scanDevice = scanDevice;
    this.uPnP = uPnP;
    this.web = web;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lets the root's layout params be built
    // for that container. Attaching happens on the next line, and parent must be non-null when
    // attachToParent is true or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.bonjour;
      // If the view with this ID is not a Chip, the assignment throws ClassCastException instead
      // of taking the missing-view path.
      Chip bonjour = ViewBindings.findChildViewById(rootView, id);
      if (bonjour == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.gateway;
      Chip gateway = ViewBindings.findChildViewById(rootView, id);
      if (gateway == null) {
        break missingId;
      }

      id = R.id.ipv4;
      TextView ipv4 = ViewBindings.findChildViewById(rootView, id);
      if (ipv4 == null) {
        break missingId;
      }

      id = R.id.ipv6;
      Chip ipv6 = ViewBindings.findChildViewById(rootView, id);
      if (ipv6 == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.manufacturer;
      TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.nameDevice;
      TextView nameDevice = ViewBindings.findChildViewById(rootView, id);
      if (nameDevice == null) {
        break missingId;
      }

      id = R.id.ping;
      Chip ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      // The field is scanDevice but the layout ID is scan_device, so a rename in the layout must
      // be matched here.
      id = R.id.scan_device;
      Chip scanDevice = ViewBindings.findChildViewById(rootView, id);
      if (scanDevice == null) {
        break missingId;
      }

      id = R.id.uPnP;
      Chip uPnP = ViewBindings.findChildViewById(rootView, id);
      if (uPnP == null) {
        break missingId;
      }

      id = R.id.web;
      Chip web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // given root is not a MaterialCardView.
      return new DeviceItemBinding((MaterialCardView) rootView, bonjour, chipGroup, gateway, ipv4,
          ipv6, mac, manufacturer, nameDevice, ping, scanDevice, uPnP, web);
    }
    // id still holds the last ID tried, which is the missing one. For example, with both ping and
    // web absent the checks stop at ping, so only ping is named. getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
