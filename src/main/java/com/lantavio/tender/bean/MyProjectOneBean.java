/*
 * Holds one project reply. Its DataBean implements Parcelable by hand: writeToParcel writes
 * thirteen fields in a fixed order, the Parcel constructor reads them back in that order, and
 * CREATOR lets the platform rebuild it on the other side. code and message come with the reply but
 * have no getters.
 */
package com.lantavio.tender.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One project (getById). DataBean travels to MyProjectDetailsActivity as the Parcelable extra
 * "dataBean".
 */
public class MyProjectOneBean {

    public int code;
    public String message;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        public String name;
        public String platformAmount;
        public double biddingAmount;
        public String areaName;
        public String agencyName;
        public String managerName;
        public String managerTel;
        public String industryName;
        public String tendereeName;
        public String signupTitle;
        public String openTime;
        /**
         * 1 to 6, see MyProjectDetailsActivity.
         */
        public int biddingMode;
        /**
         * 0 while the bidding file is not published.
         */
        public int isPublishedBiddingFile;

        /**
         * Reads in exactly the order writeToParcel writes, with matching types; one read out of
         * place shifts every later field, so any new field needs a write and a read at the same
         * position.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            platformAmount = in.readString();
            // A double, unlike platformAmount, so it is read with readDouble at the third
            // position, as written.
            biddingAmount = in.readDouble();
            areaName = in.readString();
            agencyName = in.readString();
            managerName = in.readString();
            managerTel = in.readString();
            industryName = in.readString();
            tendereeName = in.readString();
            signupTitle = in.readString();
            openTime = in.readString();
            biddingMode = in.readInt();
            isPublishedBiddingFile = in.readInt();
        }

        /**
         * Must mirror the constructor's reads field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(platformAmount);
            dest.writeDouble(biddingAmount);
            dest.writeString(areaName);
            dest.writeString(agencyName);
            dest.writeString(managerName);
            dest.writeString(managerTel);
            dest.writeString(industryName);
            dest.writeString(tendereeName);
            dest.writeString(signupTitle);
            dest.writeString(openTime);
            dest.writeInt(biddingMode);
            dest.writeInt(isPublishedBiddingFile);
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static field named CREATOR; the platform uses it to rebuild the
         * extra, and newArray only sizes an empty array.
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
