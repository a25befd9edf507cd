/*
 * Declares StateFlowCollector as a ValueStream of nullable values, with no body.
 */
package unnamed

public class StateFlowCollector : ValueStream<Any?>
