/*
 * Bridges a PendingResult's status callback into a TaskCompletionSource. A successful status
 * completes the task with the transformed result. Any other status fails the task with the
 * exception that StatusExceptions builds from that status.
 */
package api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import common.tasks.TaskCompletionSource;

/**********************************************************
 * 把 PendingResult 的结果转交给 TaskCompletionSource。
 *********************************************************/

public final class PendingResultCallback implements PendingResult.StatusListener
{
    public final PendingResult pendingResult ;
    public final TaskCompletionSource taskSource ;
    public final PendingResults.ResultTransform transform ;
    public final CallbackToken token ;

    /**
     * 构造函数。
     *
     * @param callback         等待结果的 PendingResult。
     * @param completionSource 用于设置 Task 的结果。
     * @param transform        结果转换器。
     * @param token            回调令牌。
     */

    public PendingResultCallback (PendingResult callback, TaskCompletionSource completionSource, PendingResults.ResultTransform transform, CallbackToken token)
    {
        pendingResult = callback;
        taskSource  = completionSource;
        this.transform = transform;
        this.token     = token;
    }

    @Override
    public final void onComplete (Status status)
    {
        // On success the result is fetched with a zero timeout, so no waiting happens here. It
        // then passes through transform before it completes the task.
        if (status.isSuccess())
        {
            // 立即获得结果，超时为 0。
            Result result = pendingResult.await (0L, TimeUnit.MILLISECONDS);
            // 通知 Task 结果。
            taskSource.setResult (transform.transform (result));
            // Returning here keeps the success path from also reaching setException.
            return;
        }

        // 设置当前 Task 为异常状态。
        taskSource.setException (StatusExceptions.fromStatus (status));
    }
}
