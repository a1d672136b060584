/*
 * User comment entry, both Parcelable and Serializable, whose six public strings are written and
 * read in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户评论实体类
 */
public final class UserCommentInfo implements Parcelable, Serializable{

	/** 用户ID */
	public String userId = "";
	/** 小区ID */
	public String cellId = "";
	/** 评论内容*/
	public String content = "";
	/** 评论状态码*/
	public String flag = "";
	/** 评论时间*/
	public String indbTime = "";
	/** 时间格式化*/
	public String indbTime_new;
	
	public UserCommentInfo() {}
	
	/**
	 * Replaces the empty-string defaults with the parcelled values. indbTime_new has no default,
	 * so it is null on a new instance and stays null if it was written as null.
	 */
	UserCommentInfo(Parcel parcel)
    {
		userId = parcel.readString();
		cellId = parcel.readString();
		content = parcel.readString();
		flag = parcel.readString();
		indbTime = parcel.readString();
		indbTime_new = parcel.readString();
    }

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(userId);
		out.writeString(cellId);
		out.writeString(content);
		out.writeString(flag);
		out.writeString(indbTime);
		out.writeString(indbTime_new);
	}
	
	public static final Parcelable.Creator<UserCommentInfo> CREATOR = new UserCommentInfoCreator();
}
