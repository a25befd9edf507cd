package unnamed

import androidx.annotation.RestrictTo
import com.facebook.GraphRequest
import com.facebook.FacebookSdk as xt
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility as o70
import com.facebook.internal.instrument.errorreport.ErrorReportData as nr
import java.io.File
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportUploader {
    @JvmStatic
    fun startExceptionReportHandler() {
        if (xt.getAutoLogAppEventsEnabled()) {
            sendReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        o70.getInstrumentReportDir()?.let {
            return it.listFiles(ReportFileFilter)
        }
        return arrayOf()
    }

    @JvmStatic
    fun saveReport(name: String?) {
        try {
            nr(name).save()
        } catch (e: Exception) {
            // Ignore its.
        }
    }

    @JvmStatic
    fun sendReports() {
        if (com.facebook.internal.Utility.isDataProcessingRestricted) {
            return
        }

        val reportFiles = listReportFiles()
        val validReports = ArrayList<nr>()
        for (file in reportFiles) {
            val r = nr(file)

            if (r.isValid) {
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
        o70.sendReports(
            "error_reports",
            requestParams,
            object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        if (response.error == null) {
                            val success = response.jsonObject
                                ?.getBoolean("success")
                            if (success == true) {
                                for (r in validReports) {
                                    r.clear()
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
