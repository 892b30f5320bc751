/*
 * Holds typed references to the views of the main_app_widget layout: a TextView, a ListView and
 * two LinearLayouts under a RelativeLayout root. The inflate overloads create the layout and send
 * its root to bind. bind finds each child by id and builds the binding only when all four exist,
 * so no public field is ever null.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevo.educasing.R;

public final class MainAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout lllist;

  /**
   * bind is the only caller, and it reaches here only after every lookup passed.
   */
  private MainAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView appwidgetText,
      @NonNull ListView listView, @NonNull LinearLayout ll1, @NonNull LinearLayout lllist) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.listView = listView;
    this.ll1 = ll1;
    this.lllist = lllist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params; the manual
    // addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // id always names the lookup in progress, so the first missing view in the order
    // appwidget_text, listView, ll1, lllist is the one reported.
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = rootView.findViewById(id);
      if (appwidgetText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.lllist;
      LinearLayout lllist = rootView.findViewById(id);
      if (lllist == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new MainAppWidgetBinding((RelativeLayout) rootView, appwidgetText, listView, ll1,
          lllist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
