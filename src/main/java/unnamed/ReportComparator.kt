package unnamed

internal object ReportComparator : Comparator<nr> {
    override fun compare(o1: nr, o2: nr): Int {
        return o1.b(o2)
    }
}
