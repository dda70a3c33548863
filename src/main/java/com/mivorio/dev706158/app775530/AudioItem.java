/*
 * AudioItem carries no fields. writeToParcel writes nothing and CREATOR reads nothing back, so any
 * item rebuilt from a parcel is a new empty AudioItem that is equal in content to the one sent.
 */
package com.mivorio.dev706158.app775530;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that an audio service broadcasts when its playback pauses.
 */
public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(final Parcel source) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(final int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
