/*
 * Holds eight string fields for a door-access entry and moves them across a Parcel. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order, and CREATOR sends unparcelling
 * through DoorLockInfoCreator into that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门禁信息
 */
public class DoorLockInfo implements Parcelable {
    public String keyCode;//用户钥匙
    public String lockName;//门禁点名字

    public String community;//小区名字
    public String userId;//用户id
    public String endTime;//到期日期
    public String doorTitle;//门禁标题

    public String deviceId;//门禁id
    public String deviceCode;//门禁编码

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyCode);
        dest.writeString(this.lockName);
        dest.writeString(this.community);
        dest.writeString(this.userId);
        dest.writeString(this.endTime);
        dest.writeString(this.doorTitle);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceCode);
    }

    public DoorLockInfo() {
    }

    /**
     * Must read keyCode through deviceCode in writeToParcel's exact order; a mismatch shifts each
     * later string into the wrong field.
     */
    protected DoorLockInfo(Parcel in) {
        this.keyCode = in.readString();
        this.lockName = in.readString();
        this.community = in.readString();
        this.userId = in.readString();
        this.endTime = in.readString();
        this.doorTitle = in.readString();
        this.deviceId = in.readString();
        this.deviceCode = in.readString();
    }

    /**
     * The framework finds this static field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<DoorLockInfo> CREATOR = new DoorLockInfoCreator();
}
