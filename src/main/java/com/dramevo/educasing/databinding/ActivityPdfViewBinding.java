/*
 * Holds typed references to the views of the activity_pdf_view layout, whose root is a
 * LinearLayout and which includes a PDFView from the barteksc pdfviewer library. The inflate
 * overloads create that layout and pass its root to bind. bind looks up five children by id and
 * gives them, with the root, to the private constructor. A binding is only built when every view
 * exists, and its fields are final.
 */
package com.dramevo.educasing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.dramevo.educasing.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPdfDowm;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, after checking each view for null.
   */
  private ActivityPdfViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llPdfDowm, @NonNull PDFView pdfView, @NonNull TextView tvPage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPdfDowm = llPdfDowm;
    this.pdfView = pdfView;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Views are found in the order iv_back, ll_pdf_dowm, pdfView, tv_page, tv_title, and id holds
    // the one being searched, so a layout without pdfView reports pdfView even if tv_page is also
    // gone.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_pdf_dowm;
      LinearLayout llPdfDowm = rootView.findViewById(id);
      if (llPdfDowm == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the others in this layout, so it must match the layout
      // entry exactly.
      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityPdfViewBinding((LinearLayout) rootView, ivBack, llPdfDowm, pdfView, tvPage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
