package unnamed

import java.io.File
import java.io.FilenameFilter

internal object ReportFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return String.format(
            "^%s[0-9]+.json$",
            "error_log_",
        )
            .toRegex()
            .matches(name)
    }
}
