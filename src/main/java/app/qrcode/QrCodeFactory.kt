/*
 * Builds a still-mode QR result by encoding the options into a bitmap, passing null as the second
 * argument and attaching no file.
 */
package app.qrcode

import app.qrcode.options.RenderOptions

object QrCodeFactory {

    @JvmStatic
    @Throws(Exception::class)
    fun create(opt: RenderOptions): QrResult {
        val bitmap = QrEncoder.encode(opt, null)
        return QrResult(bitmap, null, RenderMode.Still)
    }

}
