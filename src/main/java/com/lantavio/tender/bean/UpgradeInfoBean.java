/*
 * Holds the app update reply. DataBean is Parcelable so it can ride in an Intent: writeToParcel
 * writes its four fields and the Parcel constructor reads them back in the same order.
 */
package com.lantavio.tender.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of checkBidderAppVersion: data is null when no update exists. DataBean travels to
 * AppUpgradeActivity as the Parcelable extra "beanKey".
 */
public class UpgradeInfoBean {

    public DataBean data;

    public static class DataBean implements Parcelable {
        public String absoluteVersion;
        public String downloadUrl;
        /**
         * 1 = forced update.
         */
        public int isPower;
        public String versionDesc;

        /**
         * Order must match writeToParcel (string, string, int, string); a mismatch shifts every
         * later read.
         */
        protected DataBean(Parcel in) {
            absoluteVersion = in.readString();
            downloadUrl = in.readString();
            isPower = in.readInt();
            versionDesc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(absoluteVersion);
            dest.writeString(downloadUrl);
            dest.writeInt(isPower);
            dest.writeString(versionDesc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Platform entry point for rebuilding DataBean from a Parcel; newArray only sizes the
         * array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
