package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds a current state, a snapshot and a history of states.
 */
public final class StateHistory {
    /**
     * Current state.
     */
    public State current;

    /**
     * Snapshot state; {@link #setCurrent(State)} sets it to a clone of the current state.
     */
    public State snapshot;

    /**
     * History of states. Cleared on update of current state.
     */
    public final List<State> history;

    public StateHistory(State initial) {
        this.current = initial;
        // The snapshot starts as a clone rather than the same instance as current.
        snapshot = initial.clone();
        history = new ArrayList<>();
    }

    /**
     * Current and snapshot are separate instances with an empty backtrace, step zero and a null
     * visit map.
     */
    public StateHistory() {
        current = new State("", 0L, null);
        snapshot = new State("", 0L, null);
        history = new ArrayList<>();
    }

    public final void record(String backtrace, long step, Map visit) {
        history.add(new State(backtrace, step, visit));
    }

    /**
     * Sets current.
     *
     * @param current New current.
     */
    public final void setCurrent(State current) {
        this.current = current;
        snapshot = current.clone();
        // Replacing current discards all recorded history and resets the snapshot from the new
        // state.
        history.clear();
    }

    /**
     * Copies the current state and the history.
     *
     * @return clone instance of {@link StateHistory}.
     * @throws CloneNotSupportedException to be supported by calling context.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The clone's snapshot is derived from current by the constructor, so a snapshot set
        // through setSnapshot is not carried over.
        final StateHistory clone = new StateHistory(current.clone());

        for (final State state : history) {
            clone.history.add(state.clone());
        }

        return clone;
    }

    public final State getCurrent() {
        return current;
    }

    public final State getSnapshot() {
        return snapshot;
    }

    public final List<State> getHistory() {
        // Returns the live list; a caller's changes alter this history.
        return history;
    }

    public final void setSnapshot(State snapshot) {
        this.snapshot = snapshot;
    }
}
