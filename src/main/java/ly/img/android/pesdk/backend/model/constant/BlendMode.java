/*
 * Lists the blend modes, each with the name it goes by in saved settings.
 */
package ly.img.android.pesdk.backend.model.constant;

/**
 * How an overlay is blended onto the image.
 */
public enum BlendMode {
    NORMAL("normal"),
    OVERLAY("overlay"),
    HARD_LIGHT("hardLight"),
    SOFT_LIGHT("softLight"),
    MULTIPLY("multiply"),
    DARKEN("darken"),
    LIGHTEN("lighten"),
    SCREEN("screen"),
    COLOR_BURN("colorBurn");

    private final String value;

    BlendMode(String value) {
        this.value = value;
    }

    /**
     * @return the mode's name in the saved settings, as "hardLight"
     */
    public String getValue() {
        // The string is fixed per constant and differs from name(), for example HARD_LIGHT gives
        // hardLight.
        return value;
    }
}
