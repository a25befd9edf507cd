/*
 * Wraps an OkHttp RealConnectionPool. The pool is either supplied or built on the shared
 * TaskRunner from an idle-connection limit and a keep-alive time.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

/**
 * 连接池 ConnectionPool 的包装
 */
class ConnectionPoolConfig(delegate: RealConnectionPool) {

    val pool: RealConnectionPool

    init {
        pool = delegate
    }


    /**
     * maxIdleConnections：整形（int）参数，代表最大支持的空闲连接数。
     * keepAliveDuration：长整型（long）参数，代表 连接存活的时间。
     * timeUnit：时间间隔单位。
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit)
            : this(RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit))

    /**
     * Defaults to at most 5 idle connections, each kept alive for 5 minutes.
     */
    constructor() : this(5, 5, TimeUnit.MINUTES)
}
