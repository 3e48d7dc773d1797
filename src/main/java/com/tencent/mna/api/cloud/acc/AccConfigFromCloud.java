/*
 * Cloud-delivered acceleration config. Gson fills the annotated string fields, and the getters
 * decode them on every call: "ip:port" values are split on ':', multi-part settings on '_', and
 * each call passes ConvertUtils the fallback to use for a missing or unparsable part. Derived
 * state is the multi-proxy CLB list, the new-proxy list, the speed info and the defaultNetStd
 * JSON. updateData builds it, so it must run after deserialization or the list-based proxy getters
 * and getModeNetStd return only fallbacks. KPLValue is also built on first use, and copy clones
 * the config and rebuilds its derived state.
 */
package com.tencent.mna.api.cloud.acc;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.lib.utils.ConvertUtils;
import com.tencent.mna.lib.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccConfigFromCloud implements Cloneable {

    /**
     * Neither field has a SerializedName, so Gson maps them by their own names; errno stays -1
     * when the payload omits it.
     */
    public int errno = -1;
    public int appid = 0;
    @SerializedName("clientip")
    private String clientip = "";
    @SerializedName("cli_country")
    private String clientCountry = "";
    @SerializedName("cli_area")
    private String clientArea = "";
    @SerializedName("cli_isp")
    private String clientISP = "";
    /**
     * Kept as a string; getMutisetID parses it, so "7" gives 7 and a non-numeric value gives -1.
     */
    @SerializedName("mutisetID")
    private String mutisetID = "-1";
    @SerializedName("reportFlowData")
    private String reportFlowData = "false";
    @SerializedName("detailLogSwitch")
    private String detailLogSwitch = "false";
    @SerializedName("isAllowFBLogin")
    private String isAllowFaceBookLogin = "false";
    @SerializedName("mutiProxyIP")
    private String mutiProxyIPString;

    @SerializedName("mutiProxyNewIP")
    private String mutiProxyNewIPString = "";

    /**
     * Filled by updateData from mutiProxyNewIPString and emptied again in clone.
     */
    private List<MutiProxyNewIpConfig> mutiProxyNewIPList = new ArrayList<MutiProxyNewIpConfig>();

    @SerializedName("overseaLobbyVipList")
    private String overseaLobbyVipList = "";
    @SerializedName("speedSvrLst")
    private String speedSvrLst = "";

    @SerializedName("filterPort")
    private String filterPort = "";

    @SerializedName("isReportDnsDomain")
    private String isReportDnsDomain = "false";

    /**
     * Returned unparsed by getKartinThreshold; nothing in this class splits it.
     */
    @SerializedName("kartinThreshold")
    private String kartinThreshold = "20_10_200";

    @SerializedName("freeFlowCLB")
    private String freeFlowCLB = "";

    @SerializedName("globalProxy")
    private String globalProxyIpString = "";

    @SerializedName("globalsetID")
    private String globalsetID = "-1";

    public String getClientip() {
        return clientip;
    }

    public String getClientCountry() {
        return clientCountry;
    }

    public String getClientArea() {
        return clientArea;
    }

    public String getClientISP() {
        return clientISP;
    }

    public int getMutisetID() {
        return ConvertUtils.parseInt(mutisetID, -1);
    }

    public boolean needReportFlowData() {
        return ConvertUtils.parseBoolean(reportFlowData, false);
    }

    public boolean isDetailLogSwitch() {
        return ConvertUtils.parseBoolean(detailLogSwitch, false);
    }

    public boolean isAllowFBLogin() {
        return ConvertUtils.parseBoolean(isAllowFaceBookLogin, false);
    }

    public String getMutiProxyNewIPString() {
        return mutiProxyNewIPString;
    }

    public List<MutiProxyNewIpConfig> getMutiProxyNewIP() {
        return mutiProxyNewIPList;
    }

    public String getOverseaLobbyVipList() {
        return overseaLobbyVipList;
    }

    public String getSpeedSvrLst() {
        return speedSvrLst;
    }

    public String getFilterPort() {
        return filterPort;
    }

    public boolean needReportDnsDomain() {
        return ConvertUtils.parseBoolean(isReportDnsDomain, false);
    }

    public String getKartinThreshold() {
        return kartinThreshold;
    }

    public String getFreeFlowCLBIp() {
        return ConvertUtils.getSafeValueFromArray(freeFlowCLB.split(":"), 0,
                "0.0.0.0");
    }

    public int getFreeFlowCLBPort() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(freeFlowCLB.split(":"), 1, ""), 0);
    }

    public String getGlobalProxyIp() {
        return ConvertUtils.getSafeValueFromArray(globalProxyIpString.split(":"), 0,
                "0.0.0.0");
    }

    public int getGlobalProxyPort() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(globalProxyIpString.split(":"), 1, ""), 0);
    }

    public int getGlobalsetID() {
        return ConvertUtils.parseInt(globalsetID, -1);
    }

    public String getMutiProxyIPString() {
        return mutiProxyIPString;
    }

    @SerializedName("routedDnsServer")
    private String routedDnsServer = "114.114.114.114";

    @SerializedName("registerWhiteIP")
    private String registerWhiteIP = "0";

    public String getRoutedDnsServer() {
        return routedDnsServer;
    }

    public String getRegisterWhiteIP() {
        return registerWhiteIP;
    }

    /* ------------------------   心跳规则   ------------------------ */
    @SerializedName("btHb")
    private String btHb = "";

    /**
     * btHb is read as duration_maxFail_shortDuration: "5000_4" gives 4 here, 5000 from
     * getBtHeartbeatDuration, and the 2000 fallback from getBtHeartbeatDurationShort.
     */
    public int getBtHeartbeatMaxFailCount() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(btHb.split("_"), 1, ""), 3);
    }

    public int getBtHeartbeatDuration() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(btHb.split("_"), 0, ""), 10000);
    }

    public int getBtHeartbeatDurationShort() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(btHb.split("_"), 2, ""), 2000);
    }

    /**
     * Chooses a position in mutiProxyClbConfigList, which is empty until updateData runs. With at
     * most one entry the result is always 0. Otherwise it is a random value between 0 and the list
     * size, or preIndex - 1 clamped at 0, so preIndex 3 gives 2 and preIndex 0 gives 0.
     */
    public int getMutiProxyValueIndex(boolean isRandomIndex, int preIndex) {
        int index = 0;
        if (mutiProxyClbConfigList.size() > 1) {
            if (isRandomIndex) {
                index = MathUtils.getRandNumByLimit(0, mutiProxyClbConfigList.size());
            } else {
                index = preIndex - 1;
                if (index < 0) {
                    index = 0;
                }
            }
        }
        return index;
    }

    public String getMutiProxyIP(int index) {
        if (mutiProxyClbConfigList.size() < 1) {
            return "0.0.0.0";
        }
        if (index >= mutiProxyClbConfigList.size()) {
            index = 0;
        }
        mMainChannelClbIndex = mutiProxyClbConfigList.get(index).getIndex();
        return this.mutiProxyClbConfigList.get(index).getProxyIp();
    }

    /**
     * Mirrors getMutiProxyIP with the same wrap to 0, so calling both with one index returns the
     * IP and port of a single entry and records the same main channel index.
     */
    public int getMutiProxyPort(int index) {
        if (mutiProxyClbConfigList.size() < 1) {
            return 0;
        }
        if (index >= mutiProxyClbConfigList.size()) {
            index = 0;
        }
        mMainChannelClbIndex = mutiProxyClbConfigList.get(index).getIndex();
        return mutiProxyClbConfigList.get(index).getProxyPort();
    }

    protected List<MutiProxyNewIpConfig> mutiProxyClbConfigList = new ArrayList<MutiProxyNewIpConfig>();
    /**
     * Written only as a side effect of getMutiProxyIP and getMutiProxyPort; stays 0 until one of
     * them runs on a non-empty list.
     */
    protected int mMainChannelClbIndex = 0;

    public int getMainChannelClbIndex() {
        return mMainChannelClbIndex;
    }

    /**
     * The default holds three ';'-separated groups of nine '_'-separated numbers;
     * getSaveFlowControl returns the string unparsed.
     */
    @SerializedName("SaveFlowControl")
    private String saveFlowControl = "1000_6_10_5000_10_20_50_2000_2;1000_4_10_5000_10_20_50_2000_2;1000_2_10_5000_10_20_50_2000_2";

    @SerializedName("WifiSpeedDiagnose")
    private String wifiSpeedDiagnose = "1_3";

    public String getSaveFlowControl() {
        return saveFlowControl;
    }

    public String getWifiSpeedDiagnose() {
        return wifiSpeedDiagnose;
    }

    @SerializedName("default4Gdelay")
    private int default4Gdelay = 50;

    @SerializedName("AiModeUpGap")
    private int     AiModeUpGap = 100;

    /**
     * Parsed by the KPLValue constructor in getKPLValue and updateData, not by this class.
     */
    @SerializedName("kplvalue")
    private String kplvalue = "1_1_0.9_15_1_150_20_1_-55_12_50_100_100_80_5_5_33_100_33_180_2.4.0_0.2_3";

    private KPLValue mKplvalueObj = null;

    /**
     * 获取各个网络状况的模式及标准
     *
     * @param mode 需要获取的信息
     * @return 设置返回，默认 7_10_80_8
     */
    public String getModeNetStd(int mode) {
        // Looks up the mode as a string key in defaultNetStdJson, so mode 2 with {"2":"5_8_60_6"}
        // gives "5_8_60_6". Before updateData, or when the key is absent, the result is
        // "7_10_80_8".
        String modeStr = String.valueOf(mode);
        try {
            if (defaultNetStdJson != null && defaultNetStdJson.has(modeStr)) {
                return defaultNetStdJson.getString(modeStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "7_10_80_8";
    }

    @SerializedName("defaultNetStd")
    private String defaultNetStd = "";
    /**
     * Stays null when defaultNetStd is empty or not valid JSON, because org.json throws on such
     * input and updateData catches it.
     */
    private JSONObject defaultNetStdJson = null;

    @SerializedName("cck")
    private String cck = "";

    /**
     * cck is read as switch_minSendPkg_maxNoRecvSeconds: "1_20_3" turns the switch on with 20 and
     * 3, and an empty value gives off, 10 and 1.
     */
    public boolean isCckSwitch() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(cck.split("_"), 0, ""), 0) == 1;
    }

    public int getCckMinSendPkg() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(cck.split("_"), 1, ""), 10);
    }

    public int getCckMaxNoRecvSeconds() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(cck.split("_"), 2, ""), 1);
    }

    @SerializedName("pcks")
    private String pcks = "";

    /**
     * pcks is read as interval_maxItems, and each part falls back to 0.
     */
    public int getPcksInterval() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(pcks.split("_"), 0, ""), 0);
    }

    public int getPcksMaxItems() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(pcks.split("_"), 1, ""), 0);
    }

    public int getDefault4Gdelay() {
        return default4Gdelay;
    }

    public int getAiModeUpGap() {
        return AiModeUpGap;
    }

    /**
     * Built on first use and then cached; updateData replaces the cached object with one parsed
     * from the current kplvalue.
     */
    public KPLValue getKPLValue() {
        if (mKplvalueObj == null) {
            mKplvalueObj = new KPLValue(kplvalue);
        }
        return mKplvalueObj;
    }

    @SerializedName("speedsvr")
    protected String speedsvr = "";
    /**
     * No method in this class assigns these three fields, so the getters return these values
     * unless other code writes them.
     */
    protected String speedIp = "0.0.0.0";
    protected String speedDomain = "speed.server.example";
    protected int speedPort = 0;

    public String getSpeedIp() {
        return speedIp;
    }

    public int getSpeedPort() {
        return speedPort;
    }

    public String getSpeedDomain() {
        return speedDomain;
    }

    @SerializedName("httpProxyIP")
    private String httpProxyIP = "";

    public String getHttpProxyIp() {
        return ConvertUtils.getSafeValueFromArray(httpProxyIP.split(":"), 0,
                "0.0.0.0");
    }

    public int getHttpProxyPort() {
        // Both the missing-part fallback "0" and the parse fallback give port 0 when no port
        // follows the ':'.
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(httpProxyIP.split(":"), 1, "0"), 0);
    }

    /**
     * Returns the raw checkVpn value unparsed; empty when the key is absent.
     */
    public String getHeartBeatDetectInterval() {
        return checkVpn;
    }

    @SerializedName("checkVpn")
    private String checkVpn = "";

    @SerializedName("TCloudProxy")
    private String TCloudProxy = "";

    public String getTCloudProxyIp() {
        return ConvertUtils.getSafeValueFromArray(TCloudProxy.split(":"), 0,
                "0.0.0.0");
    }

    public int getTCloudProxyPort() {
        return ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(TCloudProxy.split(":"), 1, ""), 0);
    }

    @SerializedName("qossvrip")
    private String qossvrip = "";

    @SerializedName("liveSvr")
    private String liveSvr = "";

    public String getQossvrip() {
        return qossvrip;
    }

    public String getLiveSvr() {
        return liveSvr;
    }

    @SerializedName("btMutiProxyIP")
    private String btMutiProxyIP = "";

    @SerializedName("dtSend")
    private String dtSend = "";

    @SerializedName("bVpnFilter")
    private String bVpnFilter = "";

    /**
     * Rebuilds the derived state from the current string fields, always replacing KPLValue and
     * both proxy lists. defaultNetStdJson is parsed only while it is null, so a second call keeps
     * the first parse; a JSON error leaves it null, and getModeNetStd then falls back to its
     * default.
     */
    public void updateData() {
        mKplvalueObj = new KPLValue(kplvalue);
        mutiProxyClbConfigList = AccConfigFromCloudForMutiProxyKt.parseClbIndexAndIPList(this, getMutiProxyIPString());
        AccConfigFromCloudForUpdateDataKt.parseSpeedInfo(this);
        mutiProxyNewIPList = AccConfigFromCloudForUpdateDataKt.parseMutiProxyNewIP(mutiProxyNewIPString);
        try {
            if (defaultNetStdJson == null) {
                defaultNetStdJson = new JSONObject(defaultNetStd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String json;

    public AccConfigFromCloud copy() {

        // clone resets the derived fields, and updateData then rebuilds them from the copied
        // strings, so the copy gets its own lists and JSON object.
        AccConfigFromCloud copy = clone();
        copy.updateData();

        return copy;
    }

    @Override
    protected AccConfigFromCloud clone() {
        try {
            // The shallow clone shares the String fields, and Strings are immutable, but the
            // derived lists and objects are reset so they are not shared with the original.
            // Because the class implements Cloneable, the catch branch's fresh default config is
            // not reached.
            AccConfigFromCloud copy = (AccConfigFromCloud) super.clone();
            copy.mKplvalueObj = null;
            copy.mutiProxyClbConfigList = new ArrayList<MutiProxyNewIpConfig>();
            copy.mutiProxyNewIPList = new ArrayList<MutiProxyNewIpConfig>();
            copy.defaultNetStdJson = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            return new AccConfigFromCloud();
        }
    }
}
