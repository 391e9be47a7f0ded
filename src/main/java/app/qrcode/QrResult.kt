/*
 * Only the bitmap is exposed as a property; the file and type arguments are not stored.
 */
package app.qrcode

import android.graphics.Bitmap
import java.io.File

class QrResult(
        val bitmap: Bitmap?,
        file: File?,
        type: RenderMode
)
