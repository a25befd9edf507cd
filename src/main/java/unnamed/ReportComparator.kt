package unnamed

import com.facebook.internal.instrument.errorreport.ErrorReportData

internal object ReportComparator : Comparator<ErrorReportData> {
    override fun compare(o1: ErrorReportData, o2: ErrorReportData): Int {
        return o1.compareTo(o2)
    }
}
