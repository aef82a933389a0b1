/*
 * Stores a session timeout in preferences and logs the new value, writing it exactly as given.
 */
package app.measurement2;

public final class SessionTimeoutTask implements Runnable
{
	public final long timeoutMillis;
	public final EventDispatcher owner;
	
	public SessionTimeoutTask(EventDispatcher em, long sessionTimeout)
	{
		this.owner = em;
		this.timeoutMillis = sessionTimeout;
	}

    @Override
    public final void run()
	{
		owner.runtime.getPreferences().sessionTimeout.set(this.timeoutMillis);
		owner.runtime.getLogger().info().log("Session timeout duration set", Long.valueOf(this.timeoutMillis));
	}
}
