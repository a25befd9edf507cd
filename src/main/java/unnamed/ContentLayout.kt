/*
 * Either a view binding or a count to show, each with a window gravity.
 */
package unnamed

import androidx.viewbinding.ViewBinding

/** What a BeautyActivity shows; [type] is the window gravity. */
sealed class ContentLayout(val type: Int) {
    class BindingItem(val binding: ViewBinding, type: Int) : ContentLayout(type)

    class CounterItem(val count: Int, type: Int) : ContentLayout(type)
}
