package com.lantavio.tender.utils;

import android.content.Context;
import android.location.LocationManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Zuts {
    private static Zuts instance;

    public static synchronized Zuts getInstance() {
        if (instance == null) {
            instance = new Zuts();
        }
        return instance;
    }

    /**
     * True when the device's location service is on (GPS or network).
     */
    public boolean isOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Settles the pull-to-refresh list. mode 0 (a reply came): refresh and load-more end;
     * mode 2 (empty page, no more data): refresh ends and load-more shows the end of the list;
     * mode 3 (a pull to refresh starts over): the end-of-list state is reset so load-more works
     * again, and the refresh header closes.
     */
    public void refreshFinshData(SmartRefreshLayout refreshLayout, int mode) {
        if (refreshLayout == null) {
            return;
        }
        switch (mode) {
            case 0:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                break;
            case 2:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 3:
                refreshLayout.resetNoMoreData();
                refreshLayout.finishRefresh();
                break;
            default:
                break;
        }
    }
}
