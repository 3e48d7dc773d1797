/*
 * Click handler for the star view that hands a star toggle and a no-op callback to MnaLogin's
 * doActionWithLogin, keeping the holder and item for the toggle.
 */
package unnamed;

import android.view.View;

import com.tencent.mocmna.framework.login.MnaLogin;

class VideoStarClickListener implements View.OnClickListener {
    final VideoStarHolder holder;
    final VideoStarData data;

    VideoStarClickListener(VideoStarHolder holder, VideoStarData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        MnaLogin.instance.doActionWithLogin(new StarActionCallback(this), new StarCancelCallback(this));
    }
}
