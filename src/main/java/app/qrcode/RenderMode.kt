package app.qrcode

/**
 * Tells which kind of output a QrResult holds; QrCodeFactory.create reports only Still.
 */
enum class RenderMode {
    /** Still image QR code. */
    Still,
    /** Animated GIF QR code. */
    GIF,
    Blend
}
