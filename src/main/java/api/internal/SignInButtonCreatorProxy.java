package api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.OooO00o_2;

import allowlist.ParcelHelper;
import allowlist.ServiceProxy;

/**********************************************************
 * 返回登录按钮。
 *********************************************************/

public final class SignInButtonCreatorProxy extends ServiceProxy
{
    /**
     * 构造函数。
     *
     * @param options           远程服务的 IBinder。
     */

    public SignInButtonCreatorProxy (IBinder options)
    {
        // This descriptor string is written at the head of each call parcel and must match the
        // remote interface.
        super (options, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * 通过远程调用创建按钮。
     *
     * @param instance 传给远程服务的对象。
     * @param options  按钮参数信息。
     *
     * @return 远程服务返回的对象。
     */

    public final OooO00o_2 createSignInButton (OooO00o_2 instance, zax options) throws RemoteException
    {
        Parcel parcel = newInterfaceParcel();
        ParcelHelper.writeInterface (parcel, instance);
        ParcelHelper.writeParcelable (parcel, options);
        // Transaction code 2 selects the remote create call; arguments must stay in the order
        // written above.
        parcel = transactWithReply (2, parcel);
        OooO00o_2 button = OooO00o_2.OooO00o_3.OooOO0O (parcel.readStrongBinder());
        // The reply is recycled only after the binder is read from it.
        parcel.recycle();
        return button;
    }
}
