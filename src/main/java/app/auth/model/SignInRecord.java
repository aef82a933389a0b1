/*
 * Immutable parcelable record holding a three-part version number, a start and end time, two
 * optional strings, flags and a count. It is written to a Parcel in a tagged-field format, and its
 * CREATOR rebuilds it on the reading side.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.model.safeparcel.ParcelBase;
import app.auth.model.safeparcel.ParcelWriter;

public class SignInRecord extends ParcelBase {
    @NonNull
    public static final Parcelable.Creator<SignInRecord> CREATOR = new SignInRecordCreator();
    public final int count;
    public final long endTime;
    public final int flags;
    @Nullable
    public final String label;
    public final int major;
    public final int minor;
    public final int patch;
    public final long startTime;
    @Nullable
    public final String tag;

    /**
     * Values are stored exactly as given with no range or order check, so endTime may precede
     * startTime and either string may be null.
     */
    public SignInRecord(int major, int minor, int patch, long startTime, long endTime, @Nullable String label, @Nullable String tag, int flags, int count) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.tag = tag;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // The returned marker is handed back to finishObjectHeader at the end, so these two calls
        // must bracket every field write.
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 9 are the wire contract with the reading side, and renumbering or reusing
        // one breaks parsing of records written by the other side.
        ParcelWriter.writeInt(parcel, 1, major);
        ParcelWriter.writeInt(parcel, 2, minor);
        ParcelWriter.writeInt(parcel, 3, patch);
        ParcelWriter.writeLong(parcel, 4, startTime);
        ParcelWriter.writeLong(parcel, 5, endTime);
        ParcelWriter.writeString(parcel, 6, label, false);
        ParcelWriter.writeString(parcel, 7, tag, false);
        ParcelWriter.writeInt(parcel, 8, flags);
        ParcelWriter.writeInt(parcel, 9, count);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
