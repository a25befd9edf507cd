/*
 * Binds an expandable list of junk groups, each labelled by a String and holding JunkItem
 * children, for a cleaning screen where the user selects items singly or a whole group at a time.
 * Group rows show the group's summed size and a select-all icon. Tapping select-all flips the
 * children and sends the "us" payload to the group. Tapping a child flips it and notifies both the
 * child and its group. The partial binds for "us" and "sizeUpdate" recompute totals over every
 * group and pass them to sizeListener, while loadComplete gates group taps and decides whether a
 * group row shows its icon or a progress bar.
 */
package com.calvelix.speed.booster.uiinterface.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.cores.adapter.SpeedBoosterBaseAdapter
import com.calvelix.speed.booster.cores.adapter.SpeedBoosterHelper
import unnamed.JunkItem
import java.io.File

/**
 * loadComplete is asked again on every bind and tap, so the adapter follows the caller's loading
 * state without being told when it changes.
 */
class SpeedBoosterJCleanAdapter(
    context: Context,
    private val loadComplete: () -> Boolean
) : SpeedBoosterBaseAdapter<String, JunkItem>(context) {

    /**
     * Receives the byte total of all items and of the selected items; it fires only from the
     * partial binds, never from a full bind.
     */
    var sizeListener: ((totalAll: Long, totalSelected: Long) -> Unit)? = null

    init {
        addViewTypeLayout(TYPE_GROUP,R.layout.item_junk_clean_group)
        addViewTypeLayout(TYPE_CHILD,R.layout.item_junk_clean_group_close)
    }

    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_CHILD = 1
    }

    /**
     * The two types map to the layouts registered in init, so group rows and child rows never
     * share a view.
     */
    override fun getLayoutType(isGroup: Boolean): Int {
        return if (isGroup) (TYPE_GROUP) else (TYPE_CHILD)
    }

    override fun onBindGroup(helper: SpeedBoosterHelper, data: String, pos: Int, groupIndex: Int) {

        helper.findViewById<LinearLayout>(R.id.l_expand).setOnClickListener {
            if (loadComplete.invoke()) {
                toggleAt(helper, pos)
            }
        }
        helper.findViewById<LinearLayout>(R.id.s_all_layout).setOnClickListener {
            if(loadComplete.invoke()) {
                val junkItemList = getGroup(groupIndex).children
                // 已全选则全部取消，否则全部选中
                if (isAllSelected(junkItemList)) {
                    // The condition limits the update to children whose state actually changes;
                    // with three children of which two are selected, only the unselected one is
                    // touched.
                    updateChildrenWhere(
                        groupIndex,
                        condition = { it.isSelected },
                        update = { it.isSelected = false; "us" }
                    )
                } else {
                    updateChildrenWhere(
                        groupIndex,
                        condition = { !it.isSelected },
                        update = { it.isSelected = true; "us" }
                    )
                }
                // The group is notified separately so that its partial bind redraws the select-all
                // icon and reports the new totals.
                notifyGroupChanged(groupIndex, "us")
            }
        }
        helper.findViewById<TextView>(R.id.t_des_p).setText(data)
        // For an empty group, sumOf gives 0, so the row shows a zero size.
        helper.findViewById<TextView>(R.id.t_size_p)
            .setText(
                Formatter.formatFileSize(
                    context,
                    totalSizeOf(getGroup(groupIndex).children)
                )
            )
        // all() is true on an empty list, so an empty group shows the pressed select-all icon.
        helper.findViewById<ImageView>(R.id.img_select_all)
            .setImageResource(if(isAllSelected(getGroup(groupIndex).children)) (R.drawable.s_etra_press) else(R.drawable.s_extra_no_press))

        // While loading, the progress bar takes the select icon's place; the "clear" payload makes
        // the same switch later without a full rebind.
        if(loadComplete.invoke()) {
            helper.findViewById<ImageView>(R.id.img_select_all).visibility =
                View.VISIBLE
            helper.findViewById<ProgressBar>(R.id.pb_group).visibility =
                View.GONE
        } else {
            helper.findViewById<ImageView>(R.id.img_select_all).visibility =
                View.GONE
            helper.findViewById<ProgressBar>(R.id.pb_group).visibility =
                View.VISIBLE
        }

    }

    override fun onBindChild(helper: SpeedBoosterHelper, data: JunkItem, pos: Int, groupIndex: Int, childIndex: Int) {
        val parent = getGroup(groupIndex).parent
        helper.findViewById<LinearLayout>(R.id.l_whitelist).visibility = View.GONE
        helper.findViewById<TextView>(R.id.t_desc).setText(data.name)

        // Both "Residual Junk" and "Other Junk" use the s_ar icon.
        when (parent) {
            "Residual Junk" -> helper.findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.s_ar)
            "Ad Junk" -> helper.findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.s_bx)
            "Other Junk" -> helper.findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.s_ar)
        }

        helper.findViewById<TextView>(R.id.t_size).setText(Formatter.formatFileSize(context, data.size))
        helper.findViewById<ImageView>(R.id.img_select_child).setImageResource(if(data.isSelected)(R.drawable.s_etra_press)else (R.drawable.s_extra_no_press))
        helper.findViewById<LinearLayout>(R.id.l_expand).also { view ->
            view.setOnClickListener {
                // Unlike the group taps, this one is not gated by loadComplete. Notifying both
                // child and group refreshes both icons, so sizeListener fires from each partial
                // bind.
                data.isSelected = !data.isSelected
                notifyChildChanged(groupIndex, childIndex, "us")
                notifyGroupChanged(groupIndex, "us")
            }
        }
    }

    /**
     * Has the same effect as assigning sizeListener directly.
     */
    fun setOnSizeListener(onSize: (Long, Long) -> Unit) {
        sizeListener = onSize
    }

    /**
     * With items of 100 and 300 bytes where only the first is selected, this returns 400 and
     * getSelectedSize returns 100.
     */
    fun getTotalSize(): Long {
        var total = 0L
        for (speedBoosterGroup in getGroups()) {
            for (item in speedBoosterGroup.children) {
                total += item.size
            }
        }
        return total
    }

    fun getSelectedSize(): Long {
        var total = 0L
        for (speedBoosterGroup in getGroups()) {
            for (item in speedBoosterGroup.children) {
                if(item.isSelected){
                    total += item.size
                }
            }
        }
        return total
    }

    override fun onPartialBindGroup(helper: SpeedBoosterHelper, data: String, pos: Int, groupIndex: Int, update: Any) {
        // Payloads are matched by string equality. "sizeUpdate" also rewrites the group's size
        // text, which "us" leaves unchanged.
        if (update == "sizeUpdate") {
            helper.findViewById<TextView>(R.id.t_size_p).setText(
                Formatter.formatFileSize(
                    context,
                    totalSizeOf(getGroup(groupIndex).children)
                )
            )
            helper.findViewById<ImageView>(R.id.img_select_all)
                .setImageResource(if(isAllSelected(getGroup(groupIndex).children)) (R.drawable.s_etra_press) else(R.drawable.s_extra_no_press))
            sizeListener?.invoke(getTotalSize(), getSelectedSize())
        } else if (update == "clear") {
            helper.findViewById<ImageView>(R.id.img_select_all).visibility =
                View.VISIBLE
            helper.findViewById<ProgressBar>(R.id.pb_group).visibility =
                View.GONE
        } else if (update == "us") {
            helper.findViewById<ImageView>(R.id.img_select_all)
                .setImageResource(if(isAllSelected(getGroup(groupIndex).children)) (R.drawable.s_etra_press) else(R.drawable.s_extra_no_press))
            sizeListener?.invoke(getTotalSize(), getSelectedSize())
        }
    }

    override fun onPartialBindChild(helper: SpeedBoosterHelper, data: JunkItem, pos: Int, groupIndex: Int, childIndex: Int, update: Any) {
        if (update == "us") {
            // Only groups labelled "Clean Junk" have img_select updated; every group gets
            // img_select_child redrawn.
            if (getGroup(groupIndex).parent == "Clean Junk") {
                helper.findViewById<ImageView>(R.id.img_select).setImageResource(if(data.isSelected)(R.drawable.s_etra_press)else (R.drawable.s_extra_no_press))
            }
            helper.findViewById<ImageView>(R.id.img_select_child).setImageResource(if(!data.isSelected)(R.drawable.s_extra_no_press)else (R.drawable.s_etra_press))
            sizeListener?.invoke(getTotalSize(), getSelectedSize())
        }
    }

    override fun onGroupExpandedChanged(helper: SpeedBoosterHelper, isExpanded: Boolean) {
        // The arrow turns half a circle when the group opens and returns to 0 when it closes.
        helper.findViewById<ImageView>(R.id.img_expand).rotation = if (isExpanded) 180f else 0f
    }

    fun totalSizeOf(list: List<JunkItem>) = list.sumOf { it.size }

    fun isAllSelected(list: List<JunkItem>) = list.all { it.isSelected }

    /**
     * Files are gathered in group order, then item order; a file held by two selected items
     * appears twice.
     */
    fun getSelectedFiles(): List<File> {
        val all = mutableListOf<File>()
        for (group in getGroups()) {
            for (item in group.children) {
                if (item.isSelected) {
                    all += item.files
                }
            }
        }
        return all
    }
}
