/*
 * Turns a pair of MotionEvents, the gesture's start and the current one, into pointer coordinates
 * in view space and in a transformed space. From them it derives translation, scale, rotation and
 * distance change. obtain fills a pooled instance, and getDelta and obtainTransformDiff run
 * computeDiff over the transformed positions, optionally around a centre fixed with
 * setFixedCenter. Instances, their start copies and the Delta and TransformDiff results all come
 * from static LIFO pools guarded by their own locks, so each obtained object is recycled once and
 * not touched afterwards.
 */
package ly.img.android.pesdk.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

import java.util.ArrayDeque;

/**
 * A touch gesture as the layers see it: the pointers at the gesture's start and now, and the
 * deltas between them.
 * <p>
 * Made with {@link #obtain(MotionEvent, MotionEvent, Matrix)} from the event that started the
 * gesture and the current one, and handed back with {@link #recycle()}. A gesture starts again
 * whenever its set of pointers changes (ACTION_DOWN, ACTION_POINTER_DOWN, ACTION_POINTER_UP;
 * {@link #isStart()}), so the view that dispatches keeps a copy of the last such event:
 * <pre>
 * GestureEvent event = GestureEvent.obtain(startEvent, motionEvent, layerTransform);
 * if (event.isStart()) {
 *     if (startEvent != null) startEvent.recycle();
 *     startEvent = MotionEvent.obtain(motionEvent);
 * }
 * </pre>
 * On a start event, or with no start event, the current event is its own start. Pointers are
 * matched by id. The MotionEvents are read at once and not kept.
 * <p>
 * Positions and deltas are in the space of the given transform (view to layer coordinates,
 * usually the inverse of the layer's view matrix). {@link #getCoords(int)}, {@link #getPointer()}
 * and {@link #getStartEvent()} give the untransformed view coordinates.
 */
public class GestureEvent {

    /**
     * Shared by instances from obtain, getPointer and getStartEvent; push and poll both work at
     * the head, so the most recently recycled instance is reused first.
     */
    private static final ArrayDeque<GestureEvent> pool = new ArrayDeque<>();

    /**
     * Masked action of the current event; startAction holds that of the event used as the start.
     */
    private int action;
    private int startAction;
    private int pointerCount;
    /**
     * Flat x, y pairs, pointer n at 2n and 2n + 1: coords and startCoords in view space, positions
     * and startPositions the same points after the transform. Sized for two pointers at first and
     * grown together by setPointerCount.
     */
    private float[] coords = new float[4];
    private float[] startCoords = new float[4];
    private float[] positions = new float[4];
    private float[] startPositions = new float[4];
    /**
     * Set by setFixedCenter and cleared only by recycle, so it lasts for the rest of this event's
     * use.
     */
    private boolean hasFixedPoint;
    private float fixedX;
    private float fixedY;
    /**
     * Lazily built view-space copy of the start, owned by this event and recycled with it.
     */
    private GestureEvent startEvent;

    private GestureEvent() {
    }

    /**
     * As {@link #obtain(MotionEvent, MotionEvent, Matrix)} without a transform.
     */
    public static GestureEvent obtain(MotionEvent startEvent, MotionEvent currentEvent) {
        return obtain(startEvent, currentEvent, null);
    }

    /**
     * @param startEvent   the event that started the gesture, or null
     * @param currentEvent the event now
     * @param transform    maps view coordinates to the coordinates of positions and deltas, or null
     * @return a pooled event
     */
    public static GestureEvent obtain(MotionEvent startEvent, MotionEvent currentEvent, Matrix transform) {
        // A pooled instance keeps its old arrays and values. Every field read later is overwritten
        // below, except startEvent and the fixed centre, which recycle has already cleared.
        GestureEvent event = take();
        // Set before isStart runs on the next line, which reads it.
        event.action = currentEvent.getActionMasked();
        // On a start action the current event is its own start, so every start coordinate equals
        // the current one and all deltas are zero. Example: lifting one of two fingers gives
        // ACTION_POINTER_UP, one remaining pointer, xDiff 0 and scale 1.
        if (startEvent == null || event.isStart()) {
            startEvent = currentEvent;
        }
        event.startAction = startEvent.getActionMasked();

        // The pointer that goes up is no longer part of the gesture.
        int leaving = event.action == MotionEvent.ACTION_POINTER_UP ? currentEvent.getActionIndex() : -1;
        // The lifting pointer is still in currentEvent, so it is subtracted from the count and
        // skipped below; with two pointers down and one lifting, count is 1.
        int count = currentEvent.getPointerCount() - (leaving >= 0 ? 1 : 0);
        event.setPointerCount(count);

        // i walks currentEvent's pointers and n the packed slots, which fall one behind i after
        // the skipped pointer.
        for (int i = 0, n = 0; i < currentEvent.getPointerCount(); i++) {
            if (i == leaving) {
                continue;
            }
            event.coords[2 * n] = currentEvent.getX(i);
            event.coords[2 * n + 1] = currentEvent.getY(i);
            // A pointer that is not in the start event starts where it is now.
            int startIndex = startEvent.findPointerIndex(currentEvent.getPointerId(i));
            // findPointerIndex gives -1 for an id missing from the start event; such a pointer
            // starts at its current spot and adds no movement.
            event.startCoords[2 * n] = startIndex >= 0 ? startEvent.getX(startIndex) : currentEvent.getX(i);
            event.startCoords[2 * n + 1] = startIndex >= 0 ? startEvent.getY(startIndex) : currentEvent.getY(i);
            n++;
        }

        // Copies only the 2 * count live values; the transform then maps count points in place.
        System.arraycopy(event.coords, 0, event.positions, 0, 2 * count);
        System.arraycopy(event.startCoords, 0, event.startPositions, 0, 2 * count);
        // Without a transform, positions are view coordinates.
        if (transform != null) {
            transform.mapPoints(event.positions, 0, event.positions, 0, count);
            transform.mapPoints(event.startPositions, 0, event.startPositions, 0, count);
        }
        return event;
    }

    /**
     * Returns a free pooled instance if there is one, else a new one; only the poll is locked, and
     * the instance is used outside the lock.
     */
    private static GestureEvent take() {
        GestureEvent event;
        synchronized (pool) {
            event = pool.poll();
        }
        return event != null ? event : new GestureEvent();
    }

    private void setPointerCount(int count) {
        pointerCount = count;
        // Grows all four arrays together so they always share a length. They never shrink, and old
        // values are not carried over, since every caller overwrites the live range.
        if (coords.length < 2 * count) {
            coords = new float[2 * count];
            startCoords = new float[2 * count];
            positions = new float[2 * count];
            startPositions = new float[2 * count];
        }
    }

    /**
     * Hands the event back to the pool. It must not be used afterwards.
     */
    public void recycle() {
        // The start copy is recycled here, so one obtained from getStartEvent must not be used
        // after its owner is recycled.
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        // Cleared here because obtain does not touch it, so the next user starts without a fixed
        // centre.
        hasFixedPoint = false;
        synchronized (pool) {
            pool.push(this);
        }
    }

    /**
     * @return true on the first event of a gesture or of a new set of pointers
     */
    public boolean isStart() {
        // ACTION_POINTER_UP counts as a start because the remaining pointers form a new set, and
        // obtain then uses the current event as the start.
        return action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    /**
     * @return true when the last pointer went up or the gesture was cancelled
     */
    public boolean isEnd() {
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    /**
     * @return the masked MotionEvent action, as ACTION_DOWN (0) or ACTION_UP (1)
     */
    public int getAction() {
        return action;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    /**
     * @return the view coordinates of pointer i now
     */
    public float[] getCoords(int i) {
        // A new array on each call, so editing it does not change the event.
        return new float[]{coords[2 * i], coords[2 * i + 1]};
    }

    /**
     * @return the transformed position of pointer i now
     */
    public float[] getPosition(int i) {
        return new float[]{positions[2 * i], positions[2 * i + 1]};
    }

    /**
     * @return a pooled copy of this event in view coordinates, to be recycled by the caller
     */
    public GestureEvent getPointer() {
        GestureEvent pointer = take();
        // The copy's positions equal its coords, so its deltas come out in view pixels; it also
        // starts without this event's fixed centre.
        pointer.copyUntransformed(action, coords, startCoords, pointerCount);
        return pointer;
    }

    /**
     * @return the start of the gesture in view coordinates; it belongs to this event
     */
    public GestureEvent getStartEvent() {
        if (startEvent == null) {
            startEvent = take();
            // startCoords serves as both current and start, so the start copy's deltas are all
            // zero. Its pointer count is this event's, including pointers that joined later, at
            // their current spot.
            startEvent.copyUntransformed(startAction, startCoords, startCoords, pointerCount);
        }
        return startEvent;
    }

    /**
     * Gives start and current the same action and copies view coordinates into the transformed
     * arrays too, as if the transform were the identity.
     */
    private void copyUntransformed(int action, float[] coords, float[] startCoords, int count) {
        this.action = action;
        this.startAction = action;
        setPointerCount(count);
        System.arraycopy(coords, 0, this.coords, 0, 2 * count);
        System.arraycopy(coords, 0, this.positions, 0, 2 * count);
        System.arraycopy(startCoords, 0, this.startCoords, 0, 2 * count);
        System.arraycopy(startCoords, 0, this.startPositions, 0, 2 * count);
    }

    /**
     * Same as {@link #setFixedCenter(float, float)}.
     */
    public void setPoint(float x, float y) {
        setFixedCenter(x, y);
    }

    /**
     * Fixes the centre of the gesture at (x, y), in transformed coordinates: the translation is
     * then 0, and scale, angle and distance are measured from this point to the first pointer, so
     * a one-finger drag scales and rotates about it.
     */
    public void setFixedCenter(float x, float y) {
        hasFixedPoint = true;
        fixedX = x;
        fixedY = y;
    }

    /**
     * @return the pooled delta from the start to now, to be recycled by the caller
     */
    public Delta getDelta() {
        float[] diff = computeDiff();
        Delta delta = Delta.take();
        delta.xDiff = diff[0];
        delta.yDiff = diff[1];
        delta.scale = diff[2];
        delta.angleDiff = diff[3];
        // Positive when the pointers moved apart or away from the fixed point; 0 for one pointer
        // without a fixed centre, whose distances stay 0.
        delta.distanceDiff = diff[5] - diff[4];
        // With zero pointers these four fields fall back to 0, in line with computeDiff's identity
        // result.
        delta.firstX = pointerCount > 0 ? startPositions[0] : 0;
        delta.firstY = pointerCount > 0 ? startPositions[1] : 0;
        delta.secondX = pointerCount > 0 ? positions[0] : 0;
        delta.secondY = pointerCount > 0 ? positions[1] : 0;
        return delta;
    }

    /**
     * @return the pooled transformation from the start to now, to be recycled by the caller
     */
    public TransformDiff obtainTransformDiff() {
        float[] diff = computeDiff();
        TransformDiff transformDiff = TransformDiff.take();
        transformDiff.xDiff = diff[0];
        transformDiff.yDiff = diff[1];
        transformDiff.scale = diff[2];
        transformDiff.angleDiff = diff[3];
        transformDiff.distance = diff[5];
        return transformDiff;
    }

    /**
     * @return {xDiff, yDiff, scale, angleDiff, start distance, distance}. With a fixed point the
     * distances and angles are those of the first pointer from it; otherwise those of the line
     * from the first to the second pointer, and the translation is that of the pointers' centre.
     */
    private float[] computeDiff() {
        // Starts as the identity: no move, scale 1, no turn, zero distances.
        float[] diff = {0, 0, 1, 0, 0, 0};
        if (pointerCount == 0) {
            return diff;
        }
        float startX = startPositions[0];
        float startY = startPositions[1];
        float x = positions[0];
        float y = positions[1];
        float startVectorX, startVectorY, vectorX, vectorY;
        // A fixed centre takes precedence over a second pointer, so extra fingers are ignored and
        // translation stays 0.
        if (hasFixedPoint) {
            startVectorX = startX - fixedX;
            startVectorY = startY - fixedY;
            vectorX = x - fixedX;
            vectorY = y - fixedY;
        } else if (pointerCount >= 2) {
            startVectorX = startPositions[2] - startX;
            startVectorY = startPositions[3] - startY;
            vectorX = positions[2] - x;
            vectorY = positions[3] - y;
            // Translation follows the midpoint of the first two pointers, and a third pointer is
            // ignored. Example: pointers (0, 0) and (100, 0) moving to (10, 0) and (110, 0) give
            // xDiff 10.
            diff[0] = (x + positions[2]) / 2f - (startX + startPositions[2]) / 2f;
            diff[1] = (y + positions[3]) / 2f - (startY + startPositions[3]) / 2f;
        } else {
            // A lone pointer only moves; returning here leaves scale 1, angle 0 and both distances
            // 0.
            diff[0] = x - startX;
            diff[1] = y - startY;
            return diff;
        }
        float startDistance = (float) Math.hypot(startVectorX, startVectorY);
        float distance = (float) Math.hypot(vectorX, vectorY);
        // A start distance of 0, from two pointers on one spot or a pointer on the fixed centre,
        // gives scale 1 instead of a division by zero. Example: 100 growing to 150 gives 1.5.
        diff[2] = startDistance > 0 ? distance / startDistance : 1;
        // atan2 differences span (-360, 360) degrees and Java's % keeps the sign, so the branches
        // below fold the angle into (-180, 180]. Example: 170 turning to -170 gives -340, raised
        // to 20.
        double angle = Math.toDegrees(Math.atan2(vectorY, vectorX) - Math.atan2(startVectorY, startVectorX)) % 360;
        if (angle > 180) {
            angle -= 360;
        } else if (angle <= -180) {
            angle += 360;
        }
        diff[3] = (float) angle;
        diff[4] = startDistance;
        diff[5] = distance;
        return diff;
    }

    /**
     * @return the distance between the points (x, y) a and b
     */
    public static float distanceBetween(float[] a, float[] b) {
        return distanceBetween(a[0], a[1], b[0], b[1]);
    }

    public static float distanceBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * @return the snap zone in degrees: the angle a pointer at the given distance from the centre
     * turns while moving limit * uiScale pixels. 0 without a distance (nothing turns).
     * Example: distance 300, limit 14, uiScale 3 gives about 8 degrees.
     */
    public static float calculateSnapThreshold(float distance, float limit, float uiScale) {
        if (distance <= 0) {
            return 0;
        }
        // limit * uiScale over the radius is the turn in radians for that arc length, converted
        // here to degrees.
        return (float) Math.toDegrees(limit * uiScale / distance);
    }

    /**
     * Snaps the value a gesture starts with, by the rule of {@link #snapToSteps(float, float[], float)},
     * so that the gesture's deltas build on a snapped value.
     */
    public static float snapInitialToSteps(float value, float[] steps, float threshold) {
        return snapToSteps(value, steps, threshold);
    }

    /**
     * @return the nearest step if it is closer than the threshold, else the value. Example: steps
     * 0, 90, 180 and threshold 5 give 90 for 93 and 80 for 80.
     */
    public static float snapToSteps(float value, float[] steps, float threshold) {
        float result = value;
        // Starts at the threshold, so only a step strictly closer than it can win; a threshold of
        // 0 never snaps.
        float nearest = threshold;
        for (float step : steps) {
            float distance = Math.abs(value - step);
            // The strict comparison keeps the earlier step on a tie: steps 0 and 90, threshold 50
            // and value 45 give 0.
            if (distance < nearest) {
                nearest = distance;
                result = step;
            }
        }
        return result;
    }

    /**
     * The change from the gesture's start to now; see {@link #getDelta()}.
     */
    public static class Delta {
        /**
         * Each result type has its own pool and lock, separate from GestureEvent's.
         */
        private static final ArrayDeque<Delta> pool = new ArrayDeque<>();

        /**
         * Translation of the pointers' centre (0 with a fixed centre).
         */
        public float xDiff;
        public float yDiff;
        /**
         * Current distance / start distance; 1 for one pointer without a fixed centre.
         */
        public float scale;
        /**
         * Change of the angle in degrees, in (-180, 180].
         */
        public float angleDiff;
        /**
         * Change of the distance of the first pointer from the fixed point, or of the pointers'
         * spacing.
         */
        public float distanceDiff;
        /**
         * The first pointer at the start.
         */
        public float firstX;
        public float firstY;
        /**
         * The first pointer now.
         */
        public float secondX;
        public float secondY;

        /**
         * A reused Delta keeps stale values until getDelta overwrites every field.
         */
        private static Delta take() {
            Delta delta;
            synchronized (pool) {
                delta = pool.poll();
            }
            return delta != null ? delta : new Delta();
        }

        /**
         * Hands the delta back to the pool. Its values stay until it is taken again.
         */
        public void recycle() {
            synchronized (pool) {
                pool.push(this);
            }
        }
    }

    /**
     * The transformation from the gesture's start to now; see {@link #obtainTransformDiff()}.
     */
    public static class TransformDiff {
        private static final ArrayDeque<TransformDiff> pool = new ArrayDeque<>();

        /**
         * Same meaning as in Delta: translation of the centre, ratio of distances and angle change
         * in degrees.
         */
        public float xDiff;
        public float yDiff;
        public float scale;
        public float angleDiff;
        /**
         * The current distance of the first pointer from the fixed point, or between the first two
         * pointers; 0 for one pointer without a fixed centre.
         */
        public float distance;

        /**
         * Like Delta.take; obtainTransformDiff then overwrites all five fields.
         */
        private static TransformDiff take() {
            TransformDiff diff;
            synchronized (pool) {
                diff = pool.poll();
            }
            return diff != null ? diff : new TransformDiff();
        }

        /**
         * Hands the diff back to the pool. Its values stay until it is taken again.
         */
        public void recycle() {
            synchronized (pool) {
                pool.push(this);
            }
        }
    }
}
