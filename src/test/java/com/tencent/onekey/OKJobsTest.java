/*
 * Four tests of the one-key features: memory clearing through OKHelper's dialog, and the
 * notification collector that cancels notifications while the game is in front. They also cover
 * the accessibility service that presses through the Settings stop dialog, and the settings view's
 * stored switches. Tests put the services into a state by writing static fields directly; statics
 * outlive a test in the same JVM, so the accessibility test resets isStartClean at its end. Shared
 * helpers come from OKDeepCleanTest.
 */
package com.tencent.onekey;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.onekey.activity.OKDeepCleanActivity;
import com.tencent.onekey.service.OKMyAccessibilityService;
import com.tencent.onekey.service.OKNotificationCollectorService;
import com.tencent.onekey.ui.OKSettingView;
import com.tencent.onekey.ui.OKSwitchButton;
import com.tencent.onekey.util.OKStorageUtils;
import com.tencent.onekey.util.OKVpnStaticVariable;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OKJobsTest {

    /** Memory clear: every other non-system app is asked to stop, and the dialog ends with the freed figure. */
    @Test
    public void memoryClearStopsOtherAppsAndShowsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs one extra package with no system flag set, so the clear has another app to
        // stop.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // startClearMem shows a dialog, which getLatestDialog below picks up.
        OKHelper.getInstance().startClearMem(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView current = dialog.findViewById(R.id.tvCurrentApp);
        // The current-app label turning INVISIBLE marks the end of the clearing pass.
        OKDeepCleanTest.waitFor(() -> current.getVisibility() == View.INVISIBLE);
        // The shadow records the last package passed to killBackgroundProcesses, so this shows the
        // installed app was asked to stop.
        assertEquals("com.example.other", shadowOf(app.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
        String freed = ((TextView) dialog.findViewById(R.id.tvCurrentM)).getText().toString();
        String result = ((TextView) dialog.findViewById(R.id.tvAvailableMem)).getText().toString();
        // The freed figure is shown with a trailing "M"; stripping it leaves a number, for example
        // "0M" gives 0.0.
        double mb = Double.parseDouble(freed.replace("M", ""));
        // When something was freed the result starts with the available-memory text; at 0 it must
        // instead contain the best-state text. The assertion message is the result text.
        assertTrue(result, mb > 0 ? result.startsWith("可用内存") : result.contains("最佳状态"));
    }

    static StatusBarNotification post(OKNotificationCollectorService service, String pkg) {
        // The channel id "c" only satisfies the builder; the title gives the notification content.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle("hi").build();
        // Adds the notification to the shadow's active list, then finds the matching
        // StatusBarNotification by the returned key; an unknown key ends in AssertionError.
        String key = shadowOf(service).addActiveNotification(pkg, 1, n);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                return sbn;
            }
        }
        throw new AssertionError(key);
    }

    /** Notification collector: while the game is in front and blocking is on, notifications are cancelled except those of whitelisted apps. */
    @Test
    public void notificationCollectorCancelsDuringGameUnlessWhitelisted() {
        Application app = RuntimeEnvironment.getApplication();
        OKNotificationCollectorService service = Robolectric.setupService(OKNotificationCollectorService.class);
        // Turns on notification blocking in the stored settings.
        OKStorageUtils.setBooleanConfig(app, "preference_setting", "preference_setting_notify", true);
        // Whitelists the WX type, whose app package is the second one posted below.
        OKHelper.getInstance().setPBWhitelist(app, OKHelper.WHITELIST_TYPE_WX, true);
        OKVpnStaticVariable.setsGamePackageName("com.example.game");
        // Game package and top activity are the same, which the collector treats as the game being
        // in front.
        OKAppCheckerUtils.sTopActivityPkg = "com.example.game";

        StatusBarNotification shop = post(service, "com.example.shop");
        StatusBarNotification wx = post(service, "com.tencent.mm");
        service.onNotificationPosted(shop);
        service.onNotificationPosted(wx);
        // The shop notification was cancelled and only the whitelisted one remains.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.tencent.mm", service.getActiveNotifications()[0].getPackageName());

        // With the launcher in front the game is no longer in front, so new notifications are left
        // alone.
        OKAppCheckerUtils.sTopActivityPkg = "com.android.launcher";
        StatusBarNotification later = post(service, "com.example.shop");
        service.onNotificationPosted(later);
        // The kept whitelisted notification plus the new shop one.
        assertEquals(2, service.getActiveNotifications().length);
    }

    static AccessibilityNodeInfo node(String text, String className, boolean enabled) {
        // A detached node the service can only reach through the root's text search below.
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setText(text);
        n.setClassName(className);
        n.setEnabled(enabled);
        return n;
    }

    /** Accessibility: during a clean it taps the Settings stop button, then the confirm button, and goes back. */
    @Test
    public void accessibilityServicePressesStopThenConfirmAndGoesBack() {
        OKMyAccessibilityService service = Robolectric.setupService(OKMyAccessibilityService.class);
        final List<AccessibilityNodeInfo> window = new ArrayList<>();
        // The root overrides text search to scan the window list by substring, so nodes added to
        // the list later are found on the next event.
        AccessibilityNodeInfo root = new AccessibilityNodeInfo() {
            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
                List<AccessibilityNodeInfo> found = new ArrayList<>();
                for (AccessibilityNodeInfo n : window) {
                    if (n.getText().toString().contains(text)) {
                        found.add(n);
                    }
                }
                return found;
            }
        };
        shadowOf(service).setRootInActiveWindow(root);
        // The same event, from the Settings package with the fake root as its source, is reused
        // for every step.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        shadowOf(event).setSourceNode(root);

        AccessibilityNodeInfo stop = node("强行停止", "android.widget.Button", true);
        window.add(stop);
        // With no clean running, the service must not press anything.
        OKDeepCleanActivity.isStartClean = false;
        service.onAccessibilityEvent(event);
        assertTrue(shadowOf(stop).getPerformedActions().isEmpty());

        OKDeepCleanActivity.isStartClean = true;
        // isEnd false marks the stop sequence as still open.
        OKMyAccessibilityService.isEnd = false;
        service.onAccessibilityEvent(event);
        // Exactly one click, on the stop button.
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(stop).getPerformedActions());

        AccessibilityNodeInfo cancel = node("取消", "android.widget.Button", true);
        AccessibilityNodeInfo ok = node("确定", "android.widget.Button", true);
        window.add(cancel);
        window.add(ok);
        // The window now also holds cancel and confirm; only the confirm button must be clicked.
        service.onAccessibilityEvent(event);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
        // Pressing confirm ends the sequence.
        assertTrue(OKMyAccessibilityService.isEnd);
        // The back action is delayed on the main looper; advancing its clock 600 ms runs it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        // Reset so later tests in the JVM start with no clean running.
        OKDeepCleanActivity.isStartClean = false;
    }

    /** Settings view: the notify switch and the whitelist boxes are stored, and a new view shows them again. */
    @Test
    public void settingSwitchesPersist() {
        Application app = RuntimeEnvironment.getApplication();
        OKDeepCleanTest.grantUsageAccess(app);
        // The value has the form package/class, which enables this app's listener component, as
        // the settings view expects.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + OKNotificationCollectorService.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        View view = OKHelper.getInstance().getSettingViewPBNotify(activity);
        OKSwitchButton notify = view.findViewById(R.id.ll_switch_notify_distrub);
        // One click turns blocking on; the checkbox below stores its state when changed.
        notify.performClick();
        ((CheckBox) view.findViewById(R.id.cb_qq)).setChecked(true);
        assertTrue(OKHelper.getInstance().getIsPBNofity(app));
        assertTrue(OKHelper.getInstance().getPBWhitelist(app, OKHelper.WHITELIST_TYPE_QQ));
        // Robolectric gives each test fresh preferences, so the WX whitelist set in the collector
        // test is not seen here.
        assertFalse(OKHelper.getInstance().getPBWhitelist(app, OKHelper.WHITELIST_TYPE_WX));

        // OKSettingView is a singleton; clearing it means the next getSettingViewPBNotify call
        // builds a view that has to show the stored values.
        OKSettingView.getInstance().onDestory();
        View again = OKHelper.getInstance().getSettingViewPBNotify(activity);
        // The resume call refreshes the new view's switches from storage before they are checked.
        OKHelper.getInstance().onSettingResume(activity);
        assertTrue(((OKSwitchButton) again.findViewById(R.id.ll_switch_notify_distrub)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_qq)).isChecked());

        ((OKSwitchButton) again.findViewById(R.id.ll_switch_notify_distrub)).performClick();
        // The read's default is true, so false here can only come from the second click having
        // stored it.
        assertFalse(OKStorageUtils.getBooleanConfig(app, "preference_setting", "preference_setting_notify", true));
    }
}
