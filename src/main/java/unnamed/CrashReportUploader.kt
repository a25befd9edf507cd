package unnamed

import androidx.annotation.RestrictTo
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import java.io.File
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportUploader {
    @JvmStatic
    fun startExceptionReportHandler() {
        if (xt.k()) {
            sendReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        o70.c()?.let {
            return it.listFiles(ReportFileFilter)
        }
        return arrayOf()
    }

    @JvmStatic
    fun saveReport(name: String?) {
        try {
            nr(name).e()
        } catch (e: Exception) {
            // Ignore its.
        }
    }

    @JvmStatic
    fun sendReports() {
        if (com.facebook.internal.g.V()) {
            return
        }

        val reportFiles = listReportFiles()
        val validReports = ArrayList<nr>()
        for (file in reportFiles) {
            val r = nr(file)

            if (r.d()) {
                validReports.add(r)
            }
        }

        validReports.sortWith(ReportComparator)
        val requestParams = JSONArray()
        var i = 0
        while (i < validReports.size && i < 1000) {
            requestParams.put(validReports.get(i))
            i++
        }
        o70.l(
            "error_reports",
            requestParams,
            object : GraphRequest.b {
                override fun b(response: GraphResponse) {
                    try {
                        if (response.b() == null) {
                            val success = response.d()
                                ?.getBoolean("success")
                            if (success == true) {
                                for (r in validReports) {
                                    r.a()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // Do nothing
                    }
                }
            }
        )
    }
}
