/*
 * Overrides only loadMore and getCurrentTab; the toolbar title, the callback, refresh, the empty
 * view model key and the head observer all come from HeroVideoActivity.
 */
package com.tencent.mocmna.base.video.fragment;

import com.zallalia.android.lib.router.annotation.Module;

import unnamed.GamerVideoRequest;

/** A streamer's videos (route kolvideo: id, name, appid), with the streamer's head info: the hero page on tab 6. */
@Module("kolvideo")
public class KolVideoActivity extends HeroVideoActivity {
    @Override
    public void loadMore() {
        GamerVideoRequest req = new GamerVideoRequest();
        req.gamerId = getIntent().getStringExtra("id");
        req.gamerName = getIntent().getStringExtra("name");
        // Follows the same path as the hero page, but with a GamerVideoRequest whose id and name
        // are taken from the intent.
        loadGamerHeroes(getCurrentTab(), req.gamerId, req);
    }

    /** Tab 6: streamers. */
    @Override
    public int getCurrentTab() {
        return 6;
    }
}
