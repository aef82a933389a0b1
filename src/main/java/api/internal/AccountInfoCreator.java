/*
 * Rebuilds a zat from a parcel: OooOo0 yields an end position, and the loop dispatches each entry
 * on the id that OooO derives from its header, filling four locals. OooO0oo is then checked
 * against that end position before the constructor runs. Any id that never appears keeps its
 * default of 0 or null, so a parcel holding only id 2 gives version 0, a null subAccount and
 * longData2 0.
 */
package api.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

/**********************************************************
 * 获得账号的具体信息。
 *********************************************************/

public final class AccountInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel (Parcel parcel)
    {
        // 头部可以得到
        int length = SafeParcelReader.OooOo0 (parcel);

        // 版本一(int)。
        int version = 0;

        // Account（Object）。
        Account account = null;

        // GoogleSignInAccount（Object）。
        GoogleSignInAccount subAccount = null;

        // 字段 3 的整数值。
        int longData2 = 0;

        // 通过遍历进行处理
        while (parcel.dataPosition() < length)
        {
            int header        = SafeParcelReader.OooOOO (parcel);
            int headerInteger = SafeParcelReader.OooO (header);

            // Ids 1 and 3 go through the same call OooOOOo, and ids 2 and 4 through OooO0OO with
            // the matching CREATOR. Any other id goes to OooOo00, so unexpected entries do not
            // stop the loop. A repeated id overwrites the earlier value.
            switch (headerInteger)
            {
                case 1:
                    version = SafeParcelReader.OooOOOo (parcel, header);
                    break;

                case 2:
                    account = SafeParcelReader.OooO0OO (parcel, header, Account.CREATOR);
                    break;

                case 3:
                    longData2 = SafeParcelReader.OooOOOo (parcel, header);
                    break;

                // 子账号
                case 4:
                    subAccount = SafeParcelReader.OooO0OO (parcel, header, GoogleSignInAccount.CREATOR);
                    break;

                default:
                    SafeParcelReader.OooOo00 (parcel, header);
                    break;
            }
        }

        // 最后检查是否读到末尾
        SafeParcelReader.OooO0oo (parcel, length);

        // 返回参数。
        return new zat (version, account, longData2, subAccount);
    }

    @Override
    public final Object[] newArray (int size)
    {
        // The array element type matches the zat instances that createFromParcel builds.
        return new zat[size];
    }
}
