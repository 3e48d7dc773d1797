/*
 * Fills a fixed dialog layout with the title, ID, HTML steps and image from one data object, and
 * wires the finish button. The dialog is returned after show, so the caller can dismiss it itself.
 * Tapping finish closes it first and then runs the optional listener with the tapped view.
 */
package com.tencent.mna.lib.utils.application;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.cmocmna.R;

/** Shows how to subscribe to an official account: its name, ID, steps and image, and a "done" button. */
public class WechatOfficialAccount {

    /**
     * Plain holder read once when the dialog is built; changing it afterwards does not update a
     * shown dialog.
     */
    public static class WechatOfficialAccountData {
        public String mAccountID;
        public String mAccountTitle;
        /** HTML text of the steps. */
        public String mSubContent;
        /**
         * Drawable resource id of the image.
         */
        public int mResID;
        /** Runs when the user taps the "already subscribed" button. */
        public View.OnClickListener mOnFinishedClickListener;
    }

    public static Dialog showSubscribe(Context context, final WechatOfficialAccountData data) {
        final Dialog dialog = new Dialog(context, R.style.OKCustomDialog);
        dialog.setContentView(R.layout.wechat_official_account_layout);
        ((TextView) dialog.findViewById(R.id.wechat_account_title)).setText(data.mAccountTitle);
        ((TextView) dialog.findViewById(R.id.wechat_account_id)).setText(data.mAccountID);
        ((TextView) dialog.findViewById(R.id.wechat_sub_content)).setText(Html.fromHtml(data.mSubContent));
        ((ImageView) dialog.findViewById(R.id.wechat_sub_image)).setImageResource(data.mResID);
        dialog.findViewById(R.id.wechat_sub_finished).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener sees a closed dialog.
                dialog.dismiss();
                if (data.mOnFinishedClickListener != null) {
                    data.mOnFinishedClickListener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
