/*
 * Maps integer region codes to the province-name constants defined in LocationUtil. The map is
 * filled once in the constructor. LocationUtil.getLocationName looks codes up here and uses its
 * default label for any code the map lacks.
 */
package com.tencent.mna.utils.others;

import java.util.HashMap;

final class LocationNameMap extends HashMap<Integer, String> {
    /**
     * Each key is six digits: the shared prefix 156 followed by a two-digit number, e.g. 156044
     * maps to LocationUtil.GD. A repeated key would silently replace the earlier entry, because
     * HashMap.put overwrites.
     */
    LocationNameMap() {
        put(156011, LocationUtil.BJ);
        put(156012, LocationUtil.TJ);
        put(156013, LocationUtil.HEB);
        put(156014, LocationUtil.S1X);
        put(156015, LocationUtil.NMG);
        put(156021, LocationUtil.LN);
        put(156022, LocationUtil.JL);
        put(156023, LocationUtil.HLJ);
        put(156031, LocationUtil.SH);
        put(156032, LocationUtil.JS);
        put(156033, LocationUtil.ZJ);
        put(156034, LocationUtil.AH);
        put(156035, LocationUtil.FJ);
        put(156036, LocationUtil.JX);
        put(156037, LocationUtil.SD);
        put(156041, LocationUtil.HEN);
        put(156042, LocationUtil.HUB);
        put(156043, LocationUtil.HUN);
        put(156044, LocationUtil.GD);
        put(156045, LocationUtil.GX);
        put(156046, LocationUtil.HN);
        put(156050, LocationUtil.CQ);
        put(156051, LocationUtil.SC);
        put(156052, LocationUtil.GZ);
        put(156053, LocationUtil.YN);
        put(156054, LocationUtil.XZ);
        put(156061, LocationUtil.S3X);
        put(156062, LocationUtil.GS);
        put(156063, LocationUtil.QH);
        put(156064, LocationUtil.NX);
        put(156065, LocationUtil.XJ);
    }
}
