package app.qrcode

import android.graphics.Bitmap
import app.qrcode.options.RenderOptions
import com.github.sumimakito.awesomeqr.AwesomeQrRenderer
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.github.sumimakito.awesomeqr.option.color.Color

/**
 * Paints the QR code of the options with the awesome-QR renderer (ZXing): margin is the border,
 * quietZone leaves it in the border colour, ratio is the size of the data dots, inverted swaps
 * the light and dark colours. A background image is not drawn; QrCodeFactory passes none.
 */
object QrEncoder {

    @JvmStatic
    @Throws(Exception::class)
    fun encode(opt: RenderOptions, background: Bitmap?): Bitmap? {
        val color = Color()
        color.background = opt.colors.borderColor
        color.light = if (opt.colors.inverted) opt.colors.darkColor else opt.colors.lightColor
        color.dark = if (opt.colors.inverted) opt.colors.lightColor else opt.colors.darkColor
        val option = RenderOption()
        option.content = opt.text
        option.size = opt.size
        option.borderWidth = opt.margin
        option.clearBorder = opt.quietZone
        option.patternScale = opt.ratio
        option.ecl = opt.errorLevel
        option.color = color
        return AwesomeQrRenderer.renderFrame(option)
    }
}
