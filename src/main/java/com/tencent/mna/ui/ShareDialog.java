/*
 * A share prompt dialog with a title, text, one image, a confirm control and a close icon. Callers
 * set values through chained setters that only store them. onCreate inflates the layout, finds the
 * views, applies the values through refreshView and then attaches click handlers that forward to
 * OnClickBottomListener. show reapplies the values, so changes made after the first show appear on
 * the next one.
 */
package com.tencent.mna.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.cmocmna.R;

public class ShareDialog extends Dialog {

    private TextView positiveBn;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView imageIv;
    private ImageView closeBtn;

    private String title;
    private String positive;
    private String content;

    private int imageResId = -1;
    private boolean shouldCanceledOutside = false;

    public ShareDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_share_dialog_layout);


        // The views must be looked up before refreshView and initEvent use them.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, and neither handler dismisses the
                // dialog itself. The close icon maps to onCloseClick and the confirm text maps to
                // onPositiveClick.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCloseClick();
                }
            }
        });
    }

    private void refreshView() {
        setCanceledOnTouchOutside(shouldCanceledOutside);
        if (titleTv != null) {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }
        // Only non-empty content is shown. Null or empty content hides the text view.
        if (!TextUtils.isEmpty(content) && content != null && content.length() > 0) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        if (positiveBn != null) {
            if (!TextUtils.isEmpty(positive)) {
                positiveBn.setText(positive);
            } else {
                // A null or empty label falls back to a fixed default confirm text.
                positiveBn.setText("确定");
            }
        }

        if (imageIv != null) {
            // -1 means no image and hides the image view. Any other value is applied as a drawable
            // resource.
            if (imageResId != -1) {
                imageIv.setImageResource(imageResId);
                imageIv.setVisibility(View.VISIBLE);
            } else {
                imageIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show. This refresh is what applies setter changes
        // on later shows.
        super.show();
        refreshView();
    }

    private void initView() {
        closeBtn = (ImageView) findViewById(R.id.share_close);
        titleTv = (TextView) findViewById(R.id.share_title);
        contentTv = (TextView) findViewById(R.id.share_content);
        imageIv = (ImageView) findViewById(R.id.share_image);
        positiveBn = (TextView) findViewById(R.id.share_confirm);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onCloseClick();
    }

    /**
     * Public and also settable through the setter. The click handlers read it at click time, so it
     * can be swapped while the dialog is showing.
     */
    public OnClickBottomListener onClickBottomListener;

    public ShareDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public ShareDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }


    public ShareDialog setShouldCanceled(boolean shouldCanceled) {
        this.shouldCanceledOutside = shouldCanceled;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public ShareDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
