/*
 * Reads a MethodInvocation back from a parcel of id-tagged fields. The loop runs until the data
 * position reaches the end offset from validateObjectHeader, storing ids 1 to 9 into locals and
 * skipping unknown ids. ensureAtEnd then checks the position before construction. Fields may
 * arrive in any order, and a missing one keeps its default.
 */
package api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**********************************************************
 * 从 Parcel 创建 MethodInvocation。
 *********************************************************/

public final class MethodInvocationCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel (Parcel parcel)
    {
        // 从头部读取
        int length   = SafeParcelReader.validateObjectHeader (parcel);

        // 版本(int 1)。
        int tagMeans = 0;

        // 返回的代码(int 8)。
        int result   = 0;

        // 服务版本(int 9)。
        int service  = -1;

        // 传递的参数(int 2-3)。
        int dataPos1 = 0, dataPos2 = 0;

        // 执行的时间(long 4-5)。
        long time1   = 0;
        long time2   = 0;

        // 错误字符串与调用名(字段 6-7)。
        String errorString     = null;
        String invocationClass = null;

        // 逐个读取
        while (parcel.dataPosition() < length)
        {
            // 字段头。
            int header = SafeParcelReader.readHeader (parcel);

            // A repeated id overwrites the earlier value, so the last occurrence wins. For
            // example, two id-4 entries leave time1 holding the second long.
            switch (SafeParcelReader.getFieldId (header))
            {
                case 1:
                    tagMeans = SafeParcelReader.readInt (parcel, header);
                    break;

                case 2:
                    dataPos1 = SafeParcelReader.readInt (parcel, header);
                    break;

                case 3:
                    dataPos2 = SafeParcelReader.readInt (parcel, header);
                    break;

                case 4:
                    time1  = SafeParcelReader.readLong (parcel, header);
                    break;

                case 5:
                    time2   = SafeParcelReader.readLong (parcel, header);
                    break;

                case 6:
                    errorString     = SafeParcelReader.createString (parcel, header);
                    break;

                case 7:
                    invocationClass = SafeParcelReader.createString (parcel, header);
                    break;

                case 8:
                    // The constructor takes the nine values in id order 1 to 9, so result comes
                    // eighth, after both strings.
                    result  = SafeParcelReader.readInt (parcel, header);
                    break;

                case 9:
                    // Id 9 is the only field whose default is neither zero nor null: without it,
                    // service stays -1.
                    service = SafeParcelReader.readInt (parcel, header);
                    break;

                default:
                    // Skipping instead of throwing lets parcels carrying ids above 9 still decode
                    // into the nine known fields.
                    SafeParcelReader.skipUnknownField (parcel, header);
                    break;
            }
        }

        // 检查返回时是否超出。
        SafeParcelReader.ensureAtEnd (parcel, length);

        // 返回读取出来的对象。
        return new MethodInvocation (tagMeans, dataPos1, dataPos2, time1, time2, errorString, invocationClass, result, service);
    }

    @Override
    public final Object[] newArray (int size)
    {
        return new MethodInvocation[size];
    }
}
