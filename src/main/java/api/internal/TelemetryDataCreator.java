/*
 * Rebuilds TelemetryData from a parcel that holds a version int under id 1 and a typed list of
 * MethodInvocation entries under id 2, read with MethodInvocation.CREATOR. Other ids are skipped,
 * and ensureAtEnd checks the final position against the end from validateObjectHeader.
 */
package api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel (Parcel parcel)
    {
        // 从头部读取数据结束位置
        int length = SafeParcelReader.validateObjectHeader (parcel);

        // 客户端版本(ˆ◡ˆԅ)。
        int version = 0;

        // 调用信息节点。
        ArrayList<MethodInvocation> invocations = null;

        while (parcel.dataPosition() < length)
        {
            // 字段头。
            int header = SafeParcelReader.readHeader (parcel);

            // 字段 ID。
            switch (SafeParcelReader.getFieldId (header))
            {
                // 客户端版本。
                case 1:
                    version = SafeParcelReader.readInt (parcel, header);
                    break;

                // 调用信息节点。
                case 2:
                    // If id 2 never appears, the list stays null and TelemetryData receives null
                    // rather than an empty list. If id 2 appears twice, the second list replaces
                    // the first.
                    invocations = SafeParcelReader.createTypedList (parcel, header, MethodInvocation.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField (parcel, header);
                    break;
            }
        }

        // 明确是否超出。
        SafeParcelReader.ensureAtEnd (parcel, length);

        // 返回对象(✧◡✧)。
        return new TelemetryData (version, invocations);
    }

    @Override
    public final Object[] newArray (int size)
    {
        return new TelemetryData[size];
    }
}
