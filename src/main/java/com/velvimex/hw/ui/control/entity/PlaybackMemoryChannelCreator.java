/*
 * Parcelable creator for PlaybackMemoryChannel. It is written against the raw interface, so the
 * untyped methods forward to typed ones that build a channel from a Parcel or allocate an array.
 */
package com.velvimex.hw.ui.control.entity;

import android.os.Parcel;
import android.os.Parcelable;

class PlaybackMemoryChannelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createChannel(source);
    }

    public PlaybackMemoryChannel createChannel(Parcel parcel) {
        return new PlaybackMemoryChannel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newChannelArray(size);
    }

    public PlaybackMemoryChannel[] newChannelArray(int size) {
        // Every element of the new array is null.
        return new PlaybackMemoryChannel[size];
    }
}
