/*
 * Base view holder for video cards. Subclasses supply each widget through the abstract getters.
 * initViews caches those widgets, and bindData fills them from a VideoCardData. bindData picks the
 * title and teach-toggle state and sizes the video box from orientation and screen size. It also
 * loads the cover, sets up the debug long-press and hides empty time or subtitle labels.
 * Subclasses that add widgets call super.initViews and super.bindData first and then bind their
 * own parts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.lib.utils.request.URLUtils;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;
import com.tencent.mocmna.framework.MnaContext;

/**
 * 基础视频播放卡片，用于展示视频内容的UI逻辑实现
 */
public abstract class VideoCardHolder extends CardViewHolder {
    //视频卡片根视图
    View rootView;

    /**
     * 卡片内容控件部分，分别是视频布局，视频标题的文本控件，时间文本控件，分享文本控件，副标题控件，封面视图
     */
    public FrameLayout layoutContainer;
    /**
     * Cached by initViews. They stay null until it runs, and bindData uses them directly.
     */
    TextView titleView;
    TextView timeView;
    TextView shareView;
    TextView durationView;
    ImageView coverView;

    public VideoCardHolder(View itemView, Context context) {
        super(itemView, context);
        rootView = itemView;
    }

    /**
     * 初始化布局
     */
    @Override
    public void initViews() {
        // Each getter looks its view up again, so this runs once to cache the widgets for
        // bindData.
        layoutContainer = getLayoutContainer();
        titleView = getTitleView();
        timeView = getTimeView();
        coverView = getCoverView();
        shareView = getShareView();
        durationView = getDurationView();
    }

    /**
     * 设置和绑定视频的对应的文本、封面、标题和位置展示，兼容横屏和竖屏的展示
     * @param videoView 视频卡片数据
     */
    @Override
    public void bindData(CardItem videoView) {
        VideoCardData itemView = (VideoCardData) videoView;


        // The play/pause and teach-switch ids are registered again on every bind.
        addChildClickListener(R.id.video_play_pause);
        addChildClickListener(R.id.video_teach_change);


        // All three conditions are needed: a non-official build, an HTTP teachUrl, and a subclass
        // that provides a toggle view. getTeachToggleView is called several times, so it must
        // return the same view each time.
        if (!MnaContext.INSTANCE.isOfficial() && URLUtils.isHTTPUrl(itemView.teachUrl) && getTeachToggleView() != null) {
            //当前视频有连招教学视频的地址，可以切换
            getTeachToggleView().setVisibility(View.VISIBLE);
            if (!itemView.isTeachMode) {
                //当前正在展示的是普通的视频
                getTeachToggleView().setText("切换到连招教学");
                getTitleView().setText(itemView.title);
            } else {
                //当前正在展示的是连招教学的视频
                getTeachToggleView().setText("切换到普通视频");
                getTitleView().setText(itemView.normalTitle);
            }
        } else {
            //当前视频不能切换连招教学
            TextView tmpToggleView = getTeachToggleView();
            if (tmpToggleView != null) {
                tmpToggleView.setVisibility(View.GONE);
            }
            getTitleView().setText(itemView.title);
        }

        //设置视频的时间文本
        if (!TextUtils.isEmpty(itemView.timeLabel)) {
            timeView.setText(itemView.timeLabel);
            timeView.setVisibility(View.VISIBLE);
        } else {
            //当时间文本为空的时候，隐藏这个时间标签
            timeView.setVisibility(View.GONE);
        }


        ViewGroup.LayoutParams linearLayout = layoutContainer.getLayoutParams();

        //宽度占满屏幕
        linearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(itemView.orientation==1){
            //竖屏视频高度取屏幕高度的55%，横屏视频按16:9计算
            linearLayout.height = (int) (MnaContext.INSTANCE.getScreenHeight() * 0.55);
        }else {
            linearLayout.height = MnaContext.INSTANCE.getScreenWidth() * 9 / 16;
        }
        layoutContainer.setLayoutParams(linearLayout);
        // The same params object is set on the cover, so the cover always has the same width and
        // height as the container.
        coverView.setLayoutParams(linearLayout);

        // Portrait covers are loaded with loadFitCenterImage and all other orientations with
        // loadCenterCropImage. Both use the same color resource for the last two arguments.
        if (itemView.orientation == 1) {
            //视频是竖屏的
            GlideImageKt.loadFitCenterImage(coverView, itemView.coverImageUrl, R.color.custom_toast_bg_color,R.color.custom_toast_bg_color);
        } else {
            //视频是横屏的
            GlideImageKt.loadCenterCropImage(coverView, itemView.coverImageUrl, R.color.custom_toast_bg_color,R.color.custom_toast_bg_color);
        }


        //调试模式下，支持长按标题查看视频的debugInfo信息
        if (MnaContext.INSTANCE.isDebug() && !TextUtils.isEmpty(itemView.debugInfo)) {
            // The listener is attached only when both conditions hold. A bind that fails them does
            // not remove a listener left over from an earlier bind.
            titleView.setOnLongClickListener(new VideoInfoLongClickListener(this, itemView));
        }

        //绑定副标题的文本内容
        bindSubtitle(itemView);
    }

    /**
     * 设置卡片的副标题，为空时隐藏
     * @param itemView 视频卡片的元素类型
     */
    private void bindSubtitle(VideoCardData itemView) {

        // The subtitle is shown in the view returned by getDurationView.
        if (TextUtils.isEmpty(itemView.subtitleText)) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(itemView.subtitleText);
        }

    }

    /**
     * 获取单个视频卡片的布局，宽度占满整个屏幕
     *
     * @return 视频卡片的容器
     */
    public abstract FrameLayout getLayoutContainer();

    /**
     * 获取标题控件
     *
     * @return 视频卡片的标题控件
     */
    public abstract TextView getTitleView();

    /**
     * 获取视频封面图的控件
     *
     * @return 封面图的控件
     */
    protected abstract ImageView getCoverView();

    /**
     * 获取视频分享的按钮
     *
     * @return 分享按钮的控件
     */
    protected abstract TextView getShareView();

    /**
     * 获取时间文本的控件
     *
     * @return 时间文本的控件
     */
    protected abstract TextView getTimeView();

    /**
     * 获取展示副标题的控件
     *
     * @return 副标题控件
     */
    protected abstract TextView getDurationView();

    /**
     * 获取视频切换普通视频/连招教学视频的控件
     *
     * @return 视频切换的控件，可能为空
     */
    public abstract TextView getTeachToggleView();
}
