package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply listing the car's recorded trips, newest first.
 */
public class ResultTripBean {

    private int status;
    /**
     * Newest first, so index 0 is the latest trip.
     */
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One trip from ignition on to ignition off (epoch milliseconds); it travels as the
     * `tripBean` extra to TrajectoryActivity, which asks for the GPS points between the two times.
     */
    public static class ContentBean implements Parcelable {

        private long fireOnTime;
        private long fireOffTime;
        /**
         * Distance driven, km.
         */
        private double mileage;
        /**
         * km/h over the whole trip.
         */
        private double averageSpeed;
        /**
         * Battery used, percentage points.
         */
        private double electricity;

        public long getFireOnTime() {
            return fireOnTime;
        }

        public long getFireOffTime() {
            return fireOffTime;
        }

        public double getMileage() {
            return mileage;
        }

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public double getElectricity() {
            return electricity;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor. A field added to one side only makes
            // every later field read the wrong bytes.
            dest.writeLong(this.fireOnTime);
            dest.writeLong(this.fireOffTime);
            dest.writeDouble(this.mileage);
            dest.writeDouble(this.averageSpeed);
            dest.writeDouble(this.electricity);
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected ContentBean(Parcel in) {
            this.fireOnTime = in.readLong();
            this.fireOffTime = in.readLong();
            this.mileage = in.readDouble();
            this.averageSpeed = in.readDouble();
            this.electricity = in.readDouble();
        }

        /**
         * Parcelable requires a static CREATOR under this name to read the bean back from an
         * Intent extra.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
