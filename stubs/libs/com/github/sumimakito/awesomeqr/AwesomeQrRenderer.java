package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the awesome-QR renderer: encodes the option's content with ZXing and paints it into
 * a size x size bitmap. The border (borderWidth pixels on each side) takes the background colour
 * when clearBorder is set and the light colour otherwise; the code area is light, each dark module
 * a dark square scaled by patternScale about its centre (the three finder patterns stay whole).
 */
public final class AwesomeQrRenderer {
    private AwesomeQrRenderer() {
    }

    public static RenderResult render(RenderOption option) throws Exception {
        return new RenderResult(renderFrame(option), null, RenderResult.OutputType.Still);
    }

    public static Bitmap renderFrame(RenderOption option) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        QRCode code = Encoder.encode(option.getContent(), option.getEcl(), hints);
        ByteMatrix matrix = code.getMatrix();
        int modules = matrix.getWidth();
        int size = option.getSize();
        int border = Math.max(0, Math.min(option.getBorderWidth(), (size - modules) / 2));
        Color color = option.getColor();
        float unit = (size - 2f * border) / modules;
        float scale = Math.max(0f, Math.min(1f, option.getPatternScale()));

        int[] pixels = new int[size * size];
        Arrays.fill(pixels, option.getClearBorder() ? color.getBackground() : color.getLight());
        for (int y = border; y < size - border; y++) {
            Arrays.fill(pixels, y * size + border, y * size + size - border, color.getLight());
        }
        for (int my = 0; my < modules; my++) {
            for (int mx = 0; mx < modules; mx++) {
                if (matrix.get(mx, my) != 1) {
                    continue;
                }
                float s = isFinder(mx, my, modules) ? 1f : scale;
                float inset = unit * (1f - s) / 2f;
                int left = Math.round(border + mx * unit + inset);
                int right = Math.round(border + (mx + 1) * unit - inset);
                int top = Math.round(border + my * unit + inset);
                int bottom = Math.round(border + (my + 1) * unit - inset);
                for (int y = top; y < bottom; y++) {
                    Arrays.fill(pixels, y * size + left, y * size + right, color.getDark());
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    private static boolean isFinder(int x, int y, int modules) {
        return (x < 7 && y < 7) || (x >= modules - 7 && y < 7) || (x < 7 && y >= modules - 7);
    }
}
