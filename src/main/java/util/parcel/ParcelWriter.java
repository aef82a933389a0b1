package util.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Utility to write Parcels using the "safe Parcel" object-map format.
 */
public class ParcelWriter {

    /**
     * Back-patches the 4-byte size slot that sits just before payloadStart, then restores the
     * write position to the end. payloadStart must be the value returned by
     * writeObjectHeaderPlaceholder. Example: with payloadStart 12 and end 40, it writes 28 at
     * offset 8.
     */
    public static void finishObjectHeader(@NonNull Parcel parcel, int payloadStart) {
        int end = parcel.dataPosition();
        int payloadSize = end - payloadStart;
        // The size slot is the int written right before the payload, so it starts 4 bytes earlier.
        parcel.setDataPosition(payloadStart - 4);
        parcel.writeInt(payloadSize);
        // Returning to end lets following fields append after the payload instead of overwriting
        // it.
        parcel.setDataPosition(end);
    }

    /**
     * Packs fieldId into the low 16 bits and size into the high 16 bits. fieldId must fit in 16
     * bits, or it spills into the size bits. Example: fieldId 3 with size 4 gives 0x00040003.
     */
    public static void writeHeader(@NonNull Parcel parcel, int fieldId, int size) {
        // Layout: low 16 bits = fieldId, high 16 bits = size
        parcel.writeInt(fieldId | size << 16);
    }

    /**
     * Writes a length prefix followed by the value's own bytes, so a reader can skip an element it
     * cannot parse.
     */
    public static void writeNestedParcelable(@NonNull Parcel parcel, @NonNull Parcelable value, int flags) {
        int start = parcel.dataPosition();
        // Reserves an int that is later overwritten with the value's byte length. Because that
        // length replaces the 1, a non-null element is always marked by a length rather than by a
        // fixed flag.
        parcel.writeInt(1); // isNonNull
        int valueStart = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int valueEnd = parcel.dataPosition();

        parcel.setDataPosition(start);
        // Stores only the value's bytes, excluding this prefix int. Example: a 12-byte value
        // stores 12.
        parcel.writeInt(valueEnd - valueStart);
        parcel.setDataPosition(valueEnd);
    }

    /**
     * Write an int field using the object-map format.
     */
    public static void writeIntField(@NonNull Parcel parcel, int fieldId, int value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    /**
     * Begin an object header block.
     *
     * Writes the object header and a 4-byte size placeholder. Use {@link #endObjectHeader(Parcel, int)} to
     * finalize the size.
     */
    public static int beginObjectHeader(@NonNull Parcel parcel) {
        // Uses 0x4F45 in the fieldId slot, so the header is 0xFFFF4F45, followed by the size
        // placeholder.
        return writeObjectHeaderPlaceholder(parcel, 0x4F45);
    }

    /**
     * Finish an object header block started by {@link #beginObjectHeader(Parcel)}.
     */
    public static void endObjectHeader(@NonNull Parcel parcel, int start) {
        // start must be the position returned by beginObjectHeader, because the size slot is found
        // 4 bytes before it.
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a boolean field using the object-map format.
     */
    public static void writeBooleanField(@NonNull Parcel parcel, int fieldId, boolean value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Write a nullable {@link Boolean} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeBooleanObjectField(
        @NonNull Parcel parcel, int fieldId, @NonNull Boolean value, boolean addNullField) {
        // value is annotated @NonNull, but a null is still handled here. Without addNullField,
        // nothing at all is written for the field.
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Write a nullable {@link Double} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeDoubleObjectField(
        @NonNull Parcel parcel, int fieldId, @NonNull Double value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        writeHeader(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    /**
     * Write a nullable {@link Bundle} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeBundleField(@NonNull Parcel parcel, int fieldId, @NonNull Bundle value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        // Variable-length payloads use the 0xFFFF size marker plus a separate int length, because
        // the real size is only known after writing.
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcel.writeBundle(value);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a nullable {@link Float} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeFloatObjectField(
        @NonNull Parcel parcel, int fieldId, @NonNull Float value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        writeHeader(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    /**
     * Write a nullable binder field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeBinderField(
        @NonNull Parcel parcel, int fieldId, @NonNull IBinder value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcel.writeStrongBinder(value);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write an {@code int[]} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeIntArrayField(
        @NonNull Parcel parcel, int fieldId, @NonNull int[] value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcel.writeIntArray(value);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a long field using the object-map format.
     */
    public static void writeLongField(@NonNull Parcel parcel, int fieldId, long value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    /**
     * Write a nullable {@link Long} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeLongObjectField(
        @NonNull Parcel parcel, int fieldId, @NonNull Long value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    /**
     * Write a nullable {@link String} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeStringField(@NonNull Parcel parcel, int fieldId, @NonNull String value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a nullable {@link Parcelable} field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeParcelableField(
        @NonNull Parcel parcel, int fieldId, @NonNull Parcelable parcelable, int flags, boolean addNullField) {
        if (parcelable == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a nullable list-of-strings field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static void writeStringListField(
        @NonNull Parcel parcel, int fieldId, @NonNull List<String> value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        parcel.writeStringList(value);
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a nullable list-of-parcelables field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    public static <T extends Parcelable> void writeParcelableListField(
        @NonNull Parcel parcel, int fieldId, @NonNull List<T> value, boolean addNullField) {
        if (value == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }

        // Layout is the element count, then for each element either 0 for null or
        // writeNestedParcelable output.
        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        final int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable item = value.get(i);
            if (item == null) {
                // A 0 marks a null entry in place of the length prefix.
                parcel.writeInt(0);
                continue;
            }
            // Elements are always written with flags 0 here, unlike writeParcelableArrayField,
            // which forwards its caller's flags.
            writeNestedParcelable(parcel, item, 0);
        }
        finishObjectHeader(parcel, start);
    }

    /**
     * Write a nullable array-of-parcelables field using the object-map format.
     *
     * @param addNullField if true, writes a zero-size header when value is null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> void writeParcelableArrayField(
        @NonNull Parcel parcel, int fieldId, @NonNull T[] values, int flags, boolean addNullField) {
        if (values == null) {
            if (addNullField) writeHeader(parcel, fieldId, 0);
            return;
        }

        int start = writeObjectHeaderPlaceholder(parcel, fieldId);
        final int size = values.length;
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = values[i];
            if (item == null) {
                parcel.writeInt(0);
                continue;
            }
            writeNestedParcelable(parcel, item, flags);
        }

        finishObjectHeader(parcel, start);
    }

    /**
     * Writes 0xFFFF in the high half of the header to mean the size follows in its own int, then
     * writes a 0 placeholder. Returns the payload start that finishObjectHeader expects. fieldId
     * must fit in 16 bits.
     */
    public static int writeObjectHeaderPlaceholder(Parcel p, int fieldId) {
        p.writeInt(0xFFFF0000 | fieldId);
        p.writeInt(0);
        return p.dataPosition();
    }
}
