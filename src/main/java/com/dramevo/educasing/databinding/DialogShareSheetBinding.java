/*
 * Holds typed references to the views of the dialog_share_sheet layout. The inflate overloads
 * create that layout and pass its root to bind, which finds a button and two image views by id and
 * builds the binding with them. Unlike the other fields, popLayout is not searched for; it is the
 * root itself.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevo.educasing.R;

public final class DialogShareSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final ImageView wchSession;

  @NonNull
  public final ImageView wchTimeline;

  /**
   * Only bind calls this, so rootView and popLayout always refer to the same object.
   */
  private DialogShareSheetBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull RelativeLayout popLayout, @NonNull ImageView wchSession,
      @NonNull ImageView wchTimeline) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.popLayout = popLayout;
    this.wchSession = wchSession;
    this.wchTimeline = wchTimeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but not attached here; addView below
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // Lookups follow field order with id updated first, so the message names the first view that
      // is missing.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // popLayout needs no lookup or null check because it is the root; this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout popLayout = (RelativeLayout) rootView;

      id = R.id.wch_session;
      ImageView wchSession = rootView.findViewById(id);
      if (wchSession == null) {
        break missingId;
      }

      id = R.id.wch_timeline;
      ImageView wchTimeline = rootView.findViewById(id);
      if (wchTimeline == null) {
        break missingId;
      }

      return new DialogShareSheetBinding((RelativeLayout) rootView, btnCancel, popLayout, wchSession,
          wchTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
