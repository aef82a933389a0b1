package app.tasks.result;

/**
 * @param <R> Result type.
 */
public abstract class Outcome<R extends Result> {}
