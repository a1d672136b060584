/*
 * Parcelable repair entry of four strings: code, name, description and sort. writeToParcel writes
 * them in that order, and the package-private Parcel constructor used by RepairItemCreator reads
 * them in the same order, so editing one requires editing the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairItem
  implements Parcelable
{
  public String repairCode;
  public String repairName;
  public String repairDescription;
    public String repairSort;

  public static final Parcelable.Creator<RepairItem> CREATOR = new RepairItemCreator();

  public RepairItem()
  {
  }

  RepairItem(Parcel paramParcel)
  {
    this.repairCode = paramParcel.readString();
    this.repairName = paramParcel.readString();
    this.repairDescription = paramParcel.readString();
    this.repairSort = paramParcel.readString();
  }



  public int describeContents()
  {
    return 0;
  }

  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.repairCode);
    paramParcel.writeString(this.repairName);
    paramParcel.writeString(this.repairDescription);
    paramParcel.writeString(this.repairSort);
  }
}
