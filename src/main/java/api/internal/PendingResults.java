package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import common.tasks.Task;
import common.tasks.TaskCompletionSource;

/**********************************************************
 * 允许从 {@link PendingResult} 创建一个 {@link Task}。
 *********************************************************/

public class PendingResults
{
    // 默认的回调令牌。
    public static final CallbackToken defaultToken = new DefaultCallbackToken();

    /**
     * 将 {@link PendingResult} 映射到 {@link Task}。
     *
     * @param source             需要映射的 {@link PendingResult}。
     * @param transform          将 {@link Result} 转换为 {@link Task} 的结果。
     * @param <R>                {@link Result} 的类型。
     * @param <T>                {@link Task} 的结果类型。
     *
     * @return 一个映射自 {@link PendingResult} 的 {@link Task}。
     */

    @NonNull
    public static <R extends Result, T> Task<T> toTask (@NonNull PendingResult<R> source, @NonNull ResultTransform<R, T> transform)
    {
        // 使用默认的
        CallbackToken token = defaultToken;
        // 创建任务完成接收方接口
        TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
        // 绑定接收方和结果接收者
        source.addStatusListener(new PendingResultCallback(source, completionSource, transform, token));
        // The task finishes only when the status listener fires; nothing here blocks.
        return completionSource.getTask();
    }

    /**
     * 将 {@link PendingResult} 映射到 {@link Task}。
     *
     * @param source             需要映射的 {@link PendingResult}。
     * @param <R>                {@link Result} 的类型。
     *
     * @return 一个映射自 {@link PendingResult} 的 {@link Task}。
     */

    @NonNull
    public static <R extends Result> Task<Void> toVoidTask (@NonNull PendingResult<R> source)
    {
        // Every result maps through NullResultCallback, so the caller only learns success or
        // failure.
        return toTask(source, new NullResultCallback());
    }

    /**
     * 将 {@link Result} 转换为 {@link Task} 结果的接口。
     *
     * @param <R>                {@link Result} 的类型。
     * @param <T>                {@link Task} 的结果类型。
     */

    public interface ResultTransform <R extends Result, T>
    {
        /**
         * 将 {@link Result} 转换为 {@link Task} 的结果。
         *
         * @param result             {@link Result}。
         *
         * @return 转换结果。
         */

        @Nullable T transform (@NonNull R result);
    }
}
