package com.github.sumimakito.awesomeqr.option;

import com.github.sumimakito.awesomeqr.option.color.Color;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * What an awesome-QR code is made of (stand-in): the content, the bitmap size in pixels with the
 * border inside it, whether the border is left clear, the size of the data dots (1 = whole
 * modules), the colours and the error correction level.
 */
public class RenderOption {
    private String content = "Makes QR Codes Great Again.";
    private int size = 800;
    private int borderWidth = 20;
    private boolean clearBorder = true;
    private float patternScale = 0.4f;
    private Color color = new Color();
    private ErrorCorrectionLevel ecl = ErrorCorrectionLevel.M;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getBorderWidth() { return borderWidth; }
    public void setBorderWidth(int borderWidth) { this.borderWidth = borderWidth; }
    public boolean getClearBorder() { return clearBorder; }
    public void setClearBorder(boolean clearBorder) { this.clearBorder = clearBorder; }
    public float getPatternScale() { return patternScale; }
    public void setPatternScale(float patternScale) { this.patternScale = patternScale; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public ErrorCorrectionLevel getEcl() { return ecl; }
    public void setEcl(ErrorCorrectionLevel ecl) { this.ecl = ecl; }
}
