/*
 * Holds typed references to the views of the activity_basewebview1 layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind, which resolves six child views
 * by id and passes them, with the root, to the private constructor. Callers may also call bind on
 * a tree they inflated themselves. Fields never change after construction, and bind either returns
 * a complete binding or throws.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevo.educasing.R;

public final class ActivityBasewebview1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aa;

  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final RelativeLayout rlErrorNetwork;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvSetting;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field arrives
   * non-null.
   */
  private ActivityBasewebview1Binding(@NonNull RelativeLayout rootView, @NonNull TextView aa,
      @NonNull LinearLayout llWebview, @NonNull RelativeLayout rlErrorNetwork,
      @NonNull TextView tvAgain, @NonNull TextView tvOut, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.aa = aa;
    this.llWebview = llWebview;
    this.rlErrorNetwork = rlErrorNetwork;
    this.tvAgain = tvAgain;
    this.tvOut = tvOut;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasewebview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasewebview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is left to addView below; attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_basewebview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasewebview1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Lookups run in field order and id always holds the last id tried, so the exception names the
    // first absent view; if ll_webview is missing, the later ids are never searched.
    missingId: {
      id = R.id.aa;
      TextView aa = rootView.findViewById(id);
      if (aa == null) {
        break missingId;
      }

      id = R.id.ll_webview;
      LinearLayout llWebview = rootView.findViewById(id);
      if (llWebview == null) {
        break missingId;
      }

      id = R.id.rl_error_network;
      RelativeLayout rlErrorNetwork = rootView.findViewById(id);
      if (rlErrorNetwork == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new ActivityBasewebview1Binding((RelativeLayout) rootView, aa, llWebview,
          rlErrorNetwork, tvAgain, tvOut, tvSetting);
    }
    // getResourceName turns the integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
