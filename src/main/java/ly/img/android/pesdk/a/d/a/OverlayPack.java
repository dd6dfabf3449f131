/*
 * Builds a fresh overlay list: the shared OverlayAsset.NONE first, then six overlays. Each pairs a
 * name with an ImageSource for the drawable of the same name, taken from the pesdk.resources2
 * ResourceIds class.
 */
package ly.img.android.pesdk.a.d.a;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.b.OverlayAsset;
import ly.img.android.pesdk.resources2.ResourceIds;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The overlay pack: no overlay, then the overlay images.
 */
public final class OverlayPack {

    private OverlayPack() {
    }

    /**
     * @return a new list of the pack's overlays.
     */
    public static ItemList<OverlayAsset> createOverlayList() {
        ItemList<OverlayAsset> overlays = new ItemList<OverlayAsset>();
        // Added first, so index 0 is always the no-overlay choice; it is the shared constant, not
        // a new object.
        overlays.add(OverlayAsset.NONE);
        // Each name string matches its drawable field's name exactly, so keep the two in step when
        // adding or renaming an overlay.
        overlays.add(new OverlayAsset("imgly_overlay_golden", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_golden)));
        overlays.add(new OverlayAsset("imgly_overlay_lightleak1", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_lightleak1)));
        overlays.add(new OverlayAsset("imgly_overlay_mosaic", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_mosaic)));
        overlays.add(new OverlayAsset("imgly_overlay_paper", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_paper)));
        overlays.add(new OverlayAsset("imgly_overlay_rain", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_rain)));
        overlays.add(new OverlayAsset("imgly_overlay_vintage", ImageSource.create(ResourceIds.DrawableIds.imgly_overlay_vintage)));
        return overlays;
    }
}
