/*
 * Represents one content entry as ten public strings and round-trips all ten through a Parcel, in
 * the same order for writing and reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentItem implements Parcelable {
	
	/* 创建时间 */
	public String createTime;
	
	/* 内容标题 */
	public String contentTitle;
	
	/*内容编号*/
	public String contentId;
	
	
	/*内容URL*/
	public String contentUrl;
	/* 内容图片 */
	public String contentPic;
	
	/* 小图片 */
	public String contentSmallPic;
	
	/* 阅读数 */
	public String readCount;
	
	/* 点赞数 */
	public String praiseCount;
	
	//状态
	/*收藏标志*/
	public String collectFlag;
	/*投诉标志*/
	public String complaintFlag;
			
	
	public ContentItem() {
			}

	/**
	 * Reads ten strings in writeToParcel's order, which differs from the field declaration order;
	 * createTime comes sixth here. The two flag fields come last, so a stream holding only eight
	 * strings per item, the way ContentBatch writes them, has a different layout from this one.
	 */
	ContentItem(Parcel parcel) {
		contentTitle = parcel.readString();
		contentId = parcel.readString();
		contentUrl = parcel.readString();
		contentPic = parcel.readString();
		contentSmallPic= parcel.readString();
		createTime = parcel.readString();
		readCount = parcel.readString();
		praiseCount = parcel.readString();
		collectFlag=parcel.readString();
		complaintFlag=parcel.readString();
			}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(contentTitle);
		out.writeString(contentId);
		out.writeString(contentUrl);
		out.writeString(contentPic);
		out.writeString(contentSmallPic);
		out.writeString(createTime);
		out.writeString(readCount);
		out.writeString(praiseCount);
		out.writeString(collectFlag);
		out.writeString(complaintFlag);
	}

	public static final Parcelable.Creator<ContentItem> CREATOR = new ContentItemCreator();

}
