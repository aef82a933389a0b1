/*
 * Bundles one event delivery's subscriber, error, event and target into public final fields that
 * the constructor sets once.
 */
package app.event;

public final class EventDelivery {
    public final Throwable error;
    public final Object event;
    public final Subscriber subscription;
    public final Object target;

    public EventDelivery(Subscriber subscription, Throwable error, Object event, Object target) {
        this.subscription = subscription;
        this.error = error;
        this.event = event;
        this.target = target;
    }
}
