/*
 * Modal dialog with an optional title, message, content text, two images, a feedback line, and one
 * or two bottom buttons, configured through chainable setters. The setters only store values in
 * fields. refreshView copies those fields onto the views that initView looked up, and it runs both
 * inside onCreate and after every show(), so values set between shows appear on the next show.
 * Button and top-image taps are forwarded to a single OnClickBottomListener. None of the handlers
 * dismisses the dialog, so the listener has to do that itself.
 */
package com.tencent.onekey.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;
import com.tencent.onekey.util.OKLogUtil;

public class OKCustomDialog extends Dialog {
    private LinearLayout dialog_contentview;
    private RelativeLayout rlTop;
    private TextView titleTv;
    private TextView messageTv, contentTv,feedback;
    private ImageView imageView,imageIv;
    private Button positiveBn;
    private Button negtiveBn;
    private View columnLineView;

    private String message;
    private String title,content,feedbackContent;
    private String positive, negtive;
    private int imageContentResId = -1;
    private int imageResId = -1;
    private boolean isSingle = false;

    /**
     * Public and may be null; every click handler checks it first, so taps made with no listener
     * set do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    public OKCustomDialog(Context context) {
        super(context, R.style.OKCustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OKLogUtil.d("OKCustomDialog onCreate");
        setContentView(R.layout.ok_custom_dialog_layout);
        // Taps outside the window do not dismiss the dialog; other cancel paths keep the Dialog
        // defaults.
        this.setCanceledOnTouchOutside(false);
        // Order matters: refreshView and initEvent use the views that initView looks up, so it has
        // to run first.
        initView();
        refreshView();
        initEvent();
    }

    /**
     * 初始化 bottom
     * initEvent
     */
    private void initEvent(){
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener!=null) {
                    OKLogUtil.d("initEvent 1");
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener!=null) {
                    OKLogUtil.d("initEvent 2");
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        // Tapping the top image reports through onNegtiveClick, the same callback as the negative
        // button.
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener!=null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * 设置内容
     */
    private void refreshView(){
        if (titleTv != null) {//标题
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }
        // Message and content are written only when non-empty, so setting them to null or an empty
        // string leaves the previous text on screen instead of blanking it.
        if (!TextUtils.isEmpty(message)) {
            if (messageTv != null) {
                messageTv.setText(message);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            if (contentTv != null) {
                contentTv.setText(content);
            }
        }
        // An empty positive label falls back to a fixed default text.
        if (positiveBn != null) {//确定
            if (!TextUtils.isEmpty(positive)) {
                positiveBn.setText(positive);
            }else {
                positiveBn.setText("确定");
            }
        }
        if (negtiveBn != null) {//取消
            if (!TextUtils.isEmpty(negtive)) {
                negtiveBn.setText(negtive);
                // A non-empty feedbackContent replaces the custom negative label with a fixed text
                // and a fixed ARGB text colour; this applies only when negtive itself is
                // non-empty.
                if(!TextUtils.isEmpty(feedbackContent)) {
                    negtiveBn.setTextColor(0xFFF44C36);
                    negtiveBn.setText("反馈");
                }
            }else {
                // With no negative label the button stays visible (unless isSingle) but shows
                // blank text.
                negtiveBn.setText("");
            }
        }
        if (imageIv != null) {
            // -1 is the no-image value for both image fields; any other value goes to
            // setImageResource as a drawable resource id.
            if (imageResId != -1) {
                imageIv.setImageResource(imageResId);
                imageIv.setVisibility(View.VISIBLE);
            } else {
                imageIv.setVisibility(View.GONE);
            }
        }
        if (imageView != null) {
            if (imageContentResId != -1) {
                imageView.setImageResource(imageContentResId);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        if(feedback!=null) {
            if (!TextUtils.isEmpty(feedbackContent)) {
                feedback.setText(feedbackContent);
                feedback.setVisibility(View.VISIBLE);
            } else {
                feedback.setVisibility(View.GONE);
            }
        }

        // isSingle hides both the negative button and the divider beside it, leaving only the
        // positive button; false makes both visible again.
        if(columnLineView!=null && negtiveBn!=null) {
            if (isSingle) {
                columnLineView.setVisibility(View.GONE);
                negtiveBn.setVisibility(View.GONE);
            } else {
                negtiveBn.setVisibility(View.VISIBLE);
                columnLineView.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void show() {
        // The first show() triggers onCreate, which already refreshes; refreshing again here is
        // what makes setter changes on an already-created dialog visible on later shows.
        super.show();
        refreshView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // A missing id yields null; refreshView tolerates that, but initEvent needs both buttons
        // and cs_image to exist.
        negtiveBn = (Button) findViewById(R.id.cs_negtive);
        positiveBn = (Button) findViewById(R.id.cs_positive);
        titleTv = (TextView) findViewById(R.id.cs_title);
        messageTv = (TextView) findViewById(R.id.cs_message);
        contentTv = (TextView)findViewById(R.id.cs_content);
        imageIv = (ImageView) findViewById(R.id.cs_image);
        columnLineView = findViewById(R.id.cs_column_line);
        imageView = (ImageView) findViewById(R.id.cs_content_img);
        feedback = (TextView) findViewById(R.id.cs_feedback);
        dialog_contentview = (LinearLayout) findViewById(R.id.dialog_contentview);
        rlTop = (RelativeLayout) findViewById(R.id.rlTop);
    }

    /******************************** 以下是提供外部调用的接口 */

    /**
     * 按钮监听
     */
    public OKCustomDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }

    /**
     * 按钮监听
     */
    public interface OnClickBottomListener {
        public void onPositiveClick();
        public void onNegtiveClick();
        public void onCloseClick();
    }

    public String getMessage() {
        return message;
    }
    public OKCustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getContent() {
        return content;
    }
    public OKCustomDialog setContent(String content) {
        this.content = content;
        return this;
    }
    /**
     * Unlike setContent, this writes straight to the view when it already exists, so it can update
     * an open dialog; an empty value is stored but leaves the displayed text unchanged.
     */
    public void setContentTv(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            if (contentTv != null) {
                contentTv.setText(content);
            }
        }
    }


    public String getTitle() {
        return title;
    }

    public OKCustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public OKCustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public OKCustomDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public OKCustomDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public OKCustomDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public int getImageContentResId() {
        return imageContentResId;
    }

    public OKCustomDialog setImageContentResId(int imageContentResId) {
        this.imageContentResId = imageContentResId;
        return this;
    }
    public OKCustomDialog setFeedBackContent(String content) {
        this.feedbackContent = content;
        return this;
    }

    /**
     * These expose layout containers and the positive button so callers can restyle them or add
     * views; they stay null until onCreate has run.
     */
    public LinearLayout getMyContentView() {
        return dialog_contentview;
    }
    public RelativeLayout getMyTitleContentView() {
        return rlTop;
    }
    public Button getPositiveBn() {
        return positiveBn;
    }
}
