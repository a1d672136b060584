/*
 * Parcelable comment record. The Parcel constructor reads seven strings in the order writeToParcel
 * writes them, and a ParcelableRecordCreator held in CREATOR rebuilds items from parcels. The
 * fields are private and have getters only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on an exchange item.
 */
public class CommentItem implements Parcelable {

	/**
	 * Raw Creator type, so the compiler does not check that it produces CommentItem.
	 */
	public static final Parcelable.Creator CREATOR = new ParcelableRecordCreator();
	private String userId;
	private String userName;
	private String userHeading;
	private String reviewPersonId;
	private String reviewPersonName;
	private String commentContent;
	private String commentTime;

	/**
	 * Leaves every field null, and with no setters the item stays empty unless reflection fills
	 * it.
	 */
	public CommentItem() {
	}

	/**
	 * Package-private, so only code in this package builds items from a parcel. A new field has to
	 * be read here at the same position where writeToParcel writes it.
	 */
	CommentItem(Parcel in) {
		userId = in.readString();
		userName = in.readString();
		userHeading = in.readString();
		reviewPersonId = in.readString();
		reviewPersonName = in.readString();
		commentContent = in.readString();
		commentTime = in.readString();
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserHeading() {
		return userHeading;
	}

	public String getReviewPersonId() {
		return reviewPersonId;
	}

	public String getReviewPersonName() {
		return reviewPersonName;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCommentTime() {
		return commentTime;
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(userHeading);
		dest.writeString(reviewPersonId);
		dest.writeString(reviewPersonName);
		dest.writeString(commentContent);
		dest.writeString(commentTime);
	}
}
