// Stand-in for Baidu location's options (LocationClientOption): kept, the stand-in client reads none.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;
    private int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
