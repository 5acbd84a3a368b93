/*
 * Reads entries from the app's manifest meta-data through NApplication.I, either as a string or as
 * an int turned into text. A failed package lookup is logged and read as an empty bundle.
 */
package com.qk;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.tmgp.wbbuyu.NApplication;

public class NMetaData {
    static Bundle GetMetaData() {
        try {
            return NApplication.I.getPackageManager().getApplicationInfo(NApplication.I.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            NTip.LogError(e.toString());
            return new Bundle();
        }
    }

    public static String GetApplicationMetaData(String name) {
        return GetMetaData().getString(name);
    }

    public static String GetApplicationMetaData_intS(String name) {
        // A missing key reads as 0 here, so the result is "0" rather than null.
        return String.valueOf(GetMetaData().getInt(name));
    }
}
