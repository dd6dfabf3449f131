/*
 * Holds a sticker's id, image and colouring kind, and parcels them as id, image resource id and
 * the kind's ordinal, which the creator reads back in that order.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A sticker that can be placed on the image: its id, image and kind. It is parcelled with its
 * image's resource id.
 */
public class StickerConfig implements Parcelable {
    public static final Parcelable.Creator<StickerConfig> CREATOR = new Creator<StickerConfig>() {
        @Override
        public StickerConfig createFromParcel(Parcel source) {
            // The resource id is always turned into an ImageSource, and the ordinal indexes
            // Type.values(), so the declaration order of Type is part of the parcelled form.
            return new StickerConfig(source.readString(), ImageSource.create(source.readInt()),
                    Type.values()[source.readInt()]);
        }

        @Override
        public StickerConfig[] newArray(int size) {
            return new StickerConfig[size];
        }
    };

    private final String id;
    private final ImageSource imageSource;
    private final Type type;

    public StickerConfig(String id, ImageSource imageSource, Type type) {
        this.id = id;
        this.imageSource = imageSource;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // imageSource must not be null here, since its resource id is read without a check.
        dest.writeInt(imageSource.getResourceId());
        dest.writeInt(type.ordinal());
    }

    /**
     * How a sticker takes colour: an image sticker keeps its own colours and may be tinted, an ink
     * sticker is drawn in one ink colour through its alpha.
     */
    public enum Type {
        /**
         * Reordering these constants changes the ordinals written to parcels.
         */
        IMAGE_STICKER, INK_STICKER
    }
}
