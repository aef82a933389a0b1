/*
 * Calls a remote sign-in button creator over a Binder, using the interface descriptor given to
 * ServiceProxy in the constructor.
 */
package api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.base.zac;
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

    public final IObjectWrapper createSignInButton (IObjectWrapper instance, zax options) throws RemoteException
    {
        Parcel parcel = newInterfaceParcel();
        zac.zae (parcel, instance);
        zac.zad (parcel, options);
        // Sends transaction code 2, and the reply parcel replaces the request reference. The
        // recycle below therefore applies to the reply, after its strong binder has been read and
        // wrapped as an IObjectWrapper.
        parcel = transactWithReply (2, parcel);
        IObjectWrapper button = IObjectWrapper.Stub.asInterface (parcel.readStrongBinder());
        parcel.recycle();
        return button;
    }
}
