/*
 * Draws the focus overlay (guide lines, a circle and thumb bitmaps) for the linear, mirrored and
 * radial focus types, and lets single- and multi-finger gestures move, rotate, resize and
 * re-radius the focus area. onBoundsChanged builds the FocusSettings.FocusArea that onDraw and
 * onGestureEvent read, so it must run before either. At gesture start the area's values go into
 * the start fields. The hit tests and clampToImage read those fields, and each move event rewrites
 * the area as start value plus the gesture's total delta. fadeAnimator drives fadeProgress from 1
 * to 0 after a delay, and onDraw paints nothing once it reaches 0. rotatePoints and both thumb
 * draw methods share transformMatrix as scratch.
 */
package ly.img.android.pesdk.backend.layer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

import ly.img.android.R;
import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.base.SimpleLayer;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.activity.BaseEditorActivity;
import ly.img.android.pesdk.utils.GestureEvent;
import ly.img.android.pesdk.utils.MathUtils;
import ly.img.android.pesdk.utils.RectUtils;

/**
 * Basic layer for handling focus interaction.
 */
public class FocusLayer extends SimpleLayer {

    /**
     * Static, so every instance shares them; each constructor call overwrites both from the
     * current theme, replacing the values for all instances.
     */
    private static int thumbColor = 1627389951;
    private static int lineColor = 1627389951;
    /**
     * Only these types are drawn or react to gestures; for any other type, NO_FOCUS included,
     * onDraw and onGestureEvent return at once.
     */
    private static final ArrayList<FocusSettings.FocusType> supportedFocusTypes;

    static {
        supportedFocusTypes = new ArrayList<FocusSettings.FocusType>();
        supportedFocusTypes.add(FocusSettings.FocusType.LINEAR);
        supportedFocusTypes.add(FocusSettings.FocusType.MIRRORED);
        supportedFocusTypes.add(FocusSettings.FocusType.RADIAL);
    }

    private final ValueAnimator fadeAnimator;
    private FocusSettings.FocusArea focusState;
    private FocusSettings focusSettings;


    /**
     * Chosen by getTouchedHandle at gesture start and only re-evaluated when a new gesture starts
     * with one pointer; on move events it selects between resizing, re-radiusing and moving.
     */
    private TouchHandle touchedHandle = TouchHandle.NONE;
    private final RectF ovalBounds = new RectF();

    /**
     * Area values captured at gesture start; move events set the area to these plus the gesture's
     * total delta, so changes do not accumulate per event. clampToImage also shifts startX and
     * startY.
     */
    private float startRadius = 0;
    private float startHeight = 0;
    private float startRotation = 0;
    private float startX = 0;
    private float startY = 0;

    private float fadeProgress = 0f; // animated value to draw only when >0f
    /**
     * Both thumb bitmaps are decoded once per instance, at construction.
     */
    private Bitmap centerThumb = ImageSource.create(ly.img.android.pesdk.backend.focus.R.drawable.imgly_icon_focus_center_thumb).getBitmap();
    private Bitmap gradientThumb = ImageSource.create(ly.img.android.pesdk.backend.focus.R.drawable.imgly_icon_focus_gradient_thumb).getBitmap();
    /**
     * Scratch matrix shared by rotatePoints, drawCenterThumb and drawGradientThumb; each resets or
     * overwrites it before use, so no state carries between calls.
     */
    private Matrix transformMatrix = new Matrix();

    private final Paint thumbPaint;
    private final Paint linePaint;
    private RectF thumbBounds = new RectF();

    /**
     * Converts dp to pixels; with density 3 the 2 dp guide lines are stroked 6 px wide.
     */
    private final float displayDensity = getResources().getDisplayMetrics().density;
    /**
     * Bounds last passed to onBoundsChanged; clampToImage keeps the dragged center inside them.
     */
    private MutableRectF viewport = MutableRectF.create();
    /**
     * Applied as the last step of the thumb color filter in applyThumbColor.
     */
    private ColorMatrix colorTintMatrix = new ColorMatrix();
    private ColorMatrix colorFilterMatrix = new ColorMatrix();

    public FocusLayer(SettingsStateHandler stateHandler) {
        super(stateHandler);
        Context context = SdkContext.getAppContext();
        // Each attribute falls back to white when the theme does not set it, and the array is
        // recycled before the next lookup.
        TypedArray array = context.obtainStyledAttributes(BaseEditorActivity.getCurrentTheme(), new int[]{R.attr.imgly_sprite_handle_thumb_color});
        thumbColor = array.getColor(0, Color.WHITE);
        array.recycle();
        array = context.obtainStyledAttributes(BaseEditorActivity.getCurrentTheme(), new int[]{R.attr.imgly_sprite_handle_line_color});
        lineColor = array.getColor(0, Color.WHITE);
        array.recycle();
        thumbPaint = new Paint();
        thumbPaint.setAlpha(0xff);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setFilterBitmap(true);

        linePaint = new Paint();
        linePaint.setAlpha(0xff);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);


        // Runs from 1 to 0 over 500 ms after a 2000 ms delay; every update copies the value to
        // fadeProgress and requests a redraw, so the overlay stays fully shown for 2 s, then
        // fades.
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.setStartDelay(2000);
        focusSettings = getStateHandler().getSettings(FocusSettings.class);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeProgress = (float) animation.getAnimatedValue();
                requestInvalidate();
            }
        });
    }

    /**
     * Builds a filter that scales each channel of the thumb bitmap by the color's channel / 255;
     * for a color with red 255 and green 128, red is kept and green becomes about half.
     * setSaturation(1) first resets the matrix to identity, so the scaling does not compound
     * across the many calls made while drawing.
     */
    private void applyThumbColor(int color) {
        colorFilterMatrix.setSaturation(1);
        colorFilterMatrix.postConcat(new ColorMatrix(new float[]{
                Color.red(color) / 255f, 0, 0, 0, 0,
                0, Color.green(color) / 255f, 0, 0, 0,
                0, 0, Color.blue(color) / 255f, 0, 0,
                0, 0, 0, Color.alpha(color) / 255f, 0,
        }));
        colorFilterMatrix.postConcat(colorTintMatrix);

        thumbPaint.setColor(color);
        thumbPaint.setColorFilter(new ColorMatrixColorFilter(colorFilterMatrix));
    }

    /**
     * For any type other than NO_FOCUS this shows the overlay fully and restarts the delayed fade.
     */
    protected void updateFocusState() {
        if (focusSettings.getFocusType() != FocusSettings.FocusType.NO_FOCUS) {
            setFocusVisible(false);
        }
        invalidateFrame();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Needs focusState, which only onBoundsChanged assigns.
        if (!isActive() || !supportedFocusTypes.contains(focusSettings.getFocusType())) {
            return;
        }

        final FocusSettings.FocusArea focusState = this.focusState;
        final float x = focusState.getCenterX();
        final float y = focusState.getCenterY();
        final float angle = focusState.getRotation();
        final float radius = focusState.getRadius();
        final float scale = focusState.getScale();
        // The center is mapped from image to screen coordinates, while radius and scale are mapped
        // as lengths.
        float[] center = {x, y};
        transform.mapPoints(center);
        float radiusInScreen = transform.mapRadius(radius);
        float scaleInScreen = transform.mapRadius(scale);

        float screenAngle = transform.toScreenAngle(angle);

        // fadeProgress only decides whether anything is drawn; the line alpha comes from
        // lineColor, not from the fade.
        if (fadeProgress > 0f) {
            linePaint.setStrokeWidth(2 * displayDensity);
            linePaint.setAlpha(Color.alpha(lineColor));

            if (focusSettings.getFocusType().equals(FocusSettings.FocusType.RADIAL)) {
                // Radial: a circle with the screen radius around the center, and two gradient
                // thumbs on opposite sides at the scale distance, at angle and angle + 180.
                ovalBounds.set(center[0] - radiusInScreen,
                        center[1] - radiusInScreen,
                        center[0] + radiusInScreen,
                        center[1] + radiusInScreen);

                linePaint.setColor(lineColor);
                canvas.drawOval(ovalBounds, linePaint);
                drawCenterThumb(canvas, center[0], center[1], screenAngle, radiusInScreen);
                drawGradientThumb(canvas, center[0], center[1], screenAngle, scaleInScreen, LabelAlignment.BOTTOM);
                drawGradientThumb(canvas, center[0], center[1], 180 + screenAngle, scaleInScreen, LabelAlignment.BOTTOM);
            } else if (focusSettings.getFocusType().equals(FocusSettings.FocusType.MIRRORED)) {
                // Mirrored: two lines at ±radius from the center in image coordinates, each
                // reaching five times the larger view side in both directions so they span the
                // view at any rotation. With a 1080x1920 view that is 9600. They are rotated by
                // the area angle in image space, then mapped to the screen.
                float maxSize = Math.max(viewBounds.width(), viewBounds.height());
                float lineWidth = maxSize * 5;

                float[] lines = {
                        x - lineWidth, y - radius,
                        x + lineWidth, y - radius,

                        x - lineWidth, y + radius,
                        x + lineWidth, y + radius,
                };
                lines = rotatePoints(x, y, angle, lines);
                transform.mapPoints(lines);

                linePaint.setColor(lineColor);
                canvas.drawLine(lines[0], lines[1], lines[2], lines[3], linePaint);
                canvas.drawLine(lines[4], lines[5], lines[6], lines[7], linePaint);

                drawCenterThumb(canvas, center[0], center[1], screenAngle, radiusInScreen);
                drawGradientThumb(canvas, center[0], center[1], screenAngle, scaleInScreen, LabelAlignment.BOTTOM);
                drawGradientThumb(canvas, center[0], center[1], 180 + screenAngle, scaleInScreen, LabelAlignment.BOTTOM);
            } else if (focusSettings.getFocusType().equals(FocusSettings.FocusType.LINEAR)) {
                // Linear: one line through the center, built directly in screen coordinates and
                // rotated by the screen angle, so it needs no transform mapping; it gets a single,
                // centered gradient thumb.
                float lineWidth = Math.max(viewBounds.width(), viewBounds.height()) * 5f;
                float[] lines = {
                        center[0] - lineWidth, center[1],
                        center[0] + lineWidth, center[1],
                };
                lines = rotatePoints(center[0], center[1], screenAngle, lines);

                drawCenterThumb(canvas, center[0], center[1], screenAngle, radiusInScreen);
                linePaint.setColor(lineColor);
                canvas.drawLine(lines[0], lines[1], lines[2], lines[3], linePaint);
                drawGradientThumb(canvas, center[0], center[1], screenAngle, scaleInScreen, LabelAlignment.CENTER);
            }
        }
    }

    /**
     * Rotates the canvas about (x, y) and draws the center thumb centered there, its half-size
     * capped by the screen radius. A 64 px wide bitmap with radius 20 is drawn 40 px wide. save
     * and restore keep the rotation off later drawing.
     */
    public void drawCenterThumb(Canvas canvas, float x, float y, float angle, float radiusInScreen) {
        transformMatrix.reset();
        canvas.save();
        transformMatrix.setRotate(angle, x, y);
        canvas.concat(transformMatrix);
        float w = Math.min(centerThumb.getWidth() * 0.5f, radiusInScreen);
        float h = Math.min(centerThumb.getHeight() * 0.5f, radiusInScreen);
        thumbBounds.set(x - w, y - h, x + w, y + h);
        applyThumbColor(thumbColor);
        canvas.drawBitmap(centerThumb, null, thumbBounds, thumbPaint);
        canvas.restore();
    }

    /**
     * Rotates the canvas about the center and places the thumb radiusInScreen above it in that
     * rotated frame; BOTTOM puts the thumb's bottom edge at that distance, CENTER puts its middle
     * there. Passing angle + 180 therefore places it below. Any other alignment throws.
     */
    public void drawGradientThumb(Canvas canvas, float x, float y, float angle, float radiusInScreen, LabelAlignment align) {
        transformMatrix.reset();
        canvas.save();
        transformMatrix.setRotate(angle, x, y);
        canvas.concat(transformMatrix);
        switch (align) {
            case BOTTOM:
                thumbBounds.set(x - gradientThumb.getWidth() / 2f, y - gradientThumb.getHeight() - radiusInScreen, x + gradientThumb.getWidth() / 2f, y - radiusInScreen);
                break;
            case CENTER:
                thumbBounds.set(x - gradientThumb.getWidth() / 2f, y - gradientThumb.getHeight() / 2f - radiusInScreen, x + gradientThumb.getWidth() / 2f, y + gradientThumb.getHeight() / 2f - radiusInScreen);
                break;
            default:
                throw new RuntimeException("Unsupported Alignment");
        }
        applyThumbColor(thumbColor);
        canvas.drawBitmap(gradientThumb, null, thumbBounds, thumbPaint);
        canvas.restore();
    }

    @Override
    public void onBoundsChanged(Rect bounds) {
        // The focus area is rebuilt from the settings for the new bounds, so earlier area edits
        // are replaced by whatever createFocusArea returns.
        viewport.set(bounds);
        focusState = focusSettings.createFocusArea(bounds);
        invalidateFrame();
    }

    @Override
    public void onGestureEvent(GestureEvent event) {
        if (!isActive() || !supportedFocusTypes.contains(focusSettings.getFocusType())) {
            return;
        }
        FocusSettings.FocusArea area = focusState;
        // A finger down shows the overlay fully; a finger up starts the delayed fade.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setFocusVisible(true);
                break;
            case MotionEvent.ACTION_UP:
                setFocusVisible(false);
                break;
        }

        // Start values are captured for every pointer count, but the handle hit test only runs for
        // a single pointer.
        if (event.isStart()) {
            startRotation = area.getRotation();
            startX = area.getCenterX();
            startY = area.getCenterY();
            startRadius = area.getRadius();
            startHeight = area.getHeight();
            if (event.getPointerCount() == 1) {
                GestureEvent pointer = event.getPointer();
                float[] touch = pointer.getCoords(0);
                touchedHandle = getTouchedHandle(touch);
                pointer.recycle();

                // For the radial inner ring or the outer handle, the start center is passed to
                // event.setPoint before deltas are read; move events repeat this below.
                if ((touchedHandle == TouchHandle.INNER_RADIUS && focusSettings.getFocusType() == FocusSettings.FocusType.RADIAL)
                        || (touchedHandle == TouchHandle.OUTER_RADIUS)) {
                    event.setPoint(startX, startY);
                }
            }
        } else {
            if ((touchedHandle == TouchHandle.INNER_RADIUS && focusSettings.getFocusType() == FocusSettings.FocusType.RADIAL)
                    || (touchedHandle == TouchHandle.OUTER_RADIUS)) {
                event.setPoint(startX, startY);
            }
            GestureEvent.Delta delta = event.getDelta();

            // Outer handle: rotation and height become start plus delta. With startHeight 200 and
            // distanceDiff 40 the height is 240, and linear also passes half of it, 120.
            if (touchedHandle == TouchHandle.OUTER_RADIUS) {
                float rotatedByScreen = startRotation + delta.angleDiff;
                float height = startHeight + delta.distanceDiff;
                if (focusSettings.getFocusType() == FocusSettings.FocusType.LINEAR) {
                    area.set(rotatedByScreen, height / 2, height);
                } else {
                    area.set(rotatedByScreen, height);
                }
            } else if (touchedHandle == TouchHandle.INNER_RADIUS) {
                // Inner handle: radial sets the radius to start plus the distance change; mirrored
                // derives the change from the finger's vertical travel in the area's unrotated
                // frame.
                if (focusSettings.getFocusType() == FocusSettings.FocusType.RADIAL) {
                    area.set(startRadius + delta.distanceDiff);
                } else if (focusSettings.getFocusType() == FocusSettings.FocusType.MIRRORED) {
                    // the first pointer at the start and now, rotated back around the start center
                    float[] points = rotatePoints(startX, startY, -startRotation, new float[]{delta.firstX, delta.firstY, delta.secondX, delta.secondY});
                    // the finger's way out from the centre, up above it and down below it
                    float radiusChange;
                    // Movement away from the center grows the radius on either side. With start
                    // center y 100, a finger going from 60 to 40 gives 60 − 40 = 20, and one going
                    // from 140 to 160 gives 160 − 140 = 20.
                    if (points[3] < startY) {
                        radiusChange = points[1] - points[3];
                    } else {
                        radiusChange = points[3] - points[1];
                    }
                    area.set(startRadius + radiusChange);
                }
            } else {
                // No handle: the center moves by the gesture translation and is clamped to the
                // image, rotation follows the twist, and the radius scales with the pinch;
                // startRadius 100 at scale 1.5 gives 150.
                float[] pos = new float[]{startX + delta.xDiff, startY + delta.yDiff};
                float angle = startRotation + delta.angleDiff;
                clampToImage(pos);
                area.set(pos[0], pos[1], angle, startRadius * delta.scale);
            }
            // The delta is returned to its pool and must not be read afterwards.
            delta.recycle();
        }
        // Runs for every accepted event, start events included.
        invalidateFrame();
    }

    /**
     * true shows the overlay fully and cancels any pending fade. false also shows it fully, then
     * restarts the fade from the beginning, so it stays 2 s more before fading. cancel before
     * start matters, since start on a running animator would not restart its delay.
     */
    public void setFocusVisible(boolean visible) {
        if (visible) {
            fadeAnimator.cancel();
            fadeProgress = 1f;
        } else {
            fadeProgress = 1f;
            fadeAnimator.cancel();
            fadeAnimator.start();
        }
        requestInvalidate();
    }

    /**
     * If the given point is outside of the image,
     * it clamps this point to find the closest point inside the image.
     * <p>
     * It also shifts the start coords by the same offset.
     */
    protected void clampToImage(float[] point) {
        // Rotates the point about the viewport center into the viewport's own axes, clamps it to
        // the bounds, then rotates it back.
        RectF imageBounds = RectUtils.toRectF(viewport);
        float angle = transform.getRotation();
        float[] clamped = rotatePoints(imageBounds.centerX(), imageBounds.centerY(), angle, new float[]{point[0], point[1]});

        clamped[0] = MathUtils.clamp(clamped[0], imageBounds.left, imageBounds.right);
        clamped[1] = MathUtils.clamp(clamped[1], imageBounds.top, imageBounds.bottom);

        rotatePoints(imageBounds.centerX(), imageBounds.centerY(), -angle, clamped);

        // The clamp offset is also applied to the start position, so the next move event starts
        // from the clamped spot instead of carrying the overshoot. With right edge 1000 and point
        // x 1100 at angle 0, the point becomes 1000 and startX drops by 100.
        startX += clamped[0] - point[0];
        startY += clamped[1] - point[1];
        point[0] = clamped[0];
        point[1] = clamped[1];
    }

    /**
     * Rotates xy in place by angle degrees about (px, py) and returns the same array; it uses the
     * shared transformMatrix.
     */
    protected synchronized float[] rotatePoints(float px, float py, float angle, float[] xy) {
        transformMatrix.reset();
        transformMatrix.preRotate(angle, px, py);
        transformMatrix.mapPoints(xy);
        return xy;
    }

    protected TouchHandle getTouchedHandle(float[] touch) {
        // The outer handle is tested first, so it wins when a touch is within range of both.
        if (isOnOuterHandle(touch)) {
            return TouchHandle.OUTER_RADIUS;
        } else if (isOnInnerHandle(touch)) {
            return TouchHandle.INNER_RADIUS;
        }
        return TouchHandle.NONE;
    }

    @Override
    public boolean acceptsGesture(GestureEvent event) {
        return false;
    }

    @Override
    public boolean acceptsTouch() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        requestInvalidate();
    }

    /**
     * Uses the start values, which onGestureEvent sets just before this runs, mapped to the
     * screen. Radial measures the distance from the ring; mirrored un-rotates the touch and
     * measures to the nearer line. A hit is within 24 × touchScale, so at touchScale 1, radius 100
     * and a touch 115 px from the center, 15 ≤ 24 hits.
     */
    protected boolean isOnInnerHandle(float[] touch) {
        float[] centerPoint = {startX, startY};
        transform.mapPoints(centerPoint);
        float radius = transform.mapRadius(startRadius);
        float screenAngle = transform.toScreenAngle(startRotation);

        float distance;
        if (focusSettings.getFocusType() == FocusSettings.FocusType.RADIAL) {
            distance = Math.abs(GestureEvent.distanceBetween(touch, centerPoint) - radius);
        } else if (focusSettings.getFocusType() == FocusSettings.FocusType.MIRRORED) {
            touch = rotatePoints(centerPoint[0], centerPoint[1], -screenAngle, new float[]{touch[0], touch[1]});
            distance = Math.min(
                    Math.abs(touch[1] - centerPoint[1] + radius),
                    Math.abs(touch[1] - centerPoint[1] - radius)
            );
        } else {
            return false;
        }
        return (24f * touchScale) >= distance;
    }

    /**
     * Puts two points ±startHeight along the area's vertical axis, rotates them by startRotation
     * in image coordinates and maps them to the screen; linear only tests the first point.
     */
    protected boolean isOnOuterHandle(float[] touch) {
        float[] line = rotatePoints(startX, startY, startRotation, new float[]{
                startX,
                startY - startHeight,
                startX,
                startY + startHeight,
        });
        transform.mapPoints(line);
        float distance = GestureEvent.distanceBetween(line[0], line[1], touch[0], touch[1]);
        if (focusSettings.getFocusType() != FocusSettings.FocusType.LINEAR) {
            distance = Math.min(distance, GestureEvent.distanceBetween(line[2], line[3], touch[0], touch[1]));
        }
        return (24f * touchScale) >= distance;
    }

    protected void refreshFrame() {
        invalidateFrame();
    }

    @Override
    public boolean equals(Object o) {
        // Any two FocusLayer instances compare equal, whatever their state.
        return o != null && getClass() == o.getClass();
    }

    @Override
    public void onStop() {
        super.onStop();
        requestInvalidate();
    }

    /**
     * Shows the overlay fully and cancels a pending fade.
     */
    protected void resetFocusVisibility() {
        setFocusVisible(true);
    }

    /**
     * Which part of the overlay the current gesture grabbed.
     */
    private enum TouchHandle {
        NONE, INNER_RADIUS, OUTER_RADIUS
    }

    /**
     * Where drawGradientThumb anchors the thumb relative to its distance from the center.
     */
    private enum LabelAlignment {
        CENTER, BOTTOM
    }
}
