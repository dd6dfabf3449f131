/*
 * Keeps the brush strokes painted on the image as a list of paths, each a point array with a
 * brush. It survives parcelling: writeToParcel stores the path count and then, for each path, its
 * points, size, hardness and colour. The parcel constructor reads these back in the same order and
 * rebuilds the paths.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.brush.c.Brush;
import ly.img.android.pesdk.backend.brush.c.BrushPath;
import ly.img.android.pesdk.backend.brush.c.Painting;
import ly.img.android.pesdk.d.PointArray;

/**
 * The brush paths painted on the image, a layer of the layer list.
 */
public class BrushSettings extends LayerListSettings.LayerSettings<BrushSettings.Event> {
    public static final Parcelable.Creator<BrushSettings> CREATOR = new Creator<BrushSettings>() {
        @Override
        public BrushSettings createFromParcel(Parcel source) {
            return new BrushSettings(source);
        }

        @Override
        public BrushSettings[] newArray(int size) {
            return new BrushSettings[size];
        }
    };

    private final Painting paths = new Painting();

    public BrushSettings() {
        super(Event.class);
    }

    protected BrushSettings(Parcel in) {
        super(in);
        Painting.PathList list = paths.getPathList();
        // The count is read first and counts down to zero, so an empty painting adds nothing. Java
        // evaluates the arguments left to right, so the two floats and the int fill the brush in
        // the order writeToParcel wrote them.
        for (int count = in.readInt(); count > 0; count--) {
            list.add(new BrushPath(new PointArray(in.createFloatArray()), new Brush(in.readFloat(), in.readFloat(), in.readInt())));
        }
    }

    /**
     * @return the painted paths, in drawing order
     */
    public Painting getPaths() {
        return paths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Painting.PathList list = paths.getPathList();
        // The list stays locked while it is counted and walked, so the count written matches the
        // paths that follow it; the finally block unlocks it even if a write throws.
        list.lock();
        try {
            dest.writeInt(list.size());
            for (BrushPath path : list) {
                dest.writeFloatArray(path.points.getPoints());
                dest.writeFloat(path.brush.size);
                dest.writeFloat(path.brush.hardness);
                dest.writeInt(path.brush.color);
            }
        } finally {
            list.unlock();
        }
    }

    public enum Event {
        STATE_REVERTED
    }
}
