package api.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;

/**********************************************************
 * 服务提供的回调接口。
 *********************************************************/

public interface GetServiceCallback extends IInterface
{
    /**
     * 请求服务。
     *
     * @param callbacks 接收结果的回调。
     * @param request   服务请求。
     */

    void getService (@NonNull ServiceCallbacks callbacks, @Nullable GetServiceRequest request) throws RemoteException;
}
