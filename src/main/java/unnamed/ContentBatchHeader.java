/*
 * Parcelable holder of a single batchId string, written and read back as one string; the
 * ContentBatchHeaderCreator held in a raw-typed CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The head of a content batch: its id.
 */
public class ContentBatchHeader implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ContentBatchHeaderCreator();
	public String batchId;

	public ContentBatchHeader() {
	}

	ContentBatchHeader(Parcel in) {
		batchId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(batchId);
	}
}
