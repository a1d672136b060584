/*
 * Question-and-answer entry that is both Parcelable and Serializable; its five public strings
 * start as empty strings and travel through a Parcel in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 问答对实体类
 */
public final class QuestionInfo implements Parcelable, Serializable {

	/** 问题ID */
	public String questionId = "";
	/** 问题标题 */
	public String questionTitle = "";
	/** 问题内容 */
	public String questionContent = "";
	/** 创建时间 */
	public String indbTime = "";
	/** 排序码 */
	public String sortCode = "";
	
	public QuestionInfo() {}
	
	/**
	 * Overwrites the empty-string defaults with whatever the Parcel holds, so a field parcelled as
	 * null comes back null rather than empty.
	 */
	QuestionInfo(Parcel parcel)
    {
		questionId = parcel.readString();
		questionTitle = parcel.readString();
		questionContent = parcel.readString();
		indbTime = parcel.readString();
		sortCode = parcel.readString();
    }

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(questionId);
		out.writeString(questionTitle);
		out.writeString(questionContent);
		out.writeString(indbTime);
		out.writeString(sortCode);
	}
	
	public static final Parcelable.Creator<QuestionInfo> CREATOR = new QuestionInfoCreator();
}
