/*
 * Holds typed references to the views of the activity_basewebview layout. Its inflate overloads
 * create the view tree from that layout and pass the root to bind, which finds six child views by
 * id and hands them, with the root, to the private constructor. bind can also wrap a tree inflated
 * elsewhere. The binding is immutable once built, and bind only returns when every required view
 * exists.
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

public final class ActivityBasewebviewBinding implements ViewBinding {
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
   * Reached only from bind once all six lookups have returned non-null views.
   */
  private ActivityBasewebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView aa,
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
  public static ActivityBasewebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasewebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root take the parent's layout params without
    // being added twice; the manual addView call means a true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_basewebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasewebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Searches follow the order of the fields, and id is updated before each search, so the
    // reported id is the first one not found; a layout lacking both tv_out and tv_setting reports
    // tv_out.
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

      // Casting fails with ClassCastException if the supplied root is some other view type than
      // RelativeLayout.
      return new ActivityBasewebviewBinding((RelativeLayout) rootView, aa, llWebview, rlErrorNetwork,
          tvAgain, tvOut, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
