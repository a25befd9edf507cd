/*
 * A collapsed group reports no visible children but keeps its full list. Toggling isExpanded
 * switches between the two views without copying any children.
 */
package unnamed

/**
 * One group of a two-level list: its parent value and its children. Children are shown only
 * while the group is expanded.
 */
class TreeGroup<P, C>(
    val parent: P,
    val children: MutableList<C> = ArrayList(),
    var isExpanded: Boolean = false
) {
    val visibleChildren: List<C>
        get() = if (isExpanded) children else emptyList()

    val visibleChildCount: Int
        get() = visibleChildren.size

    val childCount: Int
        get() = children.size

    /**
     * Returns the index of the new child.
     */
    fun addChild(child: C): Int {
        children.add(child)
        // Example: on a group with two children, the new child gets index 2.
        return children.size - 1
    }
}
