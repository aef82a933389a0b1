package common.tasks;

/**
 * 构造BlockingTaskListener时使用的标记类
 */
public final class TaskTag {
}
