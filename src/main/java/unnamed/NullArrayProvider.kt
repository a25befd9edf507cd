/*
 * A single function object that returns null whenever it is invoked.
 */
package unnamed

object NullArrayProvider : Function0<Array<Any?>?> {

    override fun invoke(): Array<Any?>? = null
}
