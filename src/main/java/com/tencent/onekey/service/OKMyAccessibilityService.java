/*
 * Automates taps in system screens during a deep clean. While OKDeepCleanActivity.isStartClean is
 * true and isEnd is false, each accessibility event from the settings app or system UI makes
 * onAccessibilityEvent look first for a confirm button via findOKButton and click it. If no
 * confirm button is found, it looks for a stop button via findStopButton. Clicking an enabled stop
 * button raises a dialog, which a later event confirms. After the confirm click, or when the stop
 * button is disabled, the handler sets isEnd and presses Back 500 ms later. Both searches use
 * findViewByEqualsText, which narrows the framework's substring text search to exact matches.
 */
package com.tencent.onekey.service;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tencent.onekey.activity.OKDeepCleanActivity;
import com.tencent.onekey.util.OKLogUtil;

import java.util.ArrayList;
import java.util.List;

public class OKMyAccessibilityService extends AccessibilityService {

    private static final String TAG = "OKMyAccessibilityService";
    /**
     * This becomes true once the sequence ends. Nothing in this class sets it back to false, so
     * every later event is ignored until other code resets it.
     */
    public static boolean isEnd = false;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        OKLogUtil.dMem(TAG, "onAccessibilityEvent-------------------------一次");
        // Two gates must both pass before anything happens: cleaning must have been started, and
        // the current sequence must not already be finished.
        if(OKDeepCleanActivity.isStartClean == false || isEnd == true) {
            OKLogUtil.dMem(TAG, "本次不需要响应");
            return;
        }

        OKLogUtil.dMem(TAG, "本次需要响应");

        if(event.getSource() == null) {
            OKLogUtil.dMem(TAG, "getSource为 null，返回");
            return;
        }

        OKLogUtil.dMem(TAG, "event.getSource():" + event.getSource());


        // Events from any package other than the settings app or system UI are dropped, so windows
        // of other apps are never clicked.
        if(!event.getPackageName().equals("com.android.settings") && !event.getPackageName().equals("com.android.systemui")) {
            OKLogUtil.dMem(TAG, "不在设置或者systemui界面，返回：" + event.getPackageName());
            return;
        }

        OKLogUtil.dMem(TAG, "在设置或者systemui界面");

        AccessibilityNodeInfo okButtonInfo;
        // The confirm dialog is checked before the stop button. This order lets the second event,
        // the one that arrives after the stop click, finish the sequence instead of clicking stop
        // again.
        if((okButtonInfo = findOKButton()) != null) {
            OKLogUtil.dMem(TAG, "点击 确认 按钮");
            okButtonInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);

            OKLogUtil.dMem(TAG, "设置isEnd为真，返回2");
            isEnd = true;

            // Back is posted 500 ms later rather than run at once, so the click above is processed
            // first. Handler() binds to the calling thread's looper, and accessibility callbacks
            // arrive on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickBack();
                }
            }, 500);

            return;
        } else {
            AccessibilityNodeInfo stopButtonInfo = findStopButton();
            if (stopButtonInfo != null) {
                // A disabled stop button means the app can no longer be stopped. The sequence then
                // ends with a Back press instead of a click.
                if (stopButtonInfo.isEnabled()) {
                    // 点击该按钮，待用户再次点击确认，由上一个 if 处理点击确认后的处理
                    OKLogUtil.dMem(TAG, "点击 强制停止按钮");
                    stopButtonInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                } else {
                    OKLogUtil.dMem(TAG, "设置isEnd为真，" + " 返回1");

                    isEnd = true;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickBack();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Returns null only when there is no active window. Otherwise it returns the framework's list
     * of nodes whose text contains the given string, which may be empty. The root node is recycled
     * because only the found nodes are handed back.
     */
    public List<AccessibilityNodeInfo> findViewByContainsText(String text) {
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if(rootNode == null) {
            return null;
        }
        List<AccessibilityNodeInfo> info = rootNode.findAccessibilityNodeInfosByText(text);
        rootNode.recycle();
        return info;
    }

    /**
     * Keeps only nodes whose text equals s exactly. For example, a search for "停止" would also
     * match "停止运行" through the contains search, and this step drops that match. Rejected nodes are
     * recycled here, while kept nodes are left to the caller.
     */
    public List<AccessibilityNodeInfo> findViewByEqualsText(String s) {
        List<AccessibilityNodeInfo> accessnodelist = findViewByContainsText(s);
        if(accessnodelist == null) {
            return null;
        }

        List<AccessibilityNodeInfo> resultlist = new ArrayList<>();
        for(AccessibilityNodeInfo ai : accessnodelist) {

            if(ai.getText() != null && s.equals(ai.getText().toString())) {
                resultlist.add(ai);
            } else {
                ai.recycle();
            }
        }
        return resultlist;
    }

    /**
     * Returns a button only if the first exact "取消" match is an android.widget.Button, which shows
     * that a dialog with a cancel button is open. It then returns the first "确定" match if that
     * match is a Button. Otherwise it returns the first "强行停止" match if that is a Button, and
     * otherwise null. Only the first element of each list is inspected.
     */
    public AccessibilityNodeInfo findOKButton() {
        OKLogUtil.dMem(TAG, "----开始找取消旁边的确认按钮");
        List<AccessibilityNodeInfo> list;
        if((list = findViewByEqualsText("取消")) == null || list.size() == 0) {
            OKLogUtil.dMem(TAG, "----没有找到取消按钮");
            return null;
        }

        OKLogUtil.dMem(TAG, "----找到取消按钮");
        if(list.get(0).getClassName().equals("android.widget.Button")) {
            OKLogUtil.dMem(TAG, "----取消按钮是Button");

            OKLogUtil.dMem(TAG, "----找 确定 按钮");
            if((list = findViewByEqualsText("确定")) == null || list.size() == 0) {
                OKLogUtil.dMem(TAG, "----没有找到 确定 按钮");
            } else {
                OKLogUtil.dMem(TAG, "----找到 确定 按钮");
                if(list.get(0).getClassName().equals("android.widget.Button")) {
                    OKLogUtil.dMem(TAG, "----确定 按钮是Button，成功返回");
                    return list.get(0);
                } else {
                    OKLogUtil.dMem(TAG, "----确定 按钮不是Button，是：" + list.get(0).getClassName());
                }
            }

            // This is reached when "确定" is missing or is not a Button. A "强行停止" Button next to the
            // cancel button is then used as the confirm action.
            OKLogUtil.dMem(TAG, "----找  强行停止 按钮");
            if((list = findViewByEqualsText("强行停止")) != null && list.size() != 0) {
                OKLogUtil.dMem(TAG, "----找到 强行停止 按钮");
                if(list.get(0).getClassName().equals("android.widget.Button")) {
                    OKLogUtil.dMem(TAG, "----找到 强行停止 按钮，按钮是Button，成功返回");
                    return list.get(0);
                } else {
                    OKLogUtil.dMem(TAG, "----强行停止 按钮不是Button");
                }
            } else {
                OKLogUtil.dMem(TAG, "----没有找到 强行停止 按钮");
            }

        } else {
            OKLogUtil.dMem(TAG, "----取消按钮不是Button");
        }
        return null;
    }

    /**
     * Tries three labels in order: "强行停止", then "停止运行", then "结束运行". It returns the first matching
     * node of an accepted class. Unlike findOKButton, it scans every match, not just the first.
     * Only "强行停止" also accepts a TextView; the other two labels require a Button.
     */
    public AccessibilityNodeInfo findStopButton() {
        List<AccessibilityNodeInfo> allButton;
        OKLogUtil.dMem(TAG, "####开始 找 停止运行，强行停止，结束运行 按钮 ");
        if((allButton = findViewByEqualsText("强行停止")) != null && allButton.size() != 0) {
            OKLogUtil.dMem(TAG, "####找到 强行停止 按钮 ");
            for(int i = 0; i < allButton.size(); i++) {
                if(allButton.get(i).getClassName().equals("android.widget.Button") || allButton.get(i).getClassName().equals("android.widget.TextView")) {
                    OKLogUtil.dMem(TAG, "####强行停止 按钮是Button或者TextView ");
                    return allButton.get(i);
                } else {
                    OKLogUtil.dMem(TAG, "####强行停止 按钮不是Button或者TextView ，是： " + allButton.get(i).getClassName());
                }
            }
            OKLogUtil.dMem(TAG, "####强行停止 按钮不是Button ");
        } else {
            OKLogUtil.dMem(TAG, "####没有找到 强行停止 按钮 ");
        }

        if((allButton = findViewByEqualsText("停止运行")) != null && allButton.size() != 0) {
            OKLogUtil.dMem(TAG, "####找到 停止运行 按钮 ");
            for(int i = 0; i < allButton.size(); i++) {
                if(allButton.get(i).getClassName().equals("android.widget.Button")) {
                    OKLogUtil.dMem(TAG, "####停止运行 按钮是Button ");
                    return allButton.get(i);
                }
            }
            OKLogUtil.dMem(TAG, "####停止运行 按钮不是Button ");
        } else {
            OKLogUtil.dMem(TAG, "####没有找到 停止运行 按钮 ");
        }


        if((allButton = findViewByEqualsText("结束运行")) != null && allButton.size() != 0) {
            OKLogUtil.dMem(TAG, "####找到 结束运行 按钮 ");
            for(int i = 0; i < allButton.size(); i++) {
                if(allButton.get(i).getClassName().equals("android.widget.Button")) {
                    OKLogUtil.dMem(TAG, "####结束运行 按钮是Button ");
                    return allButton.get(i);
                }
            }
            OKLogUtil.dMem(TAG, "####结束运行 按钮不是Button ");
        } else {
            OKLogUtil.dMem(TAG, "####没有找到 结束运行 按钮 ");
        }
        return null;
    }


    @Override
    public void onInterrupt() {
    }

    /**
     * Performs the global Back action, the same as the user pressing Back; it is package-private
     * and final.
     */
    final void clickBack() {
        performGlobalAction(GLOBAL_ACTION_BACK);
    }
}
