package com.github.sumimakito.awesomeqr.option.color;

/**
 * Colours of an awesome-QR code (stand-in): background fills the border, light and dark the
 * modules. auto (take the colours from a background image) has no image to read here.
 */
public class Color {
    private boolean auto = false;
    private int background = 0xFFFFFFFF;
    private int light = 0xFFFFFFFF;
    private int dark = 0xFF000000;

    public boolean getAuto() { return auto; }
    public void setAuto(boolean auto) { this.auto = auto; }
    public int getBackground() { return background; }
    public void setBackground(int background) { this.background = background; }
    public int getLight() { return light; }
    public void setLight(int light) { this.light = light; }
    public int getDark() { return dark; }
    public void setDark(int dark) { this.dark = dark; }
}
