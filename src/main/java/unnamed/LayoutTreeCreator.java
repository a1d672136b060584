/*
 * Creator for LayoutTree: createFromParcel routes to createLayoutTree, which invokes LayoutTree's
 * package-private Parcel constructor, and newArray returns a LayoutTree array of the requested
 * length filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class LayoutTreeCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createLayoutTree(paramParcel);
  }

  public LayoutTree createLayoutTree(Parcel paramParcel)
  {
    return new LayoutTree(paramParcel);
  }

  public LayoutTree[] createLayoutTreeArray(int paramInt)
  {
    return new LayoutTree[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createLayoutTreeArray(paramInt);
  }
}
