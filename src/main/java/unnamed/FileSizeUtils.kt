/*
 * Splits a locale-formatted file size into its number and its uppercased unit.
 */
package unnamed

import android.content.Context
import android.text.format.Formatter

object FileSizeUtils {
/**
 * 获取格式化后文件大小的数值部分（去掉单位）
 */
fun getFileSizeValue(context: Context, fileSize: Long): String {
    val formatSize = Formatter.formatFileSize(context, fileSize)
    // Removing the digits leaves the unit text, which is then stripped from the original: "1.5 MB"
    // gives " MB", leaving "1.5".
    return formatSize.replace(formatSize.replace("\\d+([.,]\\d+)?".toRegex(), ""), "")
}

/**
 * 获取文件大小单位（大写），如 KB，MB，GB
 */
fun getFileSizeUnitUpper(context: Context, fileSize: Long): String {
    val formatSize = Formatter.formatFileSize(context, fileSize)
    val unit = formatSize.replace("\\d+([.,]\\d+)?".toRegex(), "")
    return unit.uppercase()
}
}
