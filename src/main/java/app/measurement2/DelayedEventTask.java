/*
 * A Runnable that stores an owner, a name and a timestamp, and when run passes all three to the
 * static ScreenExecutor.processEvent.
 */
package app.measurement2;

public final class DelayedEventTask implements Runnable
{
    public final ScreenExecutor owner;
    public final String name;
    public final long timestamp;

    public DelayedEventTask(ScreenExecutor owner, String name, long timestamp)
    {
        this.owner = owner;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        ScreenExecutor.processEvent(this.owner, this.name, this.timestamp);
    }
}
