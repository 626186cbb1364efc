/* Stand-in for the AMap location SDK's fix (device, native code and AMap's servers): a position, or an error code with its text. */
package com.amap.api.location;

/**
 * Unlike the SDK's class, which extends android.location.Location, this one extends nothing and
 * holds only these fields.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String address;
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(double latitude, double longitude, String province, String city, String address) {
        this(latitude, longitude, province, city, address, 0, "success");
    }

    /** A failed fix: errorCode is non-zero. */
    public AMapLocation(int errorCode, String errorInfo) {
        this(0, 0, "", "", "", errorCode, errorInfo);
    }

    private AMapLocation(double latitude, double longitude, String province, String city, String address,
                         int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getAddress() { return address; }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
