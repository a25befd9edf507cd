/*
 * An item whose view type is the constant 1 for every instance.
 */
package unnamed

class FixedTypeItem : AbstractItem() {

    override val viewType: Int
        get() {
            return 1
        }

}
