// Stand-in for the OAID device-id SDK: no device id here, the id is empty.
package com.deviceid.oaid.helper;

import android.app.Application;

public final class OaidHelper {
    private OaidHelper() {
    }

    public static void init(Application app) {
    }

    public static String getOaid() {
        return "";
    }
}
