/*
 * Inflates the ok_topbar layout into this RelativeLayout and keeps the title text and back icon
 * from it. When the XML sets a non-empty topbar_title, that text is shown as the title. Callers
 * get the back icon through getIvBack to attach their own click handling.
 */
package com.tencent.onekey.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;

/**
 * 原生组件封套
 */
public class OKTopBar extends RelativeLayout {

    private Context ctx;
    private TextView tvTitle;
    private ImageView ivBack;

    public OKTopBar(Context context) {
        super(context);
        init(context, null);
    }

    public OKTopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context cxt, AttributeSet attrs){
        this.ctx = cxt;
        // attachToRoot is true, so the layout's children are added to this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(cxt).inflate(R.layout.ok_topbar,this, true);

        tvTitle = (TextView)findViewById(R.id.tvTitle);
        ivBack = (ImageView)findViewById(R.id.ivBack);

        //读取属性
        if(attrs != null){
            TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.OKTopBar);
            String title = ta.getString(R.styleable.OKTopBar_topbar_title);
            ta.recycle();

            // 校正属性
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
        }
    }

    public ImageView getIvBack() {
        return ivBack;
    }
}
