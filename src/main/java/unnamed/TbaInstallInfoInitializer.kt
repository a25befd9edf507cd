/*
 * Initializes install information once, until the store reports it done.
 */
package unnamed

import android.content.Context

/**
 * 安装信息初始化
 */
class TbaInstallInfoInitializer : InfoInit {

    override fun needsInit(): Boolean {
        return !InstallInfoStore.isDone()
    }

    override suspend fun init(context: Context) {
        TagLogger.log(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        //采集信息
        val systemInfo = InfoManager.fetchSystemInfo(context)
        val storageInfo = InfoManager.fetchStorageInfo(context)
        // Passes both collected system and storage info together to the session handler.
        BitcodeClient.dealSession(TaskParams(systemInfo, storageInfo))
    }
}
