/*
 * Provides one process-wide download service entry that forwards every DownloadServiceApi call to
 * a delegate picked once at construction. The delegate is a ServiceProxy when DownloadProperties
 * says the service is shared with the main process, and an InProcessService otherwise. Callers
 * reach it through getInstance. The connection layer can fetch the proxy through getServiceProxy
 * to deliver its connection callback.
 */
package app.download.service;

import android.content.Context;

import app.download.service.model.TaskOptions;
import app.download.service.remote.RemoteService;
import app.download.service.util.DownloadProperties;

public class ServiceManager implements DownloadServiceApi {

    /** ServiceManager Singleton * */
    public static final class InstanceHolder {
        public static ServiceManager getInstance() {
            return INSTANCE;
        }
        /**
         * Created when InstanceHolder is first initialized, normally on the first getInstance
         * call, so DownloadProperties must hold its final sharedMainProcess value before then.
         */
        public static final ServiceManager INSTANCE = new ServiceManager();
    }

    public static ServiceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    //创建实例对象
    public final DownloadServiceApi delegate;

    public ServiceManager() {

        // The flag is read only here, so changing sharedMainProcess after the singleton exists
        // does not switch the delegate.
        this.delegate = (
                //如果与主进程共享服务
                DownloadProperties.getInstance().sharedMainProcess
        ) ?
                //则使用ServiceProxy
                new ServiceProxy() :
                //反之使用InProcessService
                new InProcessService();
    }

    @Override
    public void stopService(boolean closeActivity) {
        delegate.stopService(closeActivity);
    }

    @Override
    public byte getStatus(int taskId) {
        return delegate.getStatus(taskId);
    }

    @Override
    public boolean startTask(String url, String path, boolean pathAsDirectory, int callbackProgressMinInterval,
                             int autoRetryTimesWhenError, int maxNetworkThreadCount, boolean multiChunkAllow,
                             TaskOptions outputStream, boolean disableProgressCallback) {
        return delegate.startTask(url, path, pathAsDirectory, callbackProgressMinInterval,
                autoRetryTimesWhenError, maxNetworkThreadCount, multiChunkAllow,
                outputStream, disableProgressCallback);
    }

    @Override
    public boolean isIdle(int minIntervalUpdateSpeedMs) {
        return delegate.isIdle(minIntervalUpdateSpeedMs);
    }

    @Override
    public void start(Context context) {
        delegate.start(context);
    }

    @Override
    public boolean isForeground() {
        return delegate.isForeground();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    /**
     * Yields the delegate as a connection callback only when it is the ServiceProxy, and null for
     * the in-process delegate, which has no connection to report.
     */
    public static RemoteService.ConnectionCallback getServiceProxy() {
        return getInstance().delegate instanceof ServiceProxy
                ? (ServiceProxy) getInstance().delegate : null;
    }

}
