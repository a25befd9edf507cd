/*
 * Holds one snapshot of device and hardware properties, all as nullable strings except an integer
 * tablet flag, and turns it into text in two ways. Callers set the mutable properties in any
 * order, through the constructor or afterwards, then call toJson for the serialized form or
 * toString for a labelled readable form. toJson passes the whole object to fastjson, which reads
 * each property through its getter. toString builds its text directly from the properties, so the
 * two outputs can be changed independently.
 */
package com.cyvoria.itbacollectdeviceshare.impl.task

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import unnamed.StringDecoder

/**
 * Keep stops the shrinker from removing or renaming this class and its getters, which fastjson
 * finds by reflection at runtime. Without it the release output could lose or rename properties.
 * Being a data class, equals, hashCode and copy cover every constructor property. The is_tablet
 * getter is renamed to getIs_tablet so bean-style introspection finds a get-prefixed accessor.
 * Otherwise Kotlin names a getter for an is-prefixed property after the property itself, and
 * fastjson only reads is-prefixed accessors that return Boolean, not Int.
 */
@Keep
data class HardwareData(
        @JSONField(name = "") var model: String? = null,              // 手机的型号
        @JSONField(name = "") var brand: String? = null,              // 手机的品牌
        @JSONField(name = "") var product: String? = null,            // 手机的产品名称
        @JSONField(name = "") var release: String? = null,            // 版本号
        @JSONField(name = "") var sdk_version_code: String? = null,   // sdk版本号
        @JSONField(name = "") var physical_size: String? = null,      // 尺寸
        @JSONField(name = "") var cpu_type: String? = null,           // cpu 类型
        @JSONField(name = "") var cpu_min: String? = null,            // 最小cpu频率
        @JSONField(name = "") var cpu_max: String? = null,            // 最大cpu频率
        @JSONField(name = "") var cpu_cur: String? = null,            // 当前cpu频率
        @JSONField(name = "") var manufacturer_name: String? = null,  // 制造商
        @JSONField(name = "") var board: String? = null,              // 底板名
        @JSONField(name = "") var serial_number: String? = null,      // 序列号
        @JSONField(name = "") var display: String? = null,
        @JSONField(name = "") var id: String? = null,
        @JSONField(name = "") var bootloader: String? = null,         // bootloader版本
        @JSONField(name = "") var finger_print: String? = null,       // 指纹信息
        @JSONField(name = "") var host: String? = null,               // 主机名
        @JSONField(name = "") var hardware: String? = null,           // 硬件名称
        @JSONField(name = "") var device: String? = null,
        @JSONField(name = "") var user: String? = null,               // 用户名
        @JSONField(name = "") var radio_version: String? = null,      // 无线电版本号
        @JSONField(name = "") var tags: String? = null,               // 标签
        @JSONField(name = "") var time: String? = null,               // 时间
        @JSONField(name = "") var type: String? = null,               // 类型
        @JSONField(name = "") var base_os: String? = null,            // 基础操作系统
        @JSONField(name = "") var baseband_ver: String? = null,       // 基带版本
        @JSONField(name = "") var resolution: String? = null,         // 手机硬件分辨率
        @JSONField(name = "") var screen_density: String? = null,     // 手机硬件屏幕密度
        @JSONField(name = "") var screen_density_dpi: String? = null, // 手机硬件屏幕密度dpi
        @JSONField(name = "") var cpu_abi: String? = null,            // cpu abi
        @JSONField(name = "") var cpu_abi2: String? = null,
        @JSONField(name = "") var abis: String? = "",                 // 支持的abi
        @get:JvmName("getIs_tablet") @JSONField(name = "") var is_tablet: Int = 0 // 平板标记
) {
    // Each property is written under the key named in its JSONField annotation.
    fun toJson(): String {
        // With fastjson's default features, properties still null are left out of the output. abis
        // defaults to an empty string and is_tablet to 0, so both always appear even when never
        // set. For example, an object with only brand set serializes to three entries: brand, abis
        // and is_tablet.
        return JSON.toJSONString(this)
    }
    // Overrides the data-class default so each value is preceded by its own StringDecoder label.
    // Values follow declaration order and the text ends with a closing parenthesis.
    override fun toString(): String {
        // String concatenation renders a null property as the text null, so unset properties still
        // show up here, unlike in toJson. is_tablet prints as its number, for example 0. A
        // property added to the constructor must also be added to this chain, or it will be
        // missing from this text.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + model +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + brand +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + product +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + release +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sdk_version_code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + physical_size +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_type +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_min +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_max +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_cur +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + manufacturer_name +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + board +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + serial_number +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + display +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bootloader +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finger_print +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + host +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hardware +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + device +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + user +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + radio_version +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tags +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + base_os +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseband_ver +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resolution +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + screen_density +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + screen_density_dpi +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_abi +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cpu_abi2 +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + abis +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + is_tablet +
                ")"
    }
}
