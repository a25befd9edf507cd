/*
 * Collects four device identifiers (an advertising ID, the Android ID, an IP address fetched over
 * the network and a random UUID) and keeps each in PrefStore under a decoded key. fetch runs the
 * four store routines in parallel on the IO dispatcher and returns null once they finish. collect
 * later reads the stored values back into a DeviceInfo, so PrefStore is the state the two share.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceInfoProvider : InfoProvider<DeviceInfo> {
    private val gaidKey = StringDecoder.decode(
        salt = byteArrayOf(), data = byteArrayOf()
    )
    private val androidIdKey = StringDecoder.decode(
        salt = byteArrayOf(), data = byteArrayOf()
    )
    private val networkIpKey = StringDecoder.decode(
        salt = byteArrayOf(), data = byteArrayOf()
    )
    private val uuidKey = StringDecoder.decode(
        salt = byteArrayOf(), data = byteArrayOf()
    )

    companion object {
        // Falls back to an empty string when nothing is stored under the decoded key.
        fun getStoredValue(): String {
            return PrefStore.getString(
                StringDecoder.decode(
                    salt = byteArrayOf(),
                    data = byteArrayOf()
                ), ""
            )
        }
    }

    override suspend fun fetch(context: Context): DeviceInfo? {
        TagLogger.log(
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf())
        )
        // withContext waits for all four child launches, so fetch returns only after every routine
        // finishes; a failure in one cancels the others and is rethrown here.
        withContext(Dispatchers.IO) {
            launch {
                storeGaid(context)
            }
            launch {
                storeAndroidId(context)
            }
            launch {
                storeNetworkIp()
            }
            launch {
                storeUuid()
            }
        }
        return null
    }

    private suspend fun storeAndroidId(context: Context) {
        // A non-empty stored value ends the routine, so the ID is read only until it has been
        // saved once.
        if (PrefStore.getString(androidIdKey, "").isNotEmpty()) {
            return
        }
        val androidId = Settings.System.getString(
            context.contentResolver,
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf())
        )
        // Null or empty IDs are not saved, so the next fetch tries again.
        if (androidId.isNullOrEmpty()) {
            return
        }
        PrefStore.putString(androidIdKey, androidId)
        TagLogger.log(
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf()) + androidId
        )
    }

    private suspend fun storeGaid(context: Context) {
        if (PrefStore.getString(gaidKey, "").isNotEmpty()) {
            return
        }
        val gaid = getGaid(context)
        PrefStore.putString(gaidKey, gaid)
        TagLogger.log(
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf()) + gaid
        )
    }

    private suspend fun storeUuid() {
        if (PrefStore.getString(uuidKey, "").isNotEmpty()) {
            return
        }
        // The UUID is generated only when none is stored, so it stays the same across fetches.
        val uuid = UUID.randomUUID().toString()
        PrefStore.putString(uuidKey, uuid)
        TagLogger.log(
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf()) + uuid
        )
    }

    private suspend fun storeNetworkIp() {
        // There is no check for a stored value here, so the IP is fetched and overwritten on every
        // fetch.
        val response = NetUtils.get(StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf()))
        if (response == null || response.code != HttpURLConnection.HTTP_OK) {
            return
        }
        // A failed read and a null body both become "", which the next check rejects.
        val ip = try {
            response.body?.string()
        } catch (_: Exception) {
            ""
        } ?: ""
        // Only a non-empty body that fully matches the decoded pattern is saved; otherwise the
        // earlier value stays.
        if (ip.isEmpty() || !Regex(
                StringDecoder.decode(
                    salt = byteArrayOf(),
                    data = byteArrayOf()
                )
            ).matches(ip)
        ) {
            return
        }
        PrefStore.putString(networkIpKey, ip)
        TagLogger.log(
            StringDecoder.decode(salt = byteArrayOf(), data = byteArrayOf()) + ip
        )
    }

    /**
     * Reads only from PrefStore, so any identifier not yet stored comes back as an empty string.
     */
    suspend fun collect(context: Context): DeviceInfo {
        val gaid = PrefStore.getString(gaidKey, "")
        val androidId = PrefStore.getString(androidIdKey, "")
        val networkIp = PrefStore.getString(networkIpKey, "")
        val uuid = PrefStore.getString(uuidKey, "")
        return DeviceInfo(
            gaid = gaid,
            androidId = androidId,
            networkIp = networkIp,
            uuid = uuid
        )
    }
}
