/*
 * Builds a fresh frame list whose first entry is the shared FrameSource.NONE; every other entry
 * pairs a frame name with the drawable image the frame is drawn from. The drawable ids come from
 * the pesdk.resources ResourceIds class.
 */
package ly.img.android.pesdk.a.c.a;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.resources.ResourceIds;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The frame pack: no frame, then the frames. A frame is drawn from one image stretched around the
 * photo, so the frames made of parts are drawn from their thumb, the image of the whole frame.
 */
public final class FramePack {

    private FramePack() {
    }

    /**
     * @return a new list of the pack's frames.
     */
    public static ItemList<FrameSource> createFrameList() {
        ItemList<FrameSource> frames = new ItemList<FrameSource>();
        // Added first, so index 0 is always the no-frame choice; it is the shared constant, not a
        // new object.
        frames.add(FrameSource.NONE);
        // The first argument is the frame's name and the second the image it is drawn from; each
        // call builds a new ImageSource.
        frames.add(new FrameSource("imgly_frame_art_decor", ImageSource.create(ResourceIds.DrawableIds.imgly_frame_art_decor_thumb)));
        frames.add(new FrameSource("imgly_frame_black_passepartout", ImageSource.create(ResourceIds.DrawableIds.imgly_frame_black_passepartout_thumb)));
        frames.add(new FrameSource("imgly_frame_dia", ImageSource.create(ResourceIds.DrawableIds.imgly_frame_dia_thumb)));
        frames.add(new FrameSource("imgly_frame_wood_passepartout", ImageSource.create(ResourceIds.DrawableIds.imgly_frame_wood_passepartout_thumb)));
        // The only frame drawn from a drawable without the _thumb suffix.
        frames.add(new FrameSource("imgly_frame_rainbow", ImageSource.create(ResourceIds.DrawableIds.imgly_frame_rainbow)));
        return frames;
    }
}
