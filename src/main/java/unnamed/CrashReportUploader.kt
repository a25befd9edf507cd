package unnamed

import androidx.annotation.RestrictTo
import com.facebook.GraphRequest
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import java.io.File
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportUploader {
    @JvmStatic
    fun startExceptionReportHandler() {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        InstrumentUtility.getInstrumentReportDir()?.let {
            return it.listFiles(ReportFileFilter)
        }
        return arrayOf()
    }

    @JvmStatic
    fun saveReport(name: String?) {
        try {
            ErrorReportData(name).save()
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
        val validReports = ArrayList<ErrorReportData>()
        for (file in reportFiles) {
            val report = ErrorReportData(file)

            if (report.isValid) {
                validReports.add(report)
            }
        }

        validReports.sortWith(ReportComparator)
        val requestParams = JSONArray()
        var i = 0
        while (i < validReports.size && i < 1000) {
            requestParams.put(validReports.get(i))
            i++
        }
        InstrumentUtility.sendReports(
            "error_reports",
            requestParams,
            object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        if (response.error == null) {
                            val success = response.jsonObject
                                ?.getBoolean("success")
                            if (success == true) {
                                for (report in validReports) {
                                    report.clear()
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
