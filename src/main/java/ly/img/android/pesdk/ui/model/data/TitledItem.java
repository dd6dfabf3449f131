/*
 * Keeps only a string resource id and looks its text up through the SDK's app resources on every
 * getTitle call.
 */
package ly.img.android.pesdk.ui.model.data;

import ly.img.android.SdkContext;

/**
 * An item of the editor's UI with a title from a string resource.
 */
public class TitledItem {
    private final int titleRes;

    public TitledItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public CharSequence getTitle() {
        return SdkContext.getAppResources().getText(titleRes);
    }
}
