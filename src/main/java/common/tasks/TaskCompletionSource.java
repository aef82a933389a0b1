/*
 * Producer-side handle for a TaskImpl: consumers get the task from getTask, while the holder
 * completes it once through the set or trySet methods, all of which forward to that instance.
 */
package common.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 凭此可以生产一个Task实例，它代表任务的完成情况，并由此设置任务的结果或异常
 *
 * @param <TResult> 任务结果类型
 */
public class TaskCompletionSource<TResult> {

    /**
     * Created with the source and never reassigned, so getTask returns the same instance on every
     * call.
     */
    public final TaskImpl<TResult> pt = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    @NonNull
    public Task<TResult> getTask() {
        return pt;
    }

    /**
     * 设置任务出现异常，如果任务已完成会抛出异常
     *
     * @param exception 任务完成时的异常
     */
    public void setException(@NonNull Exception exception) {
        pt.setException(exception);
    }

    /**
     * 将result当作任务完成时的结果，如果任务已完成会抛出异常
     *
     * @param result 任务完成时的结果
     */
    public void setResult(@Nullable TResult result) {
        pt.setResult(result);
    }

    /**
     * 设置任务完成时的异常，任务已完成时返回false
     */
    public boolean trySetException(@NonNull Exception exception) {
        // When several paths may race to complete the task, the try forms let the first win and
        // give the others false instead of an exception.
        return pt.trySetException(exception);
    }

    /**
     * 设置任务完成时的结果，任务已完成时返回false
     */
    public boolean trySetResult(@Nullable TResult result) {
        return pt.trySetResult(result);
    }

}
