/*
 * Keeps the shadowsocks profile store in step with a remotely fetched proxy list and picks a
 * low-latency profile to connect with. initProxy removes profiles whose host is no longer
 * configured, adds four port variants per configured host, then sets isReady. pingMin3Proxy waits
 * for isReady, pings each distinct host on its own thread and keeps the three lowest delays in
 * pingResults. It then posts a profile chosen by selectProfile to a callback on the main looper.
 * Results under ten minutes old are reused instead of pinging again. Calls made on the main thread
 * move to a worker thread, while calls made elsewhere block their caller.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.calvelix.speed.booster.model.VpnProxyConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.ActiveProfileHolder
import unnamed.RemoteConfigManager
import unnamed.TagLogger

/**
 * Used as a process-wide singleton through getInstance, so pingResults, lastPingTime, isReady,
 * isPinging and pingCallback are shared by every caller.
 */
class ProxyManager {

    /**
     * delay is the average round trip parsed from ping output, and ip is the host string that was
     * pinged, which selectProfile later matches against Profile.host.
     */
    data class PingProfile(
        val delay: Float,    // 延迟的时间
        val ip: String        // IP 地址
    )


    companion object {
        /**
         * SYNCHRONIZED mode lets concurrent first calls to getInstance build only one
         * ProxyManager.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProxyManager()
        }

        fun getInstance() = instanceLazy.value

        /**
         * Returns element 0 of the ProfileManager.e() list, or null when that list is null or
         * empty; selectProfile falls back to it whenever ping results lead to no profile.
         */
        fun getFirstProfile(): Profile? {
            val allProfiles = ProfileManager.e()
            return if (allProfiles == null) {
                null
            } else {
                if (allProfiles.isNotEmpty()) {
                    TagLogger.tag("VPN").log("result use:${allProfiles[0]}")
                    allProfiles[0]
                } else {
                    null
                }
            }
        }
    }


    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pingResults = arrayListOf<PingProfile>()
    /**
     * -1 means no ping round has started yet; otherwise it is the start time, in milliseconds, of
     * the latest round, and it drives the ten-minute reuse check.
     */
    private var lastPingTime: Long = -1
    // 收集去重后的 host 列表
    private fun collectHosts(): List<String> {
        // Keeps first-seen order and drops repeats, so a host with four port variants is pinged
        // once; for hosts a, b, a the result is [a, b].
        val uniqueHosts = mutableListOf<String>()
        ProfileManager.e()?.let {
            for (profile in it) {
                if (uniqueHosts.none { host -> host == profile.host }) {
                    uniqueHosts.add(profile.host)
                }
            }
        }
        return uniqueHosts
    }

    // 根据 host 查询所有匹配的 Profile
    private fun findProfilesByHost(host: String): List<Profile> {
        return ProfileManager.e()?.filter { it.host == host }?.toList() ?: arrayListOf()
    }

    /**
     * Makes two random choices: first one of the up-to-three fastest hosts, then one of the
     * profiles sharing that host, normally the port variants made by addProfiles.
     */
    private fun selectProfile(): Profile? {
        return if (pingResults.isNotEmpty()) {
            // 随机选择一个 IP
            val randomIndex = (0 until pingResults.size).random()
            val selectedIp = pingResults[randomIndex].ip

            // 获取对应的 Profile
            val profileByIp = findProfilesByHost(selectedIp)
            TagLogger.tag("VPN").log("get ip:${selectedIp},profileByIp:$profileByIp")
            if (profileByIp.isEmpty()) {
                // 如果找不到对应的 Profile，返回第一个 Profile
                getFirstProfile()
            } else {
                // 随机选择一个 Profile
                val randomProfileIndex = (0 until profileByIp.size).random()
                TagLogger.tag("VPN").log("result use:${profileByIp[randomProfileIndex]}")
                profileByIp[randomProfileIndex]
            }
        } else {
            getFirstProfile()
        }
    }

    /**
     * A profile survives only if some entry in vpnProxyConfig.proxy has nHost equal to its host;
     * port and name play no part in the comparison.
     */
    private fun removeStaleProfiles(vpnProxyConfig: VpnProxyConfig) {
        // 获取当前已存在的所有 profile
        val existingProfiles = ProfileManager.e()

        // 遍历所有已存在的 profile
        existingProfiles?.forEach { profile ->
            // 检查当前 profile 的 host 是否在新的配置中存在
            val matches = vpnProxyConfig.proxy.any {
                it.nHost == profile.host
            }

            // 如果新的配置中没有找到匹配的 host，则删除该 profile
            if (!matches) {
                TagLogger.tag("VPN").log("this profile:${profile.id} is being remove")
                // When the profile about to be deleted is the one recorded in ActiveProfileHolder,
                // Core.u() is called before the deletion.
                if (ActiveProfileHolder.activeProfileId == profile.id) {
                    Core.u()
                }
                // A failure on one deletion is printed, and the loop goes on with the remaining
                // profiles.
                try {
                    ProfileManager.c(profile.id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 添加 Profile 如果 host 和 remotePort 都不重复
    private fun addProfileIfAbsent(profile: Profile) {
        // 根据 host 和 remotePort 查询是否存在重复的 Profile
        val existingProfile = ProfileManager.e()?.find { it.host == profile.host && it.remotePort == profile.remotePort }

        // 如果存在相同的 host 和 remotePort，不添加该 Profile
        if (existingProfile == null) {
            // 如果没有重复的 Profile，添加该 Profile
            ProfileManager.a(profile)
        }
    }
    /**
     * Adds four profiles per host on ports 1546 to 1549 (i + 1546 for i = 0..3).
     * addProfileIfAbsent skips any host and port pair already stored, so repeated initProxy calls
     * add no duplicates.
     */
    private fun addProfiles(name:String,host: String) {
        for (i in 0..3) {
            addProfileIfAbsent(
                Profile(
                    name = name,
                    host = host,
                    remotePort = i + 1546,
                    password = "YOUR_PROXY_PASSWORD",
                    method = "chacha20-ietf-poly1305"
                )
            )
        }
    }

    /**
     * Written by the initProxy thread and polled from other threads by pingMin3Proxy, so it is
     * volatile for visibility.
     */
    @Volatile
    private var isReady = false;

    /**
     * Clears isReady first so that pings requested during the sync wait for it; isReady becomes
     * true at the end even when the remote config is null.
     */
    fun initProxy() {
        isReady = false
        // On the main thread the sync runs on a new thread and initProxy returns at once; on any
        // other thread it runs inline and blocks the caller.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            thread {
                val vpnProxyConfig =
                    RemoteConfigManager.getInstance().vpnProxyConfig
                TagLogger.tag("VPN")
                    .log("vpnConfig:${vpnProxyConfig}")
                if (vpnProxyConfig != null) {
                    removeStaleProfiles(vpnProxyConfig)
                    vpnProxyConfig.proxy?.forEach {
                        addProfiles(it.nName, it.nHost)
                    }
                }
                isReady = true
            }
        } else {
            val vpnProxyConfig =
                RemoteConfigManager.getInstance().vpnProxyConfig
            TagLogger.tag("VPN")
                .log("vpnConfig:${vpnProxyConfig}")
            if (vpnProxyConfig != null) {
                removeStaleProfiles(vpnProxyConfig)
                vpnProxyConfig.proxy?.forEach {
                    addProfiles(it.nName, it.nHost)
                }
            }
            isReady = true
        }
    }

    class PingManager {
        /**
         * Always reports through pingResult exactly once, on the ping worker thread. A failed run,
         * unparsed output or an exception all report -1, so a caller counting down a latch is
         * never left waiting.
         */
        fun ping(ip: String, pingResult: (String, Float) -> Unit) {
            thread {
                try {
                    val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "3", "-w", "100", ip))

                    val exitValue = process.waitFor()
                    val result = if (exitValue == 0) {
                        val inputStream = process.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))

                        var line: String?
                        var delay: Float = -1f

                        // 逐行读取命令输出，寻找有效信息
                        while (reader.readLine().also { line = it } != null) {
                            // Example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/2.1 ms" becomes
                            // "10.1/12.3/15.0/2.1 ms", which splits on "/" into four parts, and
                            // index 1 gives the average, 12.3.
                            if (line?.contains("rtt min/avg/max/mdev") == true) {
                                val delayStr =
                                    line?.replace("rtt min/avg/max/mdev = ", "")
                                        ?.split("/")
                                try {
                                    // 提取平均延迟
                                    delay =
                                        delayStr!![1].toFloat()
                                } catch (_: Exception) {
                                    delay =
                                        -1f  // 解析失败时返回 -1
                                }
                                break
                            }
                        }

                        reader.close()
                        inputStream?.close()
                        delay
                    } else {
                        -1f  // 当 ping 命令执行失败时直接返回 -1f
                    }
                    process.destroy()
                    TagLogger.tag("PING")
                        .log("ip:$ip,delay:$result")
                    pingResult.invoke(ip, result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    pingResult.invoke(ip, -1f)
                }
            }
        }
    }

    private var isPinging = false
    /**
     * Holds the latest non-null callback passed to pingMin3Proxy; a fresh round reports to it, so
     * a caller arriving mid-round still gets that round's result.
     */
    private var pingCallback: ((Profile?) -> Unit)? = null
    fun pingMin3Proxy(onPingComplete: ((Profile?) -> Unit)? = null) {
        if (onPingComplete != null) {
            pingCallback = onPingComplete
        }
        // A call made during a running round stops here; its callback was already stored above, so
        // the running round delivers to it.
        if (isPinging) {
            TagLogger.tag("VPN").log("is ping")
            return
        }
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Everything below runs on a worker thread, so the main-thread checks inside never
            // match and results are always posted through a main-looper Handler.
            thread {
                if (!isReady) {
                    // Polls every 100 ms until initProxy has finished syncing profiles, so
                    // pings run against the updated host list.
                    while (!isReady) {
                        Thread.sleep(100)
                    }
                }
                // Reuses earlier results if any exist and the last round began under 600 * 1000 ms
                // = 10 minutes ago; a round begun 9 minutes ago is reused, one begun 11 minutes
                // ago triggers a new round.
                if (pingResults.size > 0
                    && (lastPingTime != -1L)
                    && ((System.currentTimeMillis() - lastPingTime) < 600 * 1000)
                ) {
                    TagLogger.tag("VPN").log("is use last")
                    // The cached path still waits three seconds, and it answers onPingComplete
                    // rather than pingCallback.
                    Thread.sleep(3000)
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        onPingComplete?.invoke(selectProfile())
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            onPingComplete?.invoke(
                                selectProfile()
                            )
                        }
                    }
                } else {
                    TagLogger.tag("VPN")
                        .log("is start ping")
                    lastPingTime = System.currentTimeMillis()
                    isPinging = true
                    val listHost = collectHosts()
                    // One count per host, and each ping callback counts down once, so await
                    // returns after every host reports. With no hosts the wait is skipped.
                    val countDownLatch = CountDownLatch(listHost.size)
                    TagLogger.tag("VPN").log(
                        "ping start countDown:${countDownLatch.count}"
                    )
                    if (listHost.isNotEmpty()) {
                        listHost.forEach {
                            PingManager().ping(it) { ip, delay ->
                                insertPingResult(
                                    PingProfile(delay, ip)
                                )
                                countDownLatch.countDown()
                                TagLogger.tag("VPN").log(
                                    "ping in countDown:${countDownLatch.count}"
                                )
                            }
                        }
                        countDownLatch.await()
                    }
                    // Makes a fresh round last at least two seconds; for example, a round finished
                    // 500 ms after its start sleeps 2000 ms more and answers after about 2500 ms.
                    if (System.currentTimeMillis() - lastPingTime < 2000) {
                        Thread.sleep(2000)
                    }
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        pingCallback?.invoke(
                            selectProfile()
                        )
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            pingCallback?.invoke(
                                selectProfile()
                            )
                        }
                    }
                    // Cleared right after posting, which can happen before the posted callback has
                    // run on the main thread.
                    isPinging = false
                }
            }
        } else {
            // Here the calling thread itself blocks through the polling, sleeps and latch wait.
            if (!isReady) {
                while (!isReady) {
                    Thread.sleep(100)
                }
            }
            if (pingResults.size > 0
                && (lastPingTime != -1L)
                && ((System.currentTimeMillis() - lastPingTime) < 600 * 1000)
            ) {
                TagLogger.tag("VPN").log("is use last")
                Thread.sleep(3000)
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    onPingComplete?.invoke(selectProfile())
                } else {
                    Handler(Looper.getMainLooper()).post {
                        onPingComplete?.invoke(
                            selectProfile()
                        )
                    }
                }
            } else {
                TagLogger.tag("VPN")
                    .log("is start ping")
                lastPingTime = System.currentTimeMillis()
                isPinging = true
                val listHost = collectHosts()
                val countDownLatch = CountDownLatch(listHost.size)
                TagLogger.tag("VPN").log(
                    "ping start countDown:${countDownLatch.count}"
                )
                if (listHost.isNotEmpty()) {
                    listHost.forEach {
                        PingManager().ping(it) { ip, delay ->
                            insertPingResult(
                                PingProfile(delay, ip)
                            )
                            countDownLatch.countDown()
                            TagLogger.tag("VPN").log(
                                "ping in countDown:${countDownLatch.count}"
                            )
                        }
                    }
                    countDownLatch.await()
                }
                if (System.currentTimeMillis() - lastPingTime < 2000) {
                    Thread.sleep(2000)
                }
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    pingCallback?.invoke(
                        selectProfile()
                    )
                } else {
                    Handler(Looper.getMainLooper()).post {
                        pingCallback?.invoke(
                            selectProfile()
                        )
                    }
                }
                isPinging = false
            }
        }
    }

    /**
     * Keeps at most three delays and drops negative, failed results. When the list is full, a new
     * delay replaces the first entry, in list order, that is larger than it.
     */
    private fun insertPingResult(newProfile: PingProfile) {
        if (newProfile.delay < 0) return
        // Locked because ping callbacks for different hosts arrive on separate threads.
        synchronized(pingResults) { // 锁住 pingResults
            // Example: with [120, 50, 80], a new 90 removes 120 and gives [50, 80, 90], while a
            // new 200 removes nothing and is discarded. This method never clears the list, so
            // entries from earlier rounds compete with new ones.
            if (pingResults.size >= 3) {
                val iterator = pingResults.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (newProfile.delay < item.delay) {
                        // 移除第一个延迟更大的元素
                        iterator.remove()
                        break
                    }
                }
                if (pingResults.size < 3) {
                    pingResults.add(newProfile)
                }
            } else {
                pingResults.add(newProfile)
            }
        }
    }
}
