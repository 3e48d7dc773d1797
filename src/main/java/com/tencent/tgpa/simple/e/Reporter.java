package com.tencent.tgpa.simple.e;

import com.tencent.tgpa.simple.common.VmpReportType;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Hands an event's data, as JSON, to ReportTask under the tag of its report type.
 */
public final class Reporter {

    public static void report(HashMap<String, String> data) {
        report(VmpReportType.VMP_DOWNLOAD_CONFIG, data);
    }

    public static void report(VmpReportType type, HashMap<String, String> data) {
        Logger.logMap(type.tag, data);
        new ReportTask().execute(type.tag, new JSONObject(data).toString());
    }
}
