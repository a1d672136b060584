/*
 * Holds one notice in ten public string fields and moves it through Parcel. writeToParcel writes
 * all ten in declaration order, and the protected Parcel constructor reads them back in that
 * order. Android looks up the static CREATOR field, here a DataItemCreator instance, to rebuild
 * Notice objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公告
 *
 */
public final class Notice implements Parcelable{
	
	public Notice(){
		
	}
	
	/**
	 * Sets only five of the ten fields. cellname, content, sign, type and detailtypename stay
	 * null; they have no getters or setters and are used directly as public fields.
	 */
	public Notice(String id, String noticename, String noticeabstract, String readcount, String addtime){
		this.id = id;
		this.noticename = noticename;
		this.noticeabstract = noticeabstract;
		this.readcount = readcount;
		this.addtime = addtime;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNoticename() {
		return noticename;
	}

	public void setNoticename(String noticename) {
		this.noticename = noticename;
	}

	public String getNoticeabstract() {
		return noticeabstract;
	}

	public void setNoticeabstract(String noticeabstract) {
		this.noticeabstract = noticeabstract;
	}

	public String getReadcount() {
		return readcount;
	}

	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String id;//编号
	public String cellname;//小区名称
	public String noticename;//公告标题
	public String content;//公告内容
	public String addtime;//发布时间
	public String sign;//标识
	public String type;//公告类别
	public String detailtypename;//公告类别名称
	public String noticeabstract;//公告摘要
	public String readcount;//浏览人数
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the Parcel layout and must match the reads in the Parcel constructor;
		// fields left null, such as those skipped by the five-argument constructor, are written as
		// null.
		dest.writeString(id);
		dest.writeString(cellname);
		dest.writeString(noticename);
		dest.writeString(content);
		dest.writeString(addtime);
		dest.writeString(sign);
		dest.writeString(type);
		dest.writeString(detailtypename);
		dest.writeString(noticeabstract);
		dest.writeString(readcount);
		
	}
	/**
	 * Protected, so subclasses and same-package code can rebuild a Notice from a Parcel; it reads
	 * exactly what writeToParcel wrote, in the same order.
	 */
	protected Notice(Parcel in){
		id = in.readString();
		cellname = in.readString();
		noticename = in.readString();
		content = in.readString();
		addtime = in.readString();
		sign = in.readString();
		type = in.readString();
		detailtypename = in.readString();
		noticeabstract = in.readString();
		readcount = in.readString();
	}
	public static final Parcelable.Creator<Notice> CREATOR = new DataItemCreator();
}
