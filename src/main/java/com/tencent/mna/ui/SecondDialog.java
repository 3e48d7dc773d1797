/*
 * A configurable confirm dialog. Callers chain setters to store the title, plain or HTML text,
 * button labels and backgrounds, images, a checkbox and listeners; nothing touches the views until
 * the dialog is created or shown. onCreate inflates the layout, looks up the views, applies the
 * stored values through refreshView and wires both buttons to OnClickBottomListener. show calls
 * refreshView again, so values set after the first show appear on the next show. refreshView picks
 * the content line limit and the image height from whether the screen is wider than it is tall.
 */
package com.tencent.mna.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.utils.ViewUtils;

public class SecondDialog extends Dialog {
    private ImageView imageTitle;
    private TextView titleTv;
    private TextView contentTv;
    private TextView reminder_content;
    private TextView special_content;
    private Button negtiveBn;
    private Button positiveBn;
    private CheckBox nomoreCb;
    private ImageView imageView;
    private String title;
    private String positive;
    private String negtive;
    private String content;
    private String message;
    private String reminderContent;
    private String specialContent;
    /**
     * 0 means no custom color, so the layout's color stays. A color whose int value is 0 therefore
     * cannot be applied.
     */
    private int contentColor;
    /**
     * Resource ids use -1 for "not set". While they stay -1, the button backgrounds keep the
     * layout default, the title image is hidden and the content image falls back to imageUrl.
     */
    private int positiveBgResId = -1;
    private int negtiveBgResId = -1;
    private String imageUrl = null;
    private int imageTitleResId = -1;
    private boolean isShowCheckBox = false;
    /**
     * False by default, so a touch outside the dialog does not cancel it unless
     * setShouldCanceled(true) was called.
     */
    private boolean shouldCanceledOutside = false;
    private int imageContentResId = -1;
    /**
     * A value of 0 or below means the orientation cap is used. A positive value is limited by that
     * cap in refreshView.
     */
    private int maxLine = -1;
    private boolean isSingle = false;       // 是否单按钮模式
    //最大行数，横屏3行，竖屏8行
    private static final int MAX_LINES_LANDSCAPE = 3;
    private static final int MAX_LINES_PORTRAIT = 8;
    public OnClickBottomListener onClickBottomListener;
    OnCheckedListener onCheckedListener;
    private String htmlContent;

    public SecondDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_dialog_layout);

        // initView must run first, because refreshView and initEvent use the views it looks up.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing. Neither handler dismisses the dialog
                // itself.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    private void refreshView() {
        // Screen size is read on every refresh, so a rotation between shows changes the line limit
        // and the image height.
        setCanceledOnTouchOutside(shouldCanceledOutside);
        int nWidth = ViewUtils.getScreenWidth(getContext());
        int nHeight = ViewUtils.getScreenHeight(getContext());
        if (titleTv != null) {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }
        if (contentTv != null) {
            // When both plain and HTML text are set, the plain text is used and the HTML is
            // ignored.
            if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(htmlContent)) {
                if (!TextUtils.isEmpty(content)) {
                    contentTv.setText(content);
                }else if (!TextUtils.isEmpty(htmlContent)) {
                    Spanned spanned = Html.fromHtml(htmlContent);
                    contentTv.setText(spanned);
                }
                // The content view gets a scrolling movement method, so text beyond the line limit
                // set below can be scrolled into view.
                contentTv.setVisibility(View.VISIBLE);
                //设置滚动条
                contentTv.setMovementMethod(new ScrollingMovementMethod());

                // Width greater than height counts as landscape. The limit is min(maxLine, 3) in
                // landscape and min(maxLine, 8) in portrait, or the cap itself when maxLine is not
                // positive. For example, maxLine 5 gives 3 lines in landscape and 5 in portrait,
                // and maxLine -1 gives 3 and 8.
                if (nWidth > nHeight) {
                    //横屏
                    if (maxLine > 0) {
                        if (maxLine > MAX_LINES_LANDSCAPE) {
                            contentTv.setMaxLines(MAX_LINES_LANDSCAPE);
                        } else {
                            contentTv.setMaxLines(maxLine);
                        }
                    } else {
                        contentTv.setMaxLines(MAX_LINES_LANDSCAPE);
                    }

                } else {
                    if (maxLine > 0) {
                        if (maxLine > MAX_LINES_PORTRAIT) {
                            contentTv.setMaxLines(MAX_LINES_PORTRAIT);
                        } else {
                            contentTv.setMaxLines(maxLine);
                        }
                    } else {
                        contentTv.setMaxLines(MAX_LINES_PORTRAIT);
                    }

                }
            } else {
                contentTv.setVisibility(View.GONE);
            }
        }
        if (reminder_content != null) {
            if (!TextUtils.isEmpty(reminderContent)) {
                reminder_content.setVisibility(View.VISIBLE);
                reminder_content.setText(reminderContent);
            } else {
                reminder_content.setVisibility(View.GONE);
            }
        }
        if (special_content != null) {
            if (!TextUtils.isEmpty(specialContent)) {
                special_content.setVisibility(View.VISIBLE);
                special_content.setText(specialContent);
            } else {
                special_content.setVisibility(View.GONE);
            }
        }
        if (positiveBn != null) {
            // Null or empty labels fall back to fixed default confirm and cancel texts.
            if (!TextUtils.isEmpty(positive)) {
                positiveBn.setText(positive);
            } else {
                positiveBn.setText("确定");
            }
        }
        if (negtiveBn != null) {
            if (!TextUtils.isEmpty(negtive)) {
                negtiveBn.setText(negtive);
            } else {
                negtiveBn.setText("取消");
            }
        }
        if (imageView != null) {
            // A local resource id takes precedence over imageUrl. The URL is loaded with Glide,
            // centre-cropped, showing black while it loads and white if loading fails.
            if (imageContentResId != -1) {
                imageView.setImageResource(imageContentResId);
                imageView.setVisibility(View.VISIBLE);
            } else if (imageUrl != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(new ColorDrawable(Color.BLACK))
                        .error(new ColorDrawable(Color.WHITE));
                Glide.with(getContext())
                        .load(imageUrl)
                        .apply(options)
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // When the layout gives a fixed width w, the height becomes w * 1080 / 720, so 480 px
            // becomes 720. Otherwise the height is (screen width - 88 dp) * 720 / 1080. For
            // example, on a 1080 px screen where 88 dp converts to 264 px, that is 816 * 2 / 3 =
            // 544.
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams.width > 0) {
                    //动态计算比例
                    layoutParams.height = layoutParams.width * 1080 / 720;
                } else {
                    //动态计算比例
                    layoutParams.height = (int) ((nWidth - ViewUtils.dip2px(getContext(), 44 * 2)) * 720f / 1080);
                }
                imageView.setLayoutParams(layoutParams);
                if (nWidth > nHeight) {
                    layoutParams.height = (int) (nHeight * 0.3);
                }
            }
        }

        // A new check listener is set on every refresh, replacing the previous one. It forwards
        // the checked state to onCheckedListener when one is set.
        if (isShowCheckBox) {
            nomoreCb.setVisibility(View.VISIBLE);
            nomoreCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onCheckedListener != null) {
                        onCheckedListener.onChecked(isChecked);
                    }
                }
            });
        } else {
            nomoreCb.setVisibility(View.GONE);
        }
        if (imageTitleResId != -1) {
            imageTitle.setVisibility(View.VISIBLE);
            imageTitle.setImageResource(imageTitleResId);
        } else {
            imageTitle.setVisibility(View.GONE);
        }
        if (positiveBgResId != -1) {
            positiveBn.setBackgroundResource(positiveBgResId);
        }
        if (negtiveBgResId != -1) {
            negtiveBn.setBackgroundResource(negtiveBgResId);
        }
        if (contentColor != 0) {
            contentTv.setTextColor(contentColor);
        }
    }

    /**
     * Dialog.show runs onCreate on the first show, so refreshView runs twice then. On later shows
     * this call is what applies values changed through the setters.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        contentTv = (TextView) findViewById(R.id.content);
        reminder_content = (TextView) findViewById(R.id.reminder_content);
        special_content = (TextView) findViewById(R.id.special_content);
        imageView = (ImageView) findViewById(R.id.content_img);
        nomoreCb = (CheckBox) findViewById(R.id.nomore_cb);
        imageTitle = (ImageView) findViewById(R.id.img_title);
    }

    public interface OnClickBottomListener {
        void onNegtiveClick();

        void onPositiveClick();

        void onCloseClick();
    }

    /**
     * Like every setter here, this only stores the value and returns this for chaining. The views
     * pick it up on the next onCreate or show.
     */
    public SecondDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnCheckedListener {

        public void onChecked(boolean isChecked);
    }

    public SecondDialog setOnCheckedListener(OnCheckedListener onChecked) {
        this.onCheckedListener = onChecked;
        return this;
    }

    public SecondDialog setImageTitle(int resId) {
        this.imageTitleResId = resId;
        return this;
    }

    public SecondDialog setIsShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SecondDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public SecondDialog setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
        return this;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public SecondDialog setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SecondDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SecondDialog setHtmlContent(String content) {
        this.htmlContent = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SecondDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public SecondDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public SecondDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public SecondDialog setShouldCanceled(boolean shouldCanceled) {
        this.shouldCanceledOutside = shouldCanceled;
        return this;
    }

    /**
     * 是否单按钮模式
     */
    public boolean isSingle() {
        return isSingle;
    }

    public SecondDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public SecondDialog setImageContentResId(int resId) {
        this.imageContentResId = resId;
        return this;
    }

    public SecondDialog setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public SecondDialog setContentMaxLine(int maxLine) {
        this.maxLine = maxLine;
        return this;
    }

    public SecondDialog setPositiveBg(int resId) {
        this.positiveBgResId = resId;
        return this;
    }

    public SecondDialog setNegtiveBg(int resId) {
        this.negtiveBgResId = resId;
        return this;
    }

    public SecondDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }
}
