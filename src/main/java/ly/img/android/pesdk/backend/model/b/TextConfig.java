/*
 * Holds a text layer's values, fixed at construction; only the alignment is converted when read.
 */
package ly.img.android.pesdk.backend.model.b;

import android.graphics.Paint;

import java.util.Locale;

import ly.img.android.pesdk.backend.model.config.FontAsset;

/**
 * What a text layer shows: its text, font, alignment and colours.
 */
public class TextConfig {
    private final String text;
    private final FontAsset font;
    private final Paint.Align align;
    private final int color;
    private final int backgroundColor;

    public TextConfig(String text, FontAsset font, Paint.Align align, int color, int backgroundColor) {
        this.text = text;
        this.font = font;
        this.align = align;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    public String getText() {
        return text;
    }

    public FontAsset getFont() {
        return font;
    }

    /**
     * @return the alignment in lower case: "left", "center" or "right"
     */
    public String getAlignment() {
        return align.name().toLowerCase(Locale.ROOT);
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
