/*
 * Keeps one mixed list of parcelable assets that callers read and replace by type, calling
 * notifyPropertyChanged with Event.ASSETS after each replacement. The list is parcelled after the
 * base class's own state.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.model.config.AspectRatio;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The assets that the editor offers, such as the crop aspect ratios.
 */
public class AssetConfig extends Settings<AssetConfig.Event> {
    public static final Parcelable.Creator<AssetConfig> CREATOR = new Creator<AssetConfig>() {
        @Override
        public AssetConfig createFromParcel(Parcel source) {
            return new AssetConfig(source);
        }

        @Override
        public AssetConfig[] newArray(int size) {
            return new AssetConfig[size];
        }
    };

    /**
     * Defaults to free crop and five fixed ratios, in this order.
     */
    private List<Parcelable> assets = new ArrayList<Parcelable>(Arrays.asList(
            AspectRatio.FREE_CROP,
            new AspectRatio("imgly_crop_1_1", 1, 1),
            new AspectRatio("imgly_crop_16_9", 16, 9),
            new AspectRatio("imgly_crop_9_16", 9, 16),
            new AspectRatio("imgly_crop_4_3", 4, 3),
            new AspectRatio("imgly_crop_3_4", 3, 4)));

    public AssetConfig() {
        super(Event.class);
    }

    protected AssetConfig(Parcel in) {
        super(in);
        // Field initializers run after super(in), so the default list exists here and is then
        // replaced wholesale by the parcelled one, even if that is empty.
        assets = new ArrayList<>();
        // Elements are rebuilt with this class's loader, so their classes must be loadable by it.
        in.readList(assets, AssetConfig.class.getClassLoader());
    }

    /**
     * @return the assets of that type, in the configured order.
     */
    public <T> List<T> getAssetsOfType(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Parcelable asset : assets) {
            // isInstance also matches subclasses of type; the result is a fresh list, so changing
            // it does not change the assets.
            if (type.isInstance(asset)) {
                result.add(type.cast(asset));
            }
        }
        return result;
    }

    /**
     * Replaces the assets of that type with the given ones.
     */
    @SafeVarargs
    public final <T extends Parcelable> AssetConfig setAssetsOfType(Class<T> type, T... typeAssets) {
        List<Parcelable> kept = new ArrayList<>();
        for (Parcelable asset : assets) {
            if (!type.isInstance(asset)) {
                kept.add(asset);
            }
        }
        // Other types keep their order and the new assets go after them; duplicates are kept, and
        // an empty call removes every asset of that type.
        kept.addAll(Arrays.asList(typeAssets));
        assets = kept;
        notifyPropertyChanged(Event.ASSETS);
        return this;
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(assets);
    }

    public enum Event {
        ASSETS
    }
}
