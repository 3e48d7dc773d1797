/*
 * Response type for video actions, adding nothing to its base.
 */
package com.tencent.mna.video.api.action;

import com.tencent.mna.api.bean.MnaBaseResponse;

/**
 * 视频相关操作的response
 */
public class VideoActionRsp extends MnaBaseResponse {
    public VideoActionRsp() {

    }
}
