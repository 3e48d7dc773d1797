/*
 * Checks that InstallGuideManager downloads the install guide from the member server, stores it in
 * the config and maps device brands to tips. Clearing the stored tip and pointing the config at
 * the server's URL must both happen before the fetch. The wait on hasCachedConfig marks when the
 * fetched guide has been stored.
 */
package com.tencent.mna.ztsdk;

import com.tencent.cmocmna.MemberServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import memberserver.MemberServer;
import unnamed.ConfigLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstallGuideTest {

    /** The guide is fetched from the server, kept in the config, and each listed model gets its brand's tip. */
    @Test
    public void fetchedGuideGivesEachModelItsTip() throws Exception {
        MemberServer server = MemberServers.start(RuntimeEnvironment.getApplication());
        // Writing an empty JSON object leaves no cached guide, as the next assertion confirms.
        ConfigLoader.writeConfig("sp_key_install_tip", "{}");
        assertFalse(InstallGuideManager.INSTANCE.hasCachedConfig());
        ConfigLoader.writeConfig("InstallGuideUrl", server.installGuideUrl());

        InstallGuideManager.INSTANCE.fetchInstallGuide();
        MemberServers.await(InstallGuideManager.INSTANCE::hasCachedConfig);

        InstallGuideManager.InstallTip honor = InstallGuideManager.INSTANCE.getInstallTip("HONOR");
        assertEquals("请直接选择「继续安装」", honor.getText());
        assertTrue(honor.getImageUrl().endsWith("/files/install_tips_huawei.png"));
        // Equal because HONOR and huawei resolve to the same tip; vivo, below, is not in the guide
        // and gets null.
        assertEquals(honor, InstallGuideManager.INSTANCE.getInstallTip("huawei"));
        assertEquals("请直接选择「继续安装」即可", InstallGuideManager.INSTANCE.getInstallTip("redmi").getText());
        assertNull(InstallGuideManager.INSTANCE.getInstallTip("vivo"));
    }
}
