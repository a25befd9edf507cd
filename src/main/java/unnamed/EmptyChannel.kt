/*
 * Class with no arguments that only implements FlowMarker over Any.
 */
package unnamed

class EmptyChannel() : FlowMarker<Any>
