/*
 * Holds the logged-in user's profile strings and can be passed through a Parcel or Java
 * serialization. writeToParcel and the private Parcel constructor must list the fields in exactly
 * the same order, since a Parcel is read back by position. Every field defaults to an empty string
 * except newHeadimg, which starts null.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.LoginResultDataCreator;

public final class LoginResultData implements Parcelable, Serializable {
    /**
     * Keeping this value fixed lets previously serialized instances still deserialize after the
     * class changes.
     */
    private static final long serialVersionUID = -5223653935675424516L;

    // 用户名
    public String username = "";
    // userid
    public String userid = "";
    // 电话号码
    public String teleno = "";
    // 邮箱
    public String mail = "";
    // 性别
    public String sex = "";
    // 专业
    public String job = "";
    // 兴趣
    public String interest = "";
    // 头像
    public String headimg = "";
    // 新头像
    public String newHeadimg;

    /**
     * The second argument is ignored. This public signature only forwards to the private Parcel
     * constructor, so code outside the class can rebuild an instance.
     */
    public LoginResultData(Parcel in, LoginResultDataCreator creator) {
        this(in);
    }

    public LoginResultData() {
    }

    /**
     * Read order matches writeToParcel field for field. Adding or reordering a field means
     * changing both together.
     */
    private LoginResultData(Parcel in) {
        username = in.readString();
        userid = in.readString();
        teleno = in.readString();
        mail = in.readString();
        sex = in.readString();
        job = in.readString();
        interest = in.readString();
        headimg = in.readString();
        newHeadimg = in.readString();
    }

    public static final Parcelable.Creator<LoginResultData> CREATOR = new LoginResultDataCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(userid);
        dest.writeString(teleno);
        dest.writeString(mail);
        dest.writeString(sex);
        dest.writeString(job);
        dest.writeString(interest);
        dest.writeString(headimg);
        dest.writeString(newHeadimg);
    }

}
