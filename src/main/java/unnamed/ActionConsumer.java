/*
 * Casts each accepted object to ActionTarget and passes it the stored handler; any other object
 * throws ClassCastException.
 */
package unnamed;

public final class ActionConsumer implements TargetConsumer {
    public final ActionHandler handler;

    @Override
    public final void accept(Object target) {
        ((ActionTarget)target).handle(handler);
    }

    public ActionConsumer(ActionHandler handler) {
        this.handler = handler;
    }
}
