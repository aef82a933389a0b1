package api.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;

/**********************************************************
 * 服务连接器。
 *********************************************************/

public abstract class ServiceConnector
{
    // 全局共享的连接管理器实例。
    public static @Nullable ApiConnectionManager clientManager;

    // ApiHandler 使用的线程。
    public static @Nullable @VisibleForTesting HandlerThread handlerThread;

    // 创建连接管理器时传入的执行器。
    public static @Nullable Executor callbackExecutor;

    // 是否使用线程。
    public static boolean useHandlerThread;

    // 用于同步的锁对象。
    public static final Object lock = new Object();

    /**
     * 返回固定值 4225。
     *
     * @return 4225。
     */

    public static int getClientVersion ()
    {
        // The same constant is passed as the flag in unbindService, so both values stay in step.
        return 4225;
    }

    /**
     * 获取服务连接器的一个实例。
     *
     * @param context 传进来的上下文。
     *
     * @return 服务连接器的一个实例。
     */

    public static @NonNull ServiceConnector getInstance (@NonNull Context context)
    {
        // 传递上下文的时候传递的是 ApplicationContext(≧▽≦)/~┴┴。
        synchronized (lock)
        {
            // 客户端是全局的 ٩(๑❛ᴗ❛๑)۶
            if (clientManager == null)
            {
                // 好了，现在开始创建一个连接客户端
                clientManager = new ApiConnectionManager
                    (context.getApplicationContext(),
                    // 根据设置使用单独线程的 Looper 或者主线程的 Looper
                    // 使用回调执行器。
                    useHandlerThread ?
                    getOrCreateHandlerThread().getLooper() :
                    context.getMainLooper(),
                    callbackExecutor
                    );
            }
        }
        // 返回连接客户端
        return clientManager;
    }

    /**
     * 获取 HandlerThread。
     *
     * <p>第一次调用时创建并启动线程，之后返回同一个线程。
     *
     * @return HandlerThread。
     */

    public static @NonNull HandlerThread getOrCreateHandlerThread ()
    {
        // All static state here shares one lock with getInstance, so the thread is created at most
        // once even when both paths race.
        synchronized (lock)
        {
            // Once created the thread is never replaced, so every caller shares one Looper.
            if (handlerThread != null)
            {
                return handlerThread;
            }
            // 创建一个 HandlerThread
            handlerThread = new HandlerThread ("GoogleApiHandler", 9);
            // 启动上面创建的线程
            handlerThread.start();
            // start() runs before the thread is handed out, so getLooper() on the returned thread
            // has a Looper to wait for.
            return handlerThread;
        }
    }

    /**
     * 绑定服务。
     *
     * @param serviceConnectionSpec 用于启动连接的配置。
     * @param connection            与此连接相关的回调。
     * @param connectionName        连接的自定义名称。
     * @param executor              执行器。
     *
     * @return 是否绑定成功。
     */

    public abstract boolean bindService (ServiceConnectionSpec serviceConnectionSpec, ServiceConnection connection, String connectionName, @Nullable Executor executor);

    /**
     * 解绑服务。
     *
     * <p>传入的 {@code flag} 不会使用，配置中固定使用 4225。
     *
     * @param instance          当前实例的名称。
     * @param serviceClassName  服务类的名称。
     * @param flag              服务的启动标志。
     * @param connection        处理服务生命周期事件的对象。
     * @param connectionName    连接的自定义名称。
     * @param enforcePermission 此回调是否实施服务的 CONTROL_INSTANCES 权限。
     */

    public final void unbindService (@NonNull String instance, @NonNull String serviceClassName, int flag, @NonNull ServiceConnection connection, @NonNull String connectionName, boolean enforcePermission)
    {
        // 创建连接的配置。
        ServiceConnectionSpec spec = new ServiceConnectionSpec
            (instance, serviceClassName, 4225, enforcePermission);
        // The flag argument is ignored; the spec always carries 4225, matching getClientVersion.
        unbind (spec, connection, connectionName);
    }

    /**
     * 解绑服务。
     *
     * @param spec           连接的配置。
     * @param connection     连接回调。
     * @param connectionName 连接的自定义名称。
     */

    public abstract void unbind (ServiceConnectionSpec spec, ServiceConnection connection, String connectionName);
}
