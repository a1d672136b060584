/*
 * Parcelable tree for a layout: an OrderGroupHeader with sSort and sTitle, plus a list of
 * BlockItem. Each BlockItem has a blockStyle and a list of entries, each carrying three strings
 * and its own list of code/value pairs. writeToParcel walks this tree depth first and writes only
 * strings, never list sizes. The Parcel constructor walks the object's own lists in the same
 * nested order to read them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LayoutTree
  implements Parcelable
{
  /**
   * Has no initializer, so it is null until setsubData assigns it, and writeToParcel dereferences
   * it directly.
   */
  public OrderGroupHeader subData;
  public List<BlockItem> subList = new ArrayList();
  public static final Parcelable.Creator<LayoutTree> CREATOR = new LayoutTreeCreator();

  public LayoutTree()
  {
  }

  /**
   * Because no sizes are stored, the number of strings consumed depends entirely on the sizes of
   * subList and its nested lists at the moment the loops run.
   */
  LayoutTree(Parcel paramParcel)
  {
    this.subData.sSort = paramParcel.readString();
    this.subData.sTitle = paramParcel.readString();
    for (int i = 0; i < this.subList.size(); i++)
    {
      this.subList.get(i).blockData.blockStyle = paramParcel.readString();
      for (int j = 0; j < this.subList.get(i).blockList.size(); j++)
      {
        this.subList.get(i).blockList.get(j).paramData.scImg = paramParcel.readString();
        this.subList.get(i).blockList.get(j).paramData.scType = paramParcel.readString();
        this.subList.get(i).blockList.get(j).paramData.srSort = paramParcel.readString();
        for (int k = 0; k < this.subList.get(i).blockList.get(j).paramList.size(); k++)
        {
          this.subList.get(i).blockList.get(j).paramList.get(k).paramCode = paramParcel.readString();
          this.subList.get(i).blockList.get(j).paramList.get(k).paramValue = paramParcel.readString();
        }
      }
    }
  }

  public OrderGroupHeader getsubData()
  {
    return this.subData;
  }

  public void setsubData(OrderGroupHeader paramOrderGroupHeader)
  {
    this.subData = paramOrderGroupHeader;
  }

  public List<BlockItem> getsubList()
  {
    return this.subList;
  }

  public void setsubList(List<BlockItem> paramList)
  {
    this.subList = paramList;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Example: one BlockItem with one entry holding two pairs writes 2 header strings, 1 blockStyle,
   * 3 entry strings and 4 pair strings, 10 strings in total.
   */
  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.subData.sSort);
    paramParcel.writeString(this.subData.sTitle);
    // Each blockStyle precedes its entries, and each entry's three strings precede its pairs, so
    // any reader must nest its loops in exactly this order.
    for (int i = 0; i < this.subList.size(); i++)
    {
      paramParcel.writeString(this.subList.get(i).blockData.blockStyle);
      for (int j = 0; j < this.subList.get(i).blockList.size(); j++)
      {
        paramParcel.writeString(this.subList.get(i).blockList.get(j).paramData.scImg);
        paramParcel.writeString(this.subList.get(i).blockList.get(j).paramData.scType);
        paramParcel.writeString(this.subList.get(i).blockList.get(j).paramData.srSort);
        for (int k = 0; k < this.subList.get(i).blockList.get(j).paramList.size(); k++)
        {
          paramParcel.writeString(this.subList.get(i).blockList.get(j).paramList.get(k).paramCode);
          paramParcel.writeString(this.subList.get(i).blockList.get(j).paramList.get(k).paramValue);
        }
      }
    }
  }
}
