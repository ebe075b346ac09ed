// Device stand-in: the listener of the Baidu location API
// (com.baidu.location.BDAbstractLocationListener), told each position fix on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
