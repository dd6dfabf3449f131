package ly.img.android.pesdk.backend.model.b;

import android.graphics.Paint;

import java.util.Locale;

import ly.img.android.pesdk.backend.model.config.FontAsset;

/**
 * What a text layer shows: its text, font, alignment and colours.
 */
public class i {
    private final String text;
    private final FontAsset font;
    private final Paint.Align align;
    private final int color;
    private final int backgroundColor;

    public i(String text, FontAsset font, Paint.Align align, int color, int backgroundColor) {
        this.text = text;
        this.font = font;
        this.align = align;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    public String a() {
        return text;
    }

    public FontAsset b() {
        return font;
    }

    /**
     * @return the alignment in lower case: "left", "center" or "right"
     */
    public String c() {
        return align.name().toLowerCase(Locale.ROOT);
    }

    public int e() {
        return color;
    }

    public int f() {
        return backgroundColor;
    }
}
