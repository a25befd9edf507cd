package unnamed

import android.net.LocalSocket

import com.github.shadowsocks.Core
import com.github.shadowsocks.utils.readableMessage

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

import org.xbill.DNS.Message

/**
 * A resolver that listens for DNS requests on a local socket.
 *
 * @param resolver A resolver which accepts a raw DNS query and returns a raw DNS answer.
 */
class LocalDnsServer(private val resolver: suspend (ByteArray) -> ByteArray?) : LocalSocketServer("LocalDnsThread", File(Core.appContext.storageContext().noBackupFilesDir, "local_dns_path")) {
    override fun onAccept(socket: LocalSocket) {
        launch {
            socket.use {
                val query = try {
                    DataInputStream(socket.inputStream).run { ByteArray(readUnsignedShort()).also { read(it) } }
                } catch(e: IOException) {
                    AppLog.w(e)
                    return@launch
                }
                val answer = try {
                    resolver(query)
                } catch(e: Exception) {
                    when (e) {
                        is TimeoutCancellationException -> AppLog.w("Resolving timed out")
                        is CancellationException -> { }
                        is IOException -> AppLog.w(e)
                        is UnsupportedOperationException -> AppLog.w(e.message)
                        else -> AppLog.e(e)
                    }
                    try {
                        DnsMessages.makeResponse(Message(query)).run {
                            c().w(2)
                            x()
                        }
                    } catch (e: IOException) {
                        ByteArray(0)
                    }
                }
                if (answer != null) {
                    try {
                        DataOutputStream(socket.outputStream).run {
                            writeShort(answer.size)
                            write(answer)
                        }
                    } catch(e: IOException) {
                        AppLog.d(e.readableMessage)
                    }
                }
            }
        }
    }

    override fun acceptBlocking(socket: LocalSocket): Nothing = error("")
}
