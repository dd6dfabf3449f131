package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.brush.c.a;
import ly.img.android.pesdk.backend.brush.c.b;
import ly.img.android.pesdk.backend.brush.c.c;
import ly.img.android.pesdk.d.i;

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

    private final c paths = new c();

    public BrushSettings() {
        super(Event.class);
    }

    protected BrushSettings(Parcel in) {
        super(in);
        c.c_2 list = paths.c();
        for (int count = in.readInt(); count > 0; count--) {
            list.add(new b(new i(in.createFloatArray()), new a(in.readFloat(), in.readFloat(), in.readInt())));
        }
    }

    /**
     * @return the painted paths, in drawing order
     */
    public c getPaths() {
        return paths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        c.c_2 list = paths.c();
        list.a();
        try {
            dest.writeInt(list.size());
            for (b path : list) {
                dest.writeFloatArray(path.a.a());
                dest.writeFloat(path.b_3.a);
                dest.writeFloat(path.b_3.b);
                dest.writeInt(path.b_3.d);
            }
        } finally {
            list.b();
        }
    }

    public enum Event {
        STATE_REVERTED
    }
}
