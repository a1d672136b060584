// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request type plus its extras. Equal by content (type and extras), since the screens keep
 * pending requests in a list, match results with contains() and save the list in a Bundle.
 */
public final class Request implements Parcelable {

    private final int mRequestType;
    private final Bundle mBundle;

    public Request(int requestType) {
        this(requestType, new Bundle());
    }

    private Request(int requestType, Bundle bundle) {
        mRequestType = requestType;
        mBundle = bundle;
    }

    public int getRequestType() {
        return mRequestType;
    }

    /**
     * Only String, int, double and Parcelable extras can be put here; DataDroid's Request also
     * takes other types, such as boolean and long.
     */
    public Request put(String name, String value) {
        mBundle.putString(name, value);
        return this;
    }

    public Request put(String name, int value) {
        mBundle.putInt(name, value);
        return this;
    }

    public Request put(String name, double value) {
        mBundle.putDouble(name, value);
        return this;
    }

    public Request put(String name, Parcelable value) {
        mBundle.putParcelable(name, value);
        return this;
    }

    public boolean contains(String name) {
        return mBundle.containsKey(name);
    }

    /** Null when absent. */
    public String getString(String name) {
        return mBundle.getString(name);
    }

    /** 0 when absent. */
    public int getInt(String name) {
        return mBundle.getInt(name);
    }

    /** 0 when absent. */
    public double getDouble(String name) {
        return mBundle.getDouble(name);
    }

    /** Null when absent. */
    public Parcelable getParcelable(String name) {
        return mBundle.getParcelable(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Request)) {
            return false;
        }
        Request other = (Request) o;
        if (mRequestType != other.mRequestType || !mBundle.keySet().equals(other.mBundle.keySet())) {
            return false;
        }
        for (String key : mBundle.keySet()) {
            Object value = mBundle.get(key);
            Object otherValue = other.mBundle.get(key);
            if (value == null ? otherValue != null : !value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = mRequestType;
        for (String key : mBundle.keySet()) {
            Object value = mBundle.get(key);
            hash += key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestType);
        dest.writeBundle(mBundle);
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        public Request createFromParcel(Parcel in) {
            int requestType = in.readInt();
            return new Request(requestType, in.readBundle(Request.class.getClassLoader()));
        }

        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
