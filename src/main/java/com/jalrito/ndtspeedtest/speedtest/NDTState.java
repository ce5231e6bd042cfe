/*
 * Lists the speed-test phases and makes each one Parcelable by writing its ordinal as an int,
 * which CREATOR turns back into a constant by indexing values().
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.os.Parcel;
import android.os.Parcelable;

public enum NDTState implements Parcelable {

    UNKNOWN,
    IDLE,
    ERROR,
    PAUSED,
    CONNECTING_DOWNLOAD,
    DOWNLOADING,
    CONNECTING_UPLOAD,
    UPLOADING,
    CONNECTING_INIT,
    DISCONNECTING,
    FINISH;



    public static Creator<NDTState> CREATOR = new Creator<NDTState>() {
        @Override
        public NDTState createFromParcel(Parcel parcel) {
            // Ordinals depend on declaration order, so reordering or inserting constants changes
            // what an int written by writeToParcel decodes to.
            return NDTState.values()[parcel.readInt()];
        }

        @Override
        public NDTState[] newArray(int size) {
            return new NDTState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }

    @Override
    public String toString() {
        return "VPNState{" +
                "state='" + name() + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
