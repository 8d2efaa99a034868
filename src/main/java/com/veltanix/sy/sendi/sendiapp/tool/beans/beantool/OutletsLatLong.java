/*
 * Holds one outlet's map position as an AMap LatLng, along with its uid, name, node id, parking
 * space and vehicle counts, address, and contact name and phone. As a Parcelable it can be passed
 * between components. writeToParcel and the protected Parcel constructor must handle the fields in
 * the same order, and the platform rebuilds instances from a Parcel through CREATOR.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class OutletsLatLong implements Parcelable {


    private String userName;
    private String phone;
    private LatLng latLng;
    private int uid;
    private String name;
    private String websiteNodeId;
    private int parkSpaceNum;
    private String address;
    private int vehicleNum;

    /**
     * Takes userName and phone last, unlike the field order, so callers pass the position and
     * outlet data first.
     */
    public OutletsLatLong(LatLng latLng, int uid, String name, String websiteNodeId, int parkSpaceNum, String address, int vehicleNum,String userName, String phone) {
        this.userName = userName;
        this.phone = phone;
        this.latLng = latLng;
        this.uid = uid;
        this.name = name;
        this.websiteNodeId = websiteNodeId;
        this.parkSpaceNum = parkSpaceNum;
        this.address = address;
        this.vehicleNum = vehicleNum;
    }


    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public int getParkSpaceNum() {
        return parkSpaceNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public int getVehicleNum() {
        return vehicleNum;
    }

    public String getWebsiteNodeId() {
        return websiteNodeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkSpaceNum(int parkSpaceNum) {
        this.parkSpaceNum = parkSpaceNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleNum(int vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public void setWebsiteNodeId(String websiteNodeId) {
        this.websiteNodeId = websiteNodeId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (position, then uid, name, node id, space count, address, vehicle
        // count, user name and phone) is the read order below. A new field must be written and
        // read at the same position in both.
        dest.writeParcelable(this.latLng, flags);
        dest.writeInt(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.websiteNodeId);
        dest.writeInt(this.parkSpaceNum);
        dest.writeString(this.address);
        dest.writeInt(this.vehicleNum);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
    }

    protected OutletsLatLong(Parcel in) {
        // Passing LatLng's class loader lets the nested Parcelable be found when unparceling.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.uid = in.readInt();
        this.name = in.readString();
        this.websiteNodeId = in.readString();
        this.parkSpaceNum = in.readInt();
        this.address = in.readString();
        this.vehicleNum = in.readInt();
        this.userName = in.readString();
        this.phone = in.readString();
    }

    /**
     * The platform finds this static field by the name CREATOR to rebuild objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<OutletsLatLong> CREATOR = new Parcelable.Creator<OutletsLatLong>() {
        @Override
        public OutletsLatLong createFromParcel(Parcel source) {
            return new OutletsLatLong(source);
        }

        @Override
        public OutletsLatLong[] newArray(int size) {
            return new OutletsLatLong[size];
        }
    };
}
