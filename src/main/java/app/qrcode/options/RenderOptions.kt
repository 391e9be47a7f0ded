/*
 * Mutable QR rendering settings in which every field has a default, so callers set only what they
 * change; error correction uses ZXing's levels, defaulting to M.
 */
package app.qrcode.options

import app.qrcode.options.color.ColorConfig
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

data class RenderOptions(
        var text: String = "Makes QR Codes Great Again.",
        var size: Int = 600,
        var margin: Int = 30,
        var quietZone: Boolean = true,
        var ratio: Float = 0.4f,
        var colors: ColorConfig = ColorConfig(),
        var errorLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.M
)
