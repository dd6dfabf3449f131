package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import ly.img.android.pesdk.backend.views.abstracts.StateAwareContainer;
import ly.img.android.pesdk.ui.R;

/**
 * This class is a valued float slider
 */
public class ImgLyFloatSlider extends StateAwareContainer implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar seekBar;
    private FloatSliderListener listener;

    private float minValue = 0f;
    private float maxValue = 1f;
    private int steps = 1000;
    private float value = 0f;

    private SliderUpdate pendingUpdate = null;

    public ImgLyFloatSlider(Context context) {
        this(context, null);
    }

    public ImgLyFloatSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyFloatSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(context, R.layout.imgly_widget_slider, this);

        seekBar = view.findViewById(R.id.seekBarSlider);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Converts a progress value to a slider value
     *
     * @param progress the progress for the slider
     * @param min      the minimum value of the output
     * @param max      the maximum value of the output
     * @param steps    the number of possible progress steps
     * @return the value with using the min/max conditions
     */
    public static float progressToValue(int progress, float min, float max, int steps) {
        // Progress is clamped to [0, steps]. Example: progress 250, steps 1000, min -1, max 1
        // gives 0.25 * 2 - 1 = -0.5.
        progress = Math.min(Math.max(progress, 0), steps);
        return (float) progress / (float) steps * (max - min) + min;
    }

    private int getMaxProgress() {
        // For max > min this equals steps. When min equals max the division is 0/0, and
        // Math.round(NaN) returns 0.
        return valueToProgress(maxValue, minValue, maxValue, steps);
    }

    /**
     * This converts the current value, min value, max vale and steps to a progress model
     */
    public static int valueToProgress(float value, float min, float max, int steps) {
        value = Math.min(Math.max(value, min), max);
        // The value is clamped to [min, max] first. Example: value 0.3, min 0, max 1, steps 1000
        // gives 300.
        return Math.round((value - min) / (max - min) * steps);
    }

    /**
     * this method is create or modify the content for the next SliderUpdate posted to the view
     */
    private void scheduleUpdate() {
        // Several setters in one frame share one posted update. The fields are overwritten, so the
        // latest values win.
        if (pendingUpdate == null) {
            pendingUpdate = new SliderUpdate();
            post(pendingUpdate);
        }
        pendingUpdate.value = value;
        pendingUpdate.steps = steps;
        pendingUpdate.minValue = minValue;
        pendingUpdate.maxValue = maxValue;
    }

    /**
     * Applies a new progress to the slider
     *
     * @param value the value for the progress
     * @param min   the minimum of value range
     * @param max   the maximum of value range
     * @param steps the amout of steps for de progress
     */
    private void applyProgress(float value, float min, float max, int steps) {
        // The max is set before the progress so the new progress is not clamped by the old max.
        seekBar.setMax(getMaxProgress());
        seekBar.setProgress(valueToProgress(value, min, max, steps));
    }

    public float getMax() {
        return maxValue;
    }

    public float getMin() {
        return minValue;
    }

    public float getPercentageProgress() {
        return (float) seekBar.getProgress() / getMaxProgress();
    }

    public int getSteps() {
        return steps;
    }

    public float getValue() {
        return value;
    }

    /**
     * The method is called, whenever the value changes
     *
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean userIsChanging) {
        float value = progressToValue(progress, minValue, maxValue, steps);
        // Only user changes write back to value. Programmatic progress already came from value,
        // and the listener is told in both cases.
        if (userIsChanging) {
            this.value = value;
        }

        if (listener != null) {
            listener.onValueChanged(this, value, userIsChanging);
        }
    }

    /**
     * The method is called, whenever the seek bar is touched
     *
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onTrackingStarted(this);
        }
    }

    /**
     * The method is called, when the touch ended
     *
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onTrackingStopped(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // We need to transfer the touch to the seek bar
        event.offsetLocation(-seekBar.getX(), 0);
        seekBar.onTouchEvent(event);
        return true;
    }

    public void setMax(float max) {
        maxValue = max;
        scheduleUpdate();
    }

    public void setMin(float min) {
        minValue = min;
        scheduleUpdate();
    }

    public void setOnSeekBarChangeListener(FloatSliderListener listener) {
        this.listener = listener;
    }

    public void setPercentageProgress(float progress) {
        // Example: progress 0.5 with steps 1000 gives progress 500, which maps to the midpoint of
        // min and max.
        int percentageProgress = Math.round(getMaxProgress() * progress);
        setValue(progressToValue(percentageProgress, minValue, maxValue, steps));
    }

    public void setSteps(int steps) {
        this.steps = steps;
        scheduleUpdate();
    }

    public void setValue(float value) {
        this.value = value;
        scheduleUpdate();
    }

    /**
     * This class stores the pending values to apply to the seek bar.
     */
    private class SliderUpdate implements Runnable {
        private float value;
        private int steps;
        private float minValue;
        private float maxValue;

        @Override
        public void run() {
            // Cleared before applying, so a setter called afterwards posts a fresh update.
            pendingUpdate = null;
            applyProgress(value, minValue, maxValue, steps);
        }
    }

    public interface FloatSliderListener {
        /**
         * This called, as soon the value changed
         *
         * @param slider     this instance
         * @param value      the new value
         * @param byInteract if the change has been done by interaction
         */
        void onValueChanged(ImgLyFloatSlider slider, float value, boolean byInteract);

        /**
         * This is called, as soon as the user starts to drag the slider
         *
         * @param slider this
         */
        void onTrackingStarted(ImgLyFloatSlider slider);

        /**
         * This is called, as soon as the user stops the draggind of the slider
         *
         * @param slider this
         */
        void onTrackingStopped(ImgLyFloatSlider slider);
    }
}
