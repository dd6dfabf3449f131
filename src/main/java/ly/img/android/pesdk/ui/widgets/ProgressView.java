/*
 * Shows a spinner popup with a progress text while an export runs and hides it otherwise. The
 * constructor inflates the popup layout and registers the view with the settings state handler of
 * its context. Both update methods read a ProgressState and change the text only while an export
 * is running.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.views.abstracts.StateAwareContainer;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.activity.BaseEditorActivity;

/**
 * This class is the implementation of the progress popup
 */
public class ProgressView extends StateAwareContainer {
    private Resources resources;
    private TextView progressText;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = getResources();

        View view = BaseEditorActivity.inflaterOf(getContext()).inflate(R.layout.imgly_popup_activity_spinner, this);
        progressText = view.findViewById(R.id.progress);

        registerStateListener();
    }

    /**
     * This method registers this view at the state handler
     */
    protected void registerStateListener() {
        try {
            // isInEditMode is true in layout-editor previews, and registration is skipped there.
            if (!isInEditMode()) {
                SettingsStateHandler.from(getContext()).register(this);
            }
        } catch (SettingsStateHandler.StateHandlerException stateNotIncluded) {
            // Any StateHandlerException from lookup or registration is rethrown unchecked, so
            // constructing the view fails.
            throw new RuntimeException(stateNotIncluded);
        }
    }

    /**
     * This method controls the visibility of the progress view
     */
    protected void updateVisibility(ProgressState progressModel) {
        boolean exportRunning = progressModel.isExportRunning();
        if (exportRunning) {
            // Each visibility update during an export resets the text to the unknown-progress
            // string, replacing any earlier percentage until updateProgressText runs.
            progressText.setText(R.string.pesdk_editor_text_exportProgressUnknown);
        }
        setVisibility(exportRunning ? View.VISIBLE : View.GONE);
    }

    /**
     * This method controls the percentage text of the progress
     */
    protected void updateProgressText(ProgressState progressModel) {
        if (progressModel.isExportRunning()) {
            // make a human readable percentage progress text
            String progress = (int) (progressModel.getProgress() * 1000) / 10f + "%";
            // The percentage is truncated to one decimal: progress 0.4567 gives 456.7, cast to
            // 456, divided by 10 gives "45.6%", which is inserted into the formatted
            // export-progress string.
            progress = resources.getString(R.string.pesdk_editor_text_exportProgress, progress);
            progressText.setText(progress);
        }
    }
}
