package com.tencent.tgpa.simple;

import android.content.Context;
import android.content.Intent;

import com.tencent.tgpa.simple.cloud.CloudChecker;
import com.tencent.tgpa.simple.common.ConfigFileNames;
import com.tencent.tgpa.simple.common.VmpReportType;
import com.tencent.tgpa.simple.d.StateFlag;
import com.tencent.tgpa.simple.deviceid.DeviceIdConnector;
import com.tencent.tgpa.simple.deviceid.IdCallback;
import com.tencent.tgpa.simple.e.AppContext;
import com.tencent.tgpa.simple.e.Logger;
import com.tencent.tgpa.simple.e.Reporter;

import java.io.File;
import java.util.HashMap;

/**
 * Entry of the device ID SDK: init sets the context, loads and refreshes the cloud config and
 * reads the open device ID (XID) from the vendor's ID service.
 */
public final class TGPAManager {

    private static volatile String xid = "";

    public static synchronized void init(Context context) {
        if (StateFlag.initialized || context == null) {
            return;
        }
        StateFlag.initialized = true;
        AppContext.appContext = context.getApplicationContext();
        Logger.enableFileLogging(AppContext.getFilesDirPath() + File.separator + ConfigFileNames.logDirName
                + File.separator + ConfigFileNames.logFileName);
        Reporter.report(VmpReportType.VMP_INIT, new HashMap<String, String>());
        CloudChecker.refreshConfig();
        requestXID();
    }

    public static String getXID() {
        return xid;
    }

    private static void requestXID() {
        final DeviceIdConnector[] connector = new DeviceIdConnector[1];
        connector[0] = new DeviceIdConnector(AppContext.appContext, new IdCallback() {
            @Override
            public void invoke(String id) {
                xid = id == null ? "" : id;
                Logger.logInfo("xid: " + xid);
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("xid", xid);
                Reporter.report(VmpReportType.VMP_REPORT_UNIQUE_ID, data);
                AppContext.appContext.unbindService(connector[0].connection);
            }
        });
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        try {
            if (!AppContext.appContext.bindService(intent, connector[0].connection, Context.BIND_AUTO_CREATE)) {
                Logger.logInfo("no open device id service.");
            }
        } catch (Exception e) {
            Logger.logInfo("bind open device id service exception.");
        }
    }
}
