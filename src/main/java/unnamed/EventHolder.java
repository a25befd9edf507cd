/*
 * Stores one event object; instances are constructed with an EventBus and that event.
 */
package unnamed;

public final class EventHolder {
    public final Object event;

    public EventHolder(org.greenrobot.eventbus.EventBus bus, Object event) {
        this.event = event;
    }
}
