package unnamed

import com.facebook.internal.instrument.errorreport.ErrorReportData as nr

internal object ReportComparator : Comparator<nr> {
    override fun compare(o1: nr, o2: nr): Int {
        return o1.compareTo(o2)
    }
}
