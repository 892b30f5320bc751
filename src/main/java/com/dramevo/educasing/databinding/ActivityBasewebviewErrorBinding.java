/*
 * Holds typed references to the three child views of the activity_basewebview_error layout and to
 * its RelativeLayout root. The inflate overloads create that layout and pass its root to bind,
 * which looks up each child by id and builds the binding only when all three are found. Instances
 * never change after construction.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevo.educasing.R;

public final class ActivityBasewebviewErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvSetting;

  /**
   * Called only by bind after all three lookups succeeded.
   */
  private ActivityBasewebviewErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAgain, @NonNull TextView tvOut, @NonNull TextView tvSetting) {
    this.rootView = rootView;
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
  public static ActivityBasewebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasewebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_basewebview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasewebviewErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // id tracks the lookup in progress, so the exception message names the first of tv_again,
    // tv_out and tv_setting that the tree lacks.
    missingId: {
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

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new ActivityBasewebviewErrorBinding((RelativeLayout) rootView, tvAgain, tvOut,
          tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
