// Device stand-in: the location client of the Baidu location API (com.baidu.location.LocationClient).
// There is no positioning hardware behind it: start() delivers one fix, on the main thread, to the
// registered listeners, taken from the system properties tender.location.province,
// tender.location.city and tender.location.adcode (default 广东省 / 深圳市 / 440000).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = new BDLocation(
                System.getProperty("tender.location.province", "广东省"),
                System.getProperty("tender.location.city", "深圳市"),
                System.getProperty("tender.location.adcode", "440000"));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
