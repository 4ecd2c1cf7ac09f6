package com.evletra.yvcollectiontoys.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers that read the state of the device.
 */
public class HardWare {

    public static boolean isDeviceConnectedToInternet(Context _context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Today's date on the device, the same text all day; compared with the stored dates of the
     * last updates.
     */
    public static String getCurrentDateFromDevice(Context _context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
