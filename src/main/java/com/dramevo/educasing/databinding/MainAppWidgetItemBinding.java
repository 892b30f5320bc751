/*
 * Holds typed references to the views of the main_app_widget_item layout: eight TextViews and a
 * nested RelativeLayout under a RelativeLayout root. The inflate overloads create that layout and
 * pass its root to bind. bind looks up the nine children by id in field order and hands them, with
 * the root, to the private constructor. It either returns a binding whose fields are all non-null
 * or throws naming the first missing id. The binding does not change after construction.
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

public final class MainAppWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rll;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tag5;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after each of the nine lookups has returned a view.
   */
  private MainAppWidgetItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView name, @NonNull RelativeLayout rll, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tag4,
      @NonNull TextView tag5, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.rll = rll;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attaching is done below with addView, so
    // passing true with a null parent cannot work.
    View root = inflater.inflate(R.layout.main_app_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppWidgetItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Each id is stored before its search, so the exception names the earliest absent view; with
    // tag2 and time both missing, only tag2 is reported and the later tags are never searched.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // rll is a RelativeLayout nested inside the root RelativeLayout and is searched like any
      // other child.
      id = R.id.rll;
      RelativeLayout rll = rootView.findViewById(id);
      if (rll == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tag5;
      TextView tag5 = rootView.findViewById(id);
      if (tag5 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainAppWidgetItemBinding((RelativeLayout) rootView, content, name, rll, tag1, tag2,
          tag3, tag4, tag5, time);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
