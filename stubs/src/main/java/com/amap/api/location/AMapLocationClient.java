/* Stand-in for the AMap location client (device GPS and AMap's servers): one fix per start, from the system property tq.location. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** "lat,lng,province,city,address"; the address may itself hold commas. */
    public static final String LOCATION_PROPERTY = "tq.location";
    private static final String DEFAULT_LOCATION = "30.657420,104.065900,四川省,成都市,四川省成都市青羊区人民南路一段天府广场";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable answer = this::answer;

    public AMapLocationClient(Context context) {
    }

    /** The fix comes from the setting whatever the options say. */
    public void setLocationOption(AMapLocationClientOption option) {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /** Answers once, later on the main looper, unless stopped first. */
    public void startLocation() {
        main.removeCallbacks(answer);
        main.post(answer);
    }

    public void stopLocation() { main.removeCallbacks(answer); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void answer() {
        if (listener != null) listener.onLocationChanged(readFix());
    }

    private static AMapLocation readFix() {
        // The property is read again on every answer, so changing it between starts moves the
        // reported position, and no GPS or network is used.
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] f = setting.split(",", 5);
        try {
            if (f.length < 4) throw new NumberFormatException();
            String address = f.length == 5 ? f[4].trim() : f[2].trim() + f[3].trim();
            return new AMapLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                    f[2].trim(), f[3].trim(), address);
        } catch (NumberFormatException e) {
            return new AMapLocation(1, LOCATION_PROPERTY + " is not \"lat,lng,province,city,address\": " + setting);
        }
    }
}
