package unnamed;

/**
 * Receives events, each delivered either with a callback listener or with an integer index.
 */
public interface EventSink {
    void onEvent(Object event, EventCallback listener);

    void onIndexed(Object event, int index);
}
