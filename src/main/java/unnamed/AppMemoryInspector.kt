/*
 * Reads device RAM figures through ActivityManager and lists installed packages as AppEntry
 * values. Used and usable memory both pass a fresh MemoryInfo snapshot and the
 * FeatureGate.isEnabled(context, 1) result to computeFreeMemory, so within one snapshot used
 * memory is totalMem minus the usable figure. The three package listings each call
 * PackageManager.getInstalledPackages(0), skip this app's own package, and size every entry by the
 * length of its sourceDir file. They differ only in which packages they drop. No state is kept
 * between calls, so each result reflects the device at call time.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import java.io.File
import java.util.LinkedList

object AppMemoryInspector {
    /**
     * Subtracts the possibly scaled free figure from totalMem; for example, total 4000 and scaled
     * free 1100 give 2900.
     */
    fun getUsedMemory(context: Context): Long {
        getMemoryInfo(context).also {
            return (it.totalMem - computeFreeMemory(
                FeatureGate.isEnabled(context, 1),
                it
            ))
        }
    }

    /**
     * Returns a MemoryInfo filled in by ActivityManager.getMemoryInfo, taking a new snapshot on
     * every call.
     */
    fun getMemoryInfo(context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
            ActivityManager.MemoryInfo().apply {
                getMemoryInfo(this)
            }
        }

    /**
     * Repeats the getMemoryInfo query and keeps only totalMem.
     */
    fun getTotalMemory(context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
            ActivityManager.MemoryInfo().apply {
                getMemoryInfo(this)
            }
        }.let {
            it.totalMem
        }

    fun getUsableMemory(context: Context): Long {
        getMemoryInfo(context).also {
            return computeFreeMemory(
                FeatureGate.isEnabled(context, 1),
                it
            )
        }
    }

    /**
     * With hidden false, free 1000 and total 4000 give 1100. With free 3800, the scaled 4180
     * exceeds 4000, so 3800 is returned unscaled. A scaled value exactly equal to total is still
     * returned.
     */
    fun computeFreeMemory(hidden: Boolean, memoryInfo: ActivityManager.MemoryInfo): Long {
        memoryInfo.let {
            val free = it.availMem
            val total = it.totalMem
            // Unless hidden, the available memory is scaled by 1.1 as long as the result still fits in the total
            return if (hidden || total < (free * 1.10f).toLong()) free else (free * 1.10f).toLong()
        }
    }

    /**
     * The when tests excludeSystemAndUpdated first, so that filter wins when both flags are true.
     * With neither flag set, every package except this app's own is returned, in the order
     * PackageManager gave them.
     */
    fun getFilteredPackages(
        excludeSystem: Boolean = false,
        excludeSystemAndUpdated: Boolean = false,
        context: Context,
    ): LinkedList<AppEntry> {
        val linkedList: LinkedList<AppEntry> = LinkedList<AppEntry>()
        val packageManager = context.packageManager
        val installedPackages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (packageInfo in installedPackages) {
            if (packageInfo.packageName == context.packageName) continue
            val isSystemPackage = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            val isUpdatedSystemApp = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            // Counts as a user app only when neither FLAG_UPDATED_SYSTEM_APP nor FLAG_STOPPED is
            // set; FLAG_SYSTEM is tested separately where a branch needs it.
            val isUserApp = !isUpdatedSystemApp && (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_STOPPED) == 0
            val packageName = packageInfo.packageName
            val sourceDir = packageInfo.applicationInfo!!.sourceDir
            // File.length() gives 0 when the path does not exist or cannot be read, so size is the
            // base file's byte count or 0.
            val size = File(sourceDir).length()
            val time = packageInfo.firstInstallTime
            when {
                excludeSystemAndUpdated -> {
                    if (isUserApp && !isSystemPackage) {
                        linkedList.offer(AppEntry(packageName, size, time, false))
                    }
                }

                excludeSystem -> if (!isSystemPackage) {
                    linkedList.offer(AppEntry(packageName, size, time, false))
                }

                else -> linkedList.offer(AppEntry(packageName, size, time, false))
            }
        }
        return linkedList
    }

    /**
     * Unlike the other listings, this keeps system packages and passes their FLAG_SYSTEM state
     * into each AppEntry. It drops any package whose name contains google or android, ignoring
     * case.
     */
    fun getUserApps(context: Context): List<AppEntry> {
        val res: MutableList<AppEntry> = mutableListOf()
        val packageManager = context.packageManager
        val installedPackages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (packageInfo in installedPackages) {
            if (packageInfo.packageName == context.packageName) continue
            if (packageInfo.packageName.contains("google", true)) continue
            if (packageInfo.packageName.contains("android", true)) continue
            val isSystemPackage = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            val packageName = packageInfo.packageName
            val sourceDir = packageInfo.applicationInfo!!.sourceDir
            val size = File(sourceDir).length()
            val time = packageInfo.firstInstallTime
            res.add(AppEntry(packageName, size, time, false, isSystemPackage))
        }
        return res
    }

    /**
     * Applies the same name filter as getUserApps plus the flag test that getFilteredPackages uses
     * when excludeSystemAndUpdated is set.
     */
    fun getNonSystemPackages(context: Context): LinkedList<AppEntry> {
        val linkedList: LinkedList<AppEntry> = LinkedList<AppEntry>()
        val packageManager = context.packageManager
        val installedPackages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (packageInfo in installedPackages) {
            if (packageInfo.packageName == context.packageName) continue
            if (packageInfo.packageName.contains("google", true)) continue
            if (packageInfo.packageName.contains("android", true)) continue
            val isSystemPackage = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            val isUpdatedSystemApp = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            val isUserApp = !isUpdatedSystemApp && (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_STOPPED) == 0
            val packageName = packageInfo.packageName
            val sourceDir = packageInfo.applicationInfo!!.sourceDir
            val size = File(sourceDir).length()
            val time = packageInfo.firstInstallTime
            if (isUserApp && !isSystemPackage) linkedList.offer(AppEntry(packageName, size, time, false))
        }
        return linkedList
    }
}
