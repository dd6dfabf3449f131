/*
 * Checks the text-design UI config under Robolectric: the default layout id and text colour come
 * from the first design and from the first colour entry that is not a colour picker, both fail
 * when their list is empty, and a Parcel round trip keeps the lists and any chosen values.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.pesdk.backend.model.config.ColorValue;
import ly.img.android.pesdk.ui.panels.item.ColorPickerItem;
import ly.img.android.pesdk.ui.panels.item.SimpleColorItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UiConfigTextDesignTest {

    @Test
    public void defaultsAreTheFirstDesignAndTheFirstColourThatIsNoPicker() {
        UiConfigTextDesign config = new UiConfigTextDesign();
        // With a picker first, the default has to skip index 0 and still land on white, the first
        // plain colour.
        config.getTextColorList().add(0, new ColorPickerItem(0, new ColorValue(0xFF123456)));
        assertEquals("imgly_text_design_blocks", config.getLayoutId());
        assertEquals(0xFFFFFFFF, config.getTextColor());
    }

    @Test
    public void emptyListsHaveNoDefault() {
        UiConfigTextDesign config = new UiConfigTextDesign();
        // Both lists are emptied, so there is no entry to default to; any RuntimeException counts
        // as a pass.
        config.getTextColorList().clear();
        config.getTextDesignList().clear();
        try {
            config.getTextColor();
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            config.getLayoutId();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void parcelKeepsDesignsAndChosenValues() {
        UiConfigTextDesign config = new UiConfigTextDesign();
        // Reading both values first means the parcel carries chosen values as well as the lists.
        config.getLayoutId();
        config.getTextColor();
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UiConfigTextDesign copy = UiConfigTextDesign.CREATOR.createFromParcel(parcel);
        assertEquals(16, copy.getTextDesignList().size());
        assertEquals("imgly_text_design_blocks", copy.getLayoutId());
        assertEquals(0xFFFFFFFF, copy.getTextColor());
    }

    @Test
    public void parcelKeepsTheColoursWhileNoneIsChosen() {
        UiConfigTextDesign config = new UiConfigTextDesign();
        // Neither getter runs before writing, so the copy picks its colour from the restored list.
        config.getTextColorList().add(0, new ColorPickerItem(0, new ColorValue(0xFF123456)));
        config.getTextColorList().add(1, new SimpleColorItem(0, new ColorValue(0xFF654321)));
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UiConfigTextDesign copy = UiConfigTextDesign.CREATOR.createFromParcel(parcel);
        // 17 is the 15 default colours plus the two inserted here.
        assertEquals(17, copy.getTextColorList().size());
        // The picker at index 0 is skipped, which leaves the simple colour at index 1.
        assertEquals(0xFF654321, copy.getTextColor());
    }
}
