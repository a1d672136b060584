/*
 * Bundles a batch header and a list of content items into one Parcelable. Only the header's
 * batchId and eight string fields of each item cross the Parcel. An item count comes first so the
 * reader knows how many groups to consume.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentBatch implements Parcelable {
	
	public ContentBatchHeader subData;
	
	public List<ContentItem> subList;

	public ContentBatch() {
	}

	/**
	 * Builds a fresh header that holds only batchId, then reads count groups of eight strings. For
	 * a count of 2 it consumes batchId, the int 2, then 16 strings. A count of zero leaves subList
	 * empty rather than null.
	 */
	ContentBatch(Parcel parcel) {
		subData = new ContentBatchHeader();
		subData.batchId =parcel.readString();
		int count = parcel.readInt();
		subList = new ArrayList<ContentItem>();
        for(int i=0;i<count;i++)
        {
		subList.add(new ContentItem());
		subList.get(i).contentTitle = parcel.readString();
		subList.get(i).contentId = parcel.readString();
		subList.get(i).contentUrl = parcel.readString();
		subList.get(i).contentPic = parcel.readString();
		subList.get(i).contentSmallPic = parcel.readString();
		subList.get(i).createTime = parcel.readString();
		subList.get(i).readCount = parcel.readString();
		subList.get(i).praiseCount = parcel.readString();
        }
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Writes batchId, then the element count, then eight strings per element of subList.
	 * collectFlag and complaintFlag of the items are not written.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
			out.writeString(subData.batchId);
			out.writeInt(subList.size());
            for(int i=0;i<subList.size();i++)
            {
			out.writeString(subList.get(i).contentTitle);
			out.writeString(subList.get(i).contentId);
			out.writeString(subList.get(i).contentUrl);
			out.writeString(subList.get(i).contentPic);
			out.writeString(subList.get(i).contentSmallPic);
			out.writeString(subList.get(i).createTime);
			out.writeString(subList.get(i).readCount);
			out.writeString(subList.get(i).praiseCount);
            }
	}
	
	public static final Parcelable.Creator<ContentBatch> CREATOR = new ContentBatchCreator();
}
