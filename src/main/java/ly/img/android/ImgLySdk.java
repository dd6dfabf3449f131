/*
 * Static-only licence gate with no instances and no state; editor code asks it whether a Feature
 * is available.
 */
package ly.img.android;

/**
 * The editor's licence check.
 */
public final class ImgLySdk {

    private ImgLySdk() {
    }

    /**
     * A feature is granted only under a valid licence, whose place the string resource
     * imgly_pesdk_license_path names. None ships with this app and none can be validated, so every
     * feature is refused.
     */
    public static boolean hasFeature(Feature feature) {
        return false;
    }
}
