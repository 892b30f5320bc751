/*
 * Holds typed references to the views of the main_app_widget2 layout, four LinearLayouts and one
 * more LinearLayout container under a RelativeLayout root. The inflate overloads create the layout
 * and pass its root to bind. bind resolves each child by id in field order and either returns a
 * full binding or throws naming the first absent id. Fields are final.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevo.educasing.R;

public final class MainAppWidget2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bt1;

  @NonNull
  public final LinearLayout bt2;

  @NonNull
  public final LinearLayout bt3;

  @NonNull
  public final LinearLayout bt4;

  @NonNull
  public final LinearLayout llL1;

  /**
   * Reached only from bind once all five views are found.
   */
  private MainAppWidget2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bt1,
      @NonNull LinearLayout bt2, @NonNull LinearLayout bt3, @NonNull LinearLayout bt4,
      @NonNull LinearLayout llL1) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.llL1 = llL1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, so true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_app_widget2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppWidget2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // id is reassigned before every search, so if bt3 and llL1 are both absent the exception
    // reports bt3, the earlier of the two.
    missingId: {
      id = R.id.bt1;
      LinearLayout bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      LinearLayout bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      LinearLayout bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      LinearLayout bt4 = rootView.findViewById(id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.llL1;
      LinearLayout llL1 = rootView.findViewById(id);
      if (llL1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainAppWidget2Binding((RelativeLayout) rootView, bt1, bt2, bt3, bt4, llL1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
