/*
 * Maps the three permissions requested by PermissionUtils.doPermissions to their display
 * descriptions. It is filled once in the constructor and exposed as
 * PermissionUtils.sPermissionHashMap.
 */
package com.tencent.mna.utils.others;

import java.util.HashMap;

final class PermissionDescriptionMap extends HashMap<String, String> {
    PermissionDescriptionMap() {
        put(PermissionUtils.PERMISSION_ACCESS_FINE_LOCATION, PermissionUtils.DESC_PERMISSION_ACCESS_FINE_LOCATION);
        put(PermissionUtils.PERMISSION_WRITE_EXTERNAL_STORAGE, PermissionUtils.DESC_PERMISSION_WRITE_EXTERNAL_STORAGE);
        put(PermissionUtils.PERMISSION_READ_PHONE_STATE, PermissionUtils.DESC_PERMISSION_READ_PHONE_STATE);
    }
}
