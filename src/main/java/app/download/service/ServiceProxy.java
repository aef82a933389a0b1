/*
 * Bridges download calls to a service running in the shared main process. Until onConnected
 * supplies a RemoteService, status, start-task, idle and stop calls fall back to OfflineFallback,
 * and after that they go to that service. startService launches the service, in the foreground
 * when ServiceUtils says so, and queues an optional action. onConnected runs the queued actions
 * once the connection arrives and then posts a connected ConnectionEvent.
 */
package app.download.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.download.service.event.ConnectionEvent;
import app.download.service.model.TaskOptions;
import app.download.service.remote.RemoteService;
import app.download.service.util.DownloadLog;
import app.download.service.util.OfflineFallback;
import app.download.service.util.ServiceUtils;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务代理
 */
public class ServiceProxy implements DownloadServiceApi, RemoteService.ConnectionCallback {
    public static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;
    /**
     * Set by startService from ServiceUtils.shouldRunForeground and cleared when a stop goes
     * through the connected service; isForeground reports it.
     */
    public boolean foreground = false;
    /**
     * Null until onConnected stores the service; isConnected is simply a non-null check on this
     * field.
     */
    public RemoteService listener;
    /**
     * Actions waiting for a connection; startService skips one already present by equals, so the
     * same Runnable passed twice before connecting runs only once.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public void stopService(boolean closeActivity) {
        if (!this.isConnected()) {
            //安静地停止服务
            OfflineFallback.stopService(closeActivity);
        } else {
            this.listener.stopService(closeActivity);
            // Reset only on the connected path; an offline stop leaves the flag as startService
            // last set it.
            this.foreground = false;
        }
    }

    @Override
    public void onConnected(RemoteService service) {
        this.listener = service;

        // The queue is copied and emptied before running, so an action that calls startService
        // again adds to the fresh list instead of the one being iterated, and each queued action
        // runs once per connection.
        final List<Runnable> pendingTasks = (List<Runnable>) this.pendingTasks.clone();
        this.pendingTasks.clear();

        //运行挂起任务
        for (Runnable task : pendingTasks) {
            task.run();
        }

        //通知连接状态变更
        EventPool.getInstance().post(new ConnectionEvent(ConnectionEvent.ConnectionStatus.connected, serviceClass));
    }

    /**
     * Begin connect to the service.
     *
     * @param runOnServiceConnectedAction The action will run once the service is connected.
     */
    public void startService(Context context, Runnable runOnServiceConnectedAction) {
        //1. 如果该操作非null并且不在挂起任务中则将该任务加入到挂起任务中
        if (runOnServiceConnectedAction != null && !this.pendingTasks.contains(runOnServiceConnectedAction)) {
            this.pendingTasks.add(runOnServiceConnectedAction);
        }

        // 初始化前台运行标识
        final Intent intent = new Intent(context, serviceClass);
        // The assignment stores the decision in the field and also sends the same value to the
        // service as the is_foreground extra.
        intent.putExtra("is_foreground", this.foreground = ServiceUtils.shouldRunForeground(context));

        //2. 启动服务
        //2.1 如果是前台运行则前台启动服务,否则常规启动服务
        if (this.foreground) {
            //如果启用打印日志则记录启动前台服务
            if (DownloadLog.enabled) {
                DownloadLog.debug(this, "start foreground service");
            }
            //如果版本大于等于26则
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public byte getStatus(int taskId) {
        return !isConnected() ? OfflineFallback.getStatus(taskId) : listener.getStatus(taskId);
    }


    @Override
    public boolean startTask(String url, String path, boolean pathAsDirectory, int callbackProgressMinInterval,
                             int autoRetryTimesWhenError, int maxNetworkThreadCount, boolean multiChunkAllow,
                             final TaskOptions outputStream, final boolean disableProgressCallback) {
        if (!isConnected()) {
            //如果没有链接，安静的进行
            return OfflineFallback.startTask(url, path, pathAsDirectory);
        }
        //已连接则交给服务处理
        this.listener.startTask(url, path, pathAsDirectory, callbackProgressMinInterval,
                autoRetryTimesWhenError, maxNetworkThreadCount, multiChunkAllow,
                outputStream, disableProgressCallback);
        // The remote call's outcome is not consulted, so any start made while connected reports
        // true; only the offline path returns a result from the attempt itself.
        return true;
    }

    @Override
    public boolean isIdle(int minIntervalUpdateSpeedMs) {
        return !isConnected() ? OfflineFallback.isIdle(minIntervalUpdateSpeedMs)
                : this.listener.isIdle(minIntervalUpdateSpeedMs);
    }

    @Override
    public void start(Context context) {
        startService(context, null);
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public boolean isConnected() {
        return listener != null;
    }

}
