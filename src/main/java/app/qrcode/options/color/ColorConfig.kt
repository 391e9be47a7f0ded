/*
 * Mutable color settings held as Int color values; every default has 0xff in its top byte.
 */
package app.qrcode.options.color

data class ColorConfig(
        var inverted: Boolean = false,
        var darkColor: Int = 0xffffbbaa.toInt(),
        var lightColor: Int = 0xffffffff.toInt(),
        var borderColor: Int = 0xffe57373.toInt()
)
