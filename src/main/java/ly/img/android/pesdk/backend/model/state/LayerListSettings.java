/*
 * Keeps the editor's layer models in one list sorted by layer order, plus the selected one, and
 * parcels them with the settings. Layers join through addLayer, which attaches a layer that has no
 * handler to this list's state handler and inserts it by order. removeLayer frees the layer's
 * drawing layer, clears the selection and tells the handler. Each LayerSettings builds its drawing
 * layer lazily on the first getLayer, and the update methods pass view geometry only to layers
 * already built. StaticLayerReferance gives a single settings model a place in the list by
 * borrowing that model's layer.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * The editor's layers, in drawing order, and the selected one.
 */
public class LayerListSettings extends Settings<LayerListSettings.Event> {
    /**
     * Android rebuilds the list from a parcel through this creator, which runs the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LayerListSettings> CREATOR = new Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel source) {
            return new LayerListSettings(source);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };

    /**
     * Guarded by this object's lock and kept sorted by layer order, with equal orders in insertion
     * order; callers only ever get copies.
     */
    private List<LayerSettings> layerSettingsList = new ArrayList<>();
    /**
     * Not parcelled, so a list rebuilt from a parcel starts with no selection.
     */
    private LayerSettings selected = null;

    public LayerListSettings() {
        super(Event.class);
    }

    /**
     * Reads in the order writeToParcel writes: the superclass's data first, then the layers, which
     * readList appends to the field's fresh ArrayList.
     */
    protected LayerListSettings(Parcel in) {
        super(in);
        in.readList(layerSettingsList, LayerListSettings.class.getClassLoader());
    }

    /**
     * @return a copy of the layers, in drawing order.
     */
    public synchronized List<LayerSettings> getLayerSettingsList() {
        // The copy lets callers iterate while another thread adds or removes layers, and changes
        // to the copy do not touch the list.
        return new ArrayList<>(layerSettingsList);
    }

    /**
     * Attaches the layers that came in with the settings list to the handler, as
     * {@link #addLayer(LayerSettings)} does for a new one.
     */
    @Override
    protected void onAttach(SettingsStateHandler owner) {
        // Layers unparcelled with the list have no handler yet; the check skips layers a handler
        // already serves, so none is attached twice.
        for (LayerSettings layer : getLayerSettingsList()) {
            if (layer.getStateHandler() == null) {
                owner.attachModel(layer);
            }
        }
    }

    /**
     * Adds a layer above those of the same or a lower layer order; a layer that no handler serves
     * yet is attached to this list's handler.
     */
    public void addLayer(LayerSettings layer) {
        // Attaching happens before the lock is taken and before the layer joins the list; if this
        // list has no handler yet, the layer is attached later in onAttach.
        if (getStateHandler() != null && layer.getStateHandler() == null) {
            getStateHandler().attachModel(layer);
        }
        synchronized (this) {
            // Scans past every layer whose order is null or not above the new one, and stops at
            // the first higher order. With orders [10, 20, 20, 30], a new 20 lands at index 3,
            // before 30, so it draws above the older 20s. A layer with a null order walks to the
            // end.
            int index = 0;
            Integer order = layer.getLayerOrder();
            while (index < layerSettingsList.size() && (order == null
                    || layerSettingsList.get(index).getLayerOrder() == null
                    || layerSettingsList.get(index).getLayerOrder() <= order)) {
                index++;
            }
            layerSettingsList.add(index, layer);
        }
        // Sent after the lock is released, once the layer is in the list.
        notifyPropertyChanged(Event.LAYER_LIST);
    }

    public void removeLayer(LayerSettings layer) {
        boolean removed;
        synchronized (this) {
            // List.remove drops only the first equal entry; a layer that is not in the list
            // changes nothing and sends no event.
            removed = layerSettingsList.remove(layer);
        }
        if (removed) {
            // Clearing the selection first sends SELECTED_LAYER before LAYER_LIST.
            if (selected == layer) {
                setSelected(null);
            }
            // Frees the layer's drawing layer before the handler is told; the base releaseLayer
            // does nothing.
            layer.releaseLayer();
            if (getStateHandler() != null) {
                getStateHandler().onSettingsRemoved(layer);
            }
            notifyPropertyChanged(Event.LAYER_LIST);
        }
    }

    public LayerSettings getSelected() {
        return selected;
    }

    /**
     * Selects a layer; null deselects.
     */
    public void setSelected(LayerSettings layer) {
        if (selected != layer) {
            selected = layer;
            notifyPropertyChanged(Event.SELECTED_LAYER);
        }
    }

    /**
     * Hands the show state's view transformation to the layers that are drawn.
     */
    public void updateTransformation(EditorShowState showState) {
        for (LayerSettings layer : getLayerSettingsList()) {
            // Uses hasLayer rather than getLayer, so layers not yet built are not created just to
            // receive the transformation.
            if (layer.hasLayer()) {
                layer.getLayer().setTransformation(showState.getTransformation());
            }
        }
    }

    /**
     * Hands the show state's image rect to the layers that are drawn.
     */
    public void updateImageRect(EditorShowState showState) {
        for (LayerSettings layer : getLayerSettingsList()) {
            // As in updateTransformation, only layers that are already built get the rect.
            if (layer.hasLayer()) {
                layer.getLayer().setImageRect(showState.getImageRect());
            }
        }
    }

    @Override
    public boolean hasNonDefaults() {
        // Any layer at all counts as a change from the empty default list.
        return !layerSettingsList.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass's data, matching the read order in the Parcel constructor.
        dest.writeList(layerSettingsList);
    }

    public enum Event {
        LAYER_LIST, SELECTED_LAYER
    }

    /**
     * Settings of one layer, which makes the layer that draws it.
     */
    public abstract static class LayerSettings<E extends Enum<E>> extends Settings<E> {
        /**
         * Built lazily by getLayer and guarded by this object's lock.
         */
        private BaseLayer layer;

        protected LayerSettings(Class<E> eventClass) {
            super(eventClass);
        }

        protected LayerSettings(Parcel in) {
            super(in);
        }

        /**
         * @return a new layer that draws these settings, or null where none draws them.
         */
        protected BaseLayer createLayer() {
            // The base builds no layer, so hasLayer stays false and the update methods skip such a
            // layer.
            return null;
        }

        /**
         * @return the id of the tool that edits this layer, or null.
         */
        public String getLayerToolId() {
            return null;
        }

        public boolean isLayerEnabled() {
            return true;
        }

        public float getZoomFactor() {
            return 1f;
        }

        /**
         * @return where the layer goes in the list: higher orders are drawn later.
         */
        public Integer getLayerOrder() {
            // Null means no order: addLayer puts such a layer at the end, and layers added later,
            // with or without an order, pass over it.
            return null;
        }

        /**
         * Called by removeLayer once the layer has left the list; subclasses that build a layer
         * free it here.
         */
        public void releaseLayer() {
        }

        public synchronized boolean hasLayer() {
            return layer != null;
        }

        public synchronized BaseLayer getLayer() {
            // Built once under the lock, so two threads cannot each build one; if createLayer
            // returns null, every call tries again.
            if (layer == null) {
                layer = createLayer();
            }
            return layer;
        }
    }

    /**
     * A place in the layer list that stands for the one settings instance of a class in the
     * settings list.
     */
    public static class StaticLayerReferance extends LayerSettings<StaticLayerReferance.Event> {
        public static final Parcelable.Creator<StaticLayerReferance> CREATOR = new Creator<StaticLayerReferance>() {
            @Override
            public StaticLayerReferance createFromParcel(Parcel source) {
                return new StaticLayerReferance(source);
            }

            @Override
            public StaticLayerReferance[] newArray(int size) {
                return new StaticLayerReferance[size];
            }
        };

        /**
         * The class of the referenced model, parcelled as a Serializable Class object.
         */
        private final Class<? extends LayerSettings> settingsClass;

        public StaticLayerReferance(Class<? extends LayerSettings> settingsClass) {
            super(Event.class);
            this.settingsClass = settingsClass;
        }

        @SuppressWarnings("unchecked")
        protected StaticLayerReferance(Parcel in) {
            super(in);
            // Read after the superclass's data, in the order writeToParcel writes.
            settingsClass = (Class<? extends LayerSettings>) in.readSerializable();
        }

        /**
         * @return the settings instance this reference stands for.
         */
        public LayerSettings getLayerSettings(SettingsList settingsList) {
            // Looks the model up by class on every call, so it follows whatever instance the
            // settings list holds.
            return settingsList.getSettingsModel(settingsClass);
        }

        @Override
        protected BaseLayer createLayer() {
            // Needs this reference to be attached to a state handler. It returns the referenced
            // model's own layer, building it there if needed, so both share one layer object.
            return getLayerSettings(getStateHandler().getSettingsList()).getLayer();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSerializable(settingsClass);
        }

        public enum Event {
            STATE_REVERTED
        }
    }
}
