/*
 * Adapter that shows a two-level tree as a flat RecyclerView list: each TreeGroup takes one row,
 * followed by one row per visible child. Every position lookup walks the rows from the start
 * through forEachItem, so its cost grows with the list size. Layouts have to be registered with
 * addViewTypeLayout for each type that getLayoutType returns before rows are created. Methods that
 * change data first update the TreeGroup state, then issue the matching insert or remove
 * notification, then notify a range change for the rows below so they rebind with their new
 * positions.
 */
package com.calvelix.speed.booster.cores.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import unnamed.TreeGroup
import unnamed.ViewTypeLayout

abstract class SpeedBoosterBaseAdapter<P, C>(protected val context: Context) :
    RecyclerView.Adapter<SpeedBoosterHelper>() {
    private val viewTypeLayouts: MutableList<ViewTypeLayout> = ArrayList()
    private var groups: MutableList<TreeGroup<P, C>> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on whether the row is a group row; a position past the end
        // counts as a child row.
        return getLayoutType(isGroupPosition(position))
    }

    /**
     * 绑定创建父节点的view
     *
     * @param helper 创建的view的helper
     * @param group  当前view的数据
     * @param position 当前view的绝对位置
     * @param groupIndex  当前数据的父数据的位置
     */
    abstract fun onBindGroup(helper: SpeedBoosterHelper, group: P, position: Int, groupIndex: Int)

    /**
     * 绑定部分创建父节点的view
     *
     * @param helper 创建的view的helper
     * @param group  当前view的数据
     * @param position 当前view的绝对位置
     * @param groupIndex  当前数据的父数据的位置
     */
    open fun onPartialBindGroup(
        helper: SpeedBoosterHelper,
        group: P,
        position: Int,
        groupIndex: Int,
        update: Any
    ) {

    }

    /**
     * 绑定创建子节点的view的回调
     *
     * @param helper 创建的view的helper
     * @param child  当前view的数据
     * @param position 当前view的绝对位置
     * @param groupIndex  当前数据的父数据的位置
     * @param childIndex  当前数据的子数据的位置
     */
    open fun onBindChild(
        helper: SpeedBoosterHelper,
        child: C,
        position: Int,
        groupIndex: Int,
        childIndex: Int
    ) {

    }

    /**
     * 绑定部分创建子节点的view
     *
     * @param helper 创建的view的helper
     * @param child  当前view的数据
     * @param position 当前view的绝对位置
     * @param groupIndex  当前数据的父数据的位置
     * @param childIndex  当前数据的子数据的位置
     */
    open fun onPartialBindChild(
        helper: SpeedBoosterHelper,
        child: C,
        position: Int,
        groupIndex: Int,
        childIndex: Int,
        update: Any
    ) {

    }

    abstract fun getLayoutType(isGroup: Boolean): Int

    open fun onGroupExpandedChanged(helper: SpeedBoosterHelper, expanded: Boolean) {

    }

    fun getGroup(groupIndex: Int): TreeGroup<P, C> {
        return groups[groupIndex]
    }

    override fun getItemCount(): Int {
        return computeItemCount()
    }

    override fun onBindViewHolder(holder: SpeedBoosterHelper, position: Int) {
        // Example with group 0 expanded to two children: position 0 is the group row, and position
        // 2 resolves to groupIndex 0, childIndex 1.
        val groupIndex = getGroupIndex(position)
        if (isGroupPosition(position)) {
            // The expansion state is reported before onBindGroup, so a recycled holder shows the
            // state of its new group.
            onGroupExpandedChanged(holder, groups[groupIndex].isExpanded)
            onBindGroup(holder, groups[groupIndex].parent, position, groupIndex)
        } else {
            val childIndex = getChildIndex(position)
            onBindChild(
                holder, groups[groupIndex].children[childIndex],
                position, groupIndex, childIndex
            )
        }
    }

    override fun onBindViewHolder(
        holder: SpeedBoosterHelper,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation performs the full bind, so payload hooks always run after
        // onBindViewHolder(holder, position); with an empty payload list only the full bind
        // happens.
        super.onBindViewHolder(holder, position, payloads)
        val groupIndex = getGroupIndex(position)
        if (isGroupPosition(position)) {
            for (update in payloads) {
                onPartialBindGroup(holder, groups[groupIndex].parent, position, groupIndex, update)
            }
        } else {
            val childIndex = getChildIndex(position)
            for (update in payloads) {
                onPartialBindChild(
                    holder, groups[groupIndex].children[childIndex],
                    position, groupIndex, childIndex, update
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedBoosterHelper {
        val viewLayout = layoutForViewType(viewType)
        // -1 is what layoutForViewType returns when no layout was registered for this type.
        if (viewLayout == -1) {
            throw NullPointerException("your must provider the view of type is:$viewType")
        } else {
            return SpeedBoosterHelper(
                LayoutInflater.from(context).inflate(viewLayout, parent, false)
            )
        }
    }


    /**
     * 展开或折叠组
     */
    fun toggleAt(holder: SpeedBoosterHelper, position: Int) {
        // Positions of child rows are ignored.
        if (isGroupPosition(position)) {
            val groupIndex = getGroupIndex(position)
            if (groups[groupIndex].isExpanded) {
                collapseGroup(holder, position)
            } else {
                expandGroup(holder, position)
            }
        }
    }


    /**
     * 通知位置为[groupIndex]的Group刷新
     */
    fun notifyGroupChanged(groupIndex: Int, update: Any) {
        notifyItemChanged(getGroupPosition(groupIndex), update)
    }

    /**
     * 通知位置为[groupIndex]的Group的[childIndex]的Child刷新
     */
    fun notifyChildChanged(groupIndex: Int, childIndex: Int, update: Any) {
        if (getGroup(groupIndex).isExpanded) {
            // Child rows follow their group row directly, so a group at row 3 puts its child 1 at
            // row 3 + 1 + 1 = 5.
            notifyItemChanged(getGroupPosition(groupIndex) + 1 + childIndex, update)
        }
    }

    /**
     * 更新位置为[groupIndex]的Group的所有满足[condition]的Child
     * @param groupIndex 目标Group的位置
     * @param condition 过滤函数
     * @param update 满足过滤条件时的处理函数, 返回值会被传递到刷新的Item
     */
    fun updateChildrenWhere(groupIndex: Int, condition: (C) -> Boolean, update: (C) -> String) {
        // Only the group at groupIndex is processed, and an index out of range does nothing.
        // update runs for each matching child even while the group is collapsed, but its result is
        // sent as a payload only when the group is expanded.
        groups.forEachIndexed { index, group ->
            if (groupIndex == index) {
                val position = getGroupPosition(groupIndex)
                group.children.forEachIndexed { subIndex, item ->
                    if (condition(item)) {
                        val payload = update(item)
                        if (group.isExpanded) {
                            notifyItemChanged(position + 1 + subIndex, payload)
                        }
                    }
                }
            }
        }
    }


    fun addViewTypeLayout(viewType: Int, layout: Int) {
        viewTypeLayouts.add(ViewTypeLayout(viewType, layout))
    }

    /**
     * 返回最后一个满足[condition]的Group的位置，没有时返回-1
     */
    fun indexOfGroup(condition: (P) -> Boolean): Int {
        // Every group is checked, so the last match wins.
        var groupIndex = -1
        groups.forEachIndexed { index, group ->
            if (condition(group.parent)) {
                groupIndex = index
            }
        }
        return groupIndex
    }

    /**
     * 获取给定位置的项是否为Group类型
     */
    private fun isGroupPosition(position: Int): Boolean {
        // Stays false when the position lies past the last row.
        var isGroup = false
        forEachItem { curAdapterIndex, _, _, curIsGroup ->
            if (curAdapterIndex == position) {
                isGroup = curIsGroup
                return@forEachItem false
            } else {
                return@forEachItem true
            }
        }
        return isGroup
    }

    /**
     * 获取给定位置的项所属的Group索引(实际显示的Group索引)
     */
    private fun getGroupIndex(position: Int): Int {
        // Stays -1 when the position lies past the last row.
        var groupIndex = -1
        forEachItem { curAdapterIndex, curGroupIndex, _, _ ->
            if (curAdapterIndex == position) {
                groupIndex = curGroupIndex
                return@forEachItem false
            } else
                return@forEachItem true
        }
        return groupIndex
    }


    /**
     * 获取给定位置的项的子项索引
     */
    private fun getChildIndex(position: Int): Int {
        // Child indexes start again at 0 under each group; a group row gives -1.
        var childIndex = -1
        forEachItem { curAdapterIndex, _, curChildIndex, curIsGroup ->
            if (curAdapterIndex == position) {
                if (!curIsGroup) {
                    childIndex = curChildIndex
                }
                return@forEachItem false
            } else {
                return@forEachItem true
            }
        }

        return childIndex
    }

    /**
     * 获取给定Group的当前位置
     */
    private fun getGroupPosition(groupIndex: Int): Int {
        var groupPosition = -1

        forEachItem { curAdapterIndex, curGroupIndex, _, _ ->
            if (groupIndex == curGroupIndex) {
                groupPosition = curAdapterIndex
                return@forEachItem false
            } else {
                return@forEachItem true
            }
        }
        return groupPosition
    }


    /**
     * 依次将每一项的信息传递给[action]用于处理
     */
    private fun forEachItem(action: (Int, Int, Int, Boolean) -> Boolean) {
        // Rows are numbered in order: group 0 is row 0, its visible children follow, then the next
        // group. action gets the row, the group index, the child index (-1 on group rows) and
        // whether the row is a group; returning false ends the whole walk at once.
        var pos = -1
        groups.forEachIndexed { groupIndex, group ->
            ++pos
            if (!action(pos, groupIndex, -1, true)) {
                return@forEachItem
            }
            // 在没有接受到停止命令的前提下
            group.visibleChildren.forEachIndexed { childIndex, _ ->
                ++pos
                if (!action(pos, groupIndex, childIndex, false)) {
                    return@forEachItem
                }
            }
        }
    }

    /**
     * 获取当层数据下的数量和（父数据+子数据）
     *
     * @return 数据的数量和
     */
    private fun computeItemCount(): Int {
        // Each group adds 1 for its own row plus its visible children; groups with 2 and 0 visible
        // children give 4.
        var totalCount = 0
        for (value in groups) {
            totalCount++
            totalCount += value.visibleChildCount
        }
        return totalCount
    }


    /**
     * 收起指定[position]的Group
     */
    private fun collapseGroup(holder: SpeedBoosterHelper, position: Int) {
        if (isGroupPosition(position)) {
            val groupIndex = getGroupIndex(position)
            val bean = groups[groupIndex]
            if (bean.isExpanded) {
                // The flag is cleared before the notifications, so itemCount below already counts
                // the smaller list.
                bean.isExpanded = false
                notifyItemRangeRemoved(position + 1, bean.childCount)
                // 用于刷新下方的item
                notifyItemRangeChanged(position + 1, itemCount - (position + 1))
                onGroupExpandedChanged(holder, false)
            }
        }
    }

    /**
     * 展开指定[position]的Group
     */
    private fun expandGroup(holder: SpeedBoosterHelper, position: Int) {
        if (isGroupPosition(position)) {
            val groupIndex = getGroupIndex(position)
            val bean = groups[groupIndex]
            if (!bean.isExpanded) {
                // The flag is set first so itemCount already counts the inserted children.
                bean.isExpanded = true
                notifyItemRangeInserted(position + 1, bean.childCount)
                // 用于刷新下方的item
                notifyItemRangeChanged(position + 1, itemCount - (position + 1))
                onGroupExpandedChanged(holder, true)
            }

        }
    }


    /**
     * 根据view的类型获取到对应的view的布局id
     *
     * @param viewType view的类型
     * @return view的布局id
     */
    private fun layoutForViewType(viewType: Int): Int {
        // When several layouts share a view type, the one registered first wins.
        for (viewLayouts in viewTypeLayouts) {
            if (viewLayouts.viewType == viewType) {
                return viewLayouts.viewLayout
            }
        }
        return -1
    }


    /**
     * Returns the live list, so changing it directly sends no notification to the RecyclerView.
     */
    fun getGroups(): MutableList<TreeGroup<P, C>> {
        return groups
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(data: MutableList<TreeGroup<P, C>>) {
        // The caller's list is kept by reference rather than copied, and the whole RecyclerView
        // rebinds.
        this.groups = data
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<P>) {
        val newList: MutableList<TreeGroup<P, C>> = ArrayList()
        for (parent: P in data) {
            // Each item becomes a group with only its parent set.
            newList.add(TreeGroup(parent = parent))
        }
        setGroups(newList)
    }

    /**
     * 向指定[groupIndex]的Group添加子项
     */
    fun addChild(groupIndex: Int, child: C) {
        if (groupIndex in groups.indices && groupIndex >= 0) {
            // The index returned by TreeGroup.addChild gives the new row: a group at row 4 with a
            // new child at index 2 adds row 7.
            val childIndex = groups[groupIndex].addChild(child)
            if (groups[groupIndex].isExpanded) {
                val position = getGroupPosition(groupIndex)
                notifyItemInserted(position + 1 + childIndex)
                notifyItemRangeChanged(
                    position + 1 + childIndex,
                    itemCount - (position + 1 + childIndex)
                )
            }
        }
    }


    fun removeAllThen(onEnd: () -> Unit) {
        // When called on the main thread, the removal loop moves to a new thread. On that thread
        // the main-thread checks are always false, so each removeGroup(0) and the final onEnd are
        // posted to the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            thread {
                while (groups.size != 0) {
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        //主线程
                        removeGroup(0)
                    } else {
                        //非主线程，因为已经抛到IO里面来了
                        Handler(Looper.getMainLooper()).post {
                            removeGroup(0)
                        }
                    }
                    // Removals are spaced 600 ms apart until groups is empty.
                    Thread.sleep(600)
                }
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    //主线程
                    onEnd.invoke()
                } else {
                    //非主线程
                    Handler(Looper.getMainLooper()).post {
                        onEnd.invoke()
                    }
                }
            }
        } else {
            // When called off the main thread, the loop runs and sleeps on the calling thread
            // itself.
            while (groups.size != 0) {
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    //主线程
                    removeGroup(0)
                } else {
                    //非主线程
                    Handler(Looper.getMainLooper()).post {
                        removeGroup(0)
                    }
                }
                Thread.sleep(600)
            }
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                //主线程
                onEnd.invoke()
            } else {
                //非主线程
                Handler(Looper.getMainLooper()).post {
                    onEnd.invoke()
                }
            }
        }
    }

    /**
     * 从Adapter中移除指定[index]的Group
     */
    fun removeGroup(index: Int) {
        if (index in groups.indices && index >= 0) {
            // The start row is read before removal, because getGroupPosition walks the current
            // list.
            val startPosition = getGroupPosition(index)
            if (groups[index].isExpanded) {
                // Group本身加上其展开的子项
                notifyItemRangeRemoved(startPosition, groups[index].visibleChildCount + 1)
                groups.removeAt(index)
                // itemCount is read after removeAt, so the refreshed range covers exactly the rows
                // that now follow.
                notifyItemRangeChanged(startPosition, itemCount - startPosition)
            } else {
                notifyItemRemoved(startPosition)
                groups.removeAt(index)
                notifyItemRangeChanged(startPosition, itemCount - startPosition)
            }
        }
    }
}
