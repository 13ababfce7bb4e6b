// Stand-in for the Baidu location SDK's LocationClientOption (a GPS device; not available here):
// only GPS use and the repeat interval change what the stand-in client does.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy
    }

    // The stand-in has one accuracy, one datum (see LocationClient) and no address fields on a
    // fix, so mode, coordinate type and address settings have nothing to choose.
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Repeat the fix every scanSpan ms while started; below 1000 only one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
