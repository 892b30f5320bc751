/*
 * Shows a full-screen share sheet with two share targets and a cancel button. The caller supplies
 * one click listener that both targets share, while cancel only dismisses the popup.
 */
package com.dramevo.educasing.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dramevo.educasing.R;

public class SharePopWin extends PopupWindow{

    private ImageView wch_session, wch_timeline;
    private Button btn_cancel;
    private View view;
    private Context mContext;

    public SharePopWin(Context mContext, View.OnClickListener itemsOnClick) {
        super();

        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_sheet, null);

        wch_session = view.findViewById(R.id.wch_session);
        wch_timeline = view.findViewById(R.id.wch_timeline);

        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both targets get the same listener, so it must tell them apart by the clicked view.
        wch_session.setOnClickListener(itemsOnClick);
        wch_timeline.setOnClickListener(itemsOnClick);

        // Outside touches do not dismiss the window and it takes no focus, so the cancel button is
        // the sheet's own way to close it.
        this.setOutsideTouchable(false);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);

        this.setAnimationStyle(R.style.take_photo_anim);

    }
}
