/*
 * Base data shared by all video cards. It holds display text, cover and video URLs, orientation,
 * teach-mode fields and the ids. VideoCardHolder.bindData reads these fields, and subclasses add
 * their own fields and card type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardItem;

/**
 * 视频基础卡片数据的基类，包含了一些通用的属性
 */
public abstract class VideoCardData extends CardItem  {
    public int duration = 0;
    public int viewCount = 0;
    //视频的标题
    public String title = "";
    public String description = "";
    //视频的方向，1代表竖屏，其他为横屏
    public int orientation = 0;
    //视频的时间文本
    public String timeLabel = "";
    public String shareText = "";
    public String extraText = "";
    public String tagText = "";
    public boolean isPinned = false;
    public int rank = 0;
    public String thumbUrl = "";
    public String authorName = "";
    //视频的封面图
    public String coverImageUrl = "";
    //视频的URL
    public String videoUrl = "";
    //视频的副标题
    public String subtitleText = "";
    //连招教学模式下展示的标题
    public String normalTitle = "";
    //连招教学视频的地址，为HTTP地址时才可切换
    public String teachUrl = "";
    //当前是否处于连招教学模式
    public boolean isTeachMode = false;
    //视频调试信息，仅在调试模式才展示
    public String debugInfo;
    /**
     * videoId and channelId together name the video in status-change requests. videoId alone also
     * builds the Config key for the last-edit time.
     */
    public String channelId;
    //视频的唯一ID
    public String videoId;
    public String author;

    public VideoCardData(){
        super();
    }
}
