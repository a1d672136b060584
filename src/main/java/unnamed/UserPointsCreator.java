/*
 * Parcelable creator for UserPoints: it passes the Parcel to the Parcel constructor and allocates
 * UserPoints arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPointsCreator implements Parcelable.Creator<UserPoints> {


    @Override
    public UserPoints createFromParcel(Parcel source) {
        return new UserPoints(source);
    }

    @Override
    public UserPoints[] newArray(int size) {
        return new UserPoints[size];
    }
}
