/*
 * Wraps code, message, a String reqUrl and one DataBean page whose RecordsBean entries can be
 * passed through an Android Parcel. Each record writes its eleven String fields in a fixed order
 * in writeToParcel. The Parcel constructor reads them back in that same order. CREATOR is the hook
 * the platform uses to rebuild single records and arrays of them.
 */
package com.lantavio.tender.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundAppLicationListBean {

    public int code;
    public String message;
    public String reqUrl;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public List<RecordsBean> records;
        public List<?> orders;

        /**
         * Implements Parcelable so records can be written to and restored from a Parcel.
         */
        public static class RecordsBean implements Parcelable {
            public String orderId;
            public String projectName;
            public String orderType;
            public String payTime;
            public String orderAmount;
            public String invoiceStatus;
            public String refundApplyTime;
            public String refundAuditTime;
            public String refundStatus;
            public String refundRefuseReason;
            public String refundTime;


            @Override
            public int describeContents() {
                // Returns 0 because the record holds only Strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns it as null, so absent values
                // round-trip unchanged.
                dest.writeString(this.orderId);
                dest.writeString(this.projectName);
                dest.writeString(this.orderType);
                dest.writeString(this.payTime);
                dest.writeString(this.orderAmount);
                dest.writeString(this.invoiceStatus);
                dest.writeString(this.refundStatus);
                dest.writeString(this.refundApplyTime);
                dest.writeString(this.refundAuditTime);
                dest.writeString(this.refundRefuseReason);
                dest.writeString(this.refundTime);
            }

            /**
             * Reads the strings in the order writeToParcel wrote them. Adding a field means
             * inserting the matching write and read at the same position in both methods.
             */
            protected RecordsBean(Parcel in) {
                this.orderId = in.readString();
                this.projectName = in.readString();
                this.orderType = in.readString();
                this.payTime = in.readString();
                this.orderAmount = in.readString();
                this.invoiceStatus = in.readString();
                this.refundStatus = in.readString();
                this.refundApplyTime = in.readString();
                this.refundAuditTime = in.readString();
                this.refundRefuseReason = in.readString();
                this.refundTime = in.readString();
            }

            /**
             * Static field that must be named CREATOR; the platform looks it up by that name to
             * rebuild records.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel source) {
                    return new RecordsBean(source);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    // Allocates an array of the requested size with every slot null.
                    return new RecordsBean[size];
                }
            };
        }
    }
}
