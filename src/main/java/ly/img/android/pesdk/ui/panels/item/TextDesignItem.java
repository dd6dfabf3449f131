/*
 * A titled text-design entry with an id and an icon. It is written to a Parcel as three values,
 * the id, the title resource and the icon's resource id, and rebuilt from them by CREATOR.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.model.data.TitledItem;

/**
 * A text design of the text design tool, with its icon from a drawable resource.
 */
public class TextDesignItem extends TitledItem implements Parcelable {
    public static final Parcelable.Creator<TextDesignItem> CREATOR = new Creator<TextDesignItem>() {
        @Override
        public TextDesignItem createFromParcel(Parcel source) {
            // Reads id, title and icon in the order writeToParcel writes them, relying on
            // left-to-right argument evaluation; the icon is rebuilt from its resource id alone.
            return new TextDesignItem(source.readString(), source.readInt(), ImageSource.create(source.readInt()));
        }

        @Override
        public TextDesignItem[] newArray(int size) {
            return new TextDesignItem[size];
        }
    };

    private final String id;
    private final ImageSource icon;

    public TextDesignItem(String id, int titleRes, ImageSource icon) {
        super(titleRes);
        this.id = id;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(getTitleRes());
        // Only the icon's resource id crosses the Parcel; anything else the ImageSource holds is
        // not written.
        dest.writeInt(icon.getResourceId());
    }
}
