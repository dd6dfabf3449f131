package ly.img.android.pesdk.backend.views;

import android.content.Context;
import android.util.AttributeSet;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * The editor's preview, standing in for its GL renderer: it shows the photo that
 * {@link EditorLoadSettings} names, without the edits, and once attached marks the editor's show
 * state ready, which hands the photo's size on to the settings, and runs the draw-init callbacks.
 */
public class EditorPreview extends ImageSourceView {

    public EditorPreview(Context context) {
        this(context, null);
    }

    public EditorPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            final SettingsStateHandler stateHandler;
            try {
                stateHandler = SettingsStateHandler.from(getContext());
            } catch (SettingsStateHandler.StateHandlerException noEditor) {
                return;
            }
            setImageSource(stateHandler.getSettingsModel(EditorLoadSettings.class).getImageSource());
            // Posted, so the editor's other views are attached and listen when it gets ready.
            post(new Runnable() {
                @Override
                public void run() {
                    EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
                    if (!showState.isReady()) {
                        showState.setReady();
                        stateHandler.onDrawInit();
                    }
                }
            });
        }
    }
}
