/*
 * Touch handler that lets the user drag, pinch-zoom and rotate an ImageView by editing a
 * transformation matrix and applying it to the view after each event. One finger down starts a
 * drag from a snapshot of the matrix. A second finger switches to zoom, which scales around the
 * fingers' midpoint and rotates around the view's centre. The two matrices are static, so every
 * instance reads and edits the same transform. Lifting any finger ends the gesture until the next
 * first-finger touch. The view's scale type must be MATRIX for the matrix to show.
 */
package app.main;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTouchListener implements View.OnTouchListener {
    /**
     * savedMatrix is a snapshot taken when a gesture starts. Each move rebuilds currentMatrix from
     * that snapshot, so drag and scale do not pile up across move events.
     */
    public static Matrix currentMatrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();
    /**
     * mode is 0 when idle, MODE_DRAG while one finger drags and MODE_ZOOM while two fingers zoom.
     */
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Filled on the second finger down in the order x0, x1, y0, y1, and replaced with zeros when a
     * finger lifts; it is read only through getLastEvent.
     */
    public float[] lastEvent;
    public PointF midPoint = new PointF();
    public int mode = 0;
    /**
     * Finger spacing at the second finger down. The zoom factor is the current spacing divided by
     * this value.
     */
    public float oldDistance = 1.0f;
    public PointF startPoint = new PointF();
    /**
     * Angle between the two fingers at the second finger down; each move rotates by the change
     * from this angle.
     */
    public float startAngle;

    public ImageTouchListener(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Leftover of debug logging: the event data is read but not used.
    public final void dumpEvent(MotionEvent motionEvent) {
        try {
            String actionName = (new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"})[motionEvent.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = motionEvent.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                motionEvent.getPointerId(i);
                motionEvent.getX(i);
                motionEvent.getY(i);
                motionEvent.getPointerCount();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("Touch - dumpEvent", e.getLocalizedMessage());
        }
    }

    /**
     * Throws instead of returning null when no event has assigned the array yet.
     */
    public final float[] getLastEvent() {
        float[] lastEvent = this.lastEvent;
        if (lastEvent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
            throw null;
        }
        return lastEvent;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180. For
     * example, pointer 0 at (100, 200) and pointer 1 at (100, 100) give atan2(100, 0), which is
     * 90.
     */
    public final float rotation(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            ImageView imageView = (ImageView) view;
            dumpEvent(motionEvent);
            // ACTION_MASK strips the pointer-index bits, so a second finger reports
            // ACTION_POINTER_DOWN no matter which index it has.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action != MotionEvent.ACTION_POINTER_DOWN) {
                            if (action == MotionEvent.ACTION_POINTER_UP) {
                                this.lastEvent = new float[4];
                                // With mode at 0, later moves change nothing until a new
                                // ACTION_DOWN starts a fresh drag.
                                this.mode = 0;
                            }
                        } else {
                            float spacing = spacing(motionEvent);
                            this.oldDistance = spacing;
                            // Fingers closer than 10 px do not start a zoom, and mode keeps its
                            // previous value. Otherwise the snapshot and the midpoint pivot are
                            // taken here.
                            if (spacing > 10.0f) {
                                savedMatrix.set(currentMatrix);
                                PointF pointF = this.midPoint;
                                float x = motionEvent.getX(0);
                                float x2 = motionEvent.getX(1) + x;
                                float y = motionEvent.getY(0);
                                pointF.set(x2 / 2.0f, (motionEvent.getY(1) + y) / 2.0f);
                                this.mode = MODE_ZOOM;
                            }
                            this.lastEvent = new float[4];
                            getLastEvent()[0] = motionEvent.getX(0);
                            getLastEvent()[1] = motionEvent.getX(1);
                            getLastEvent()[2] = motionEvent.getY(0);
                            getLastEvent()[3] = motionEvent.getY(1);
                            // The starting angle is recorded even when the spacing was too small
                            // to start a zoom.
                            this.startAngle = rotation(motionEvent);
                        }
                    } else {
                        int i = this.mode;
                        if (i == MODE_DRAG) {
                            currentMatrix.set(savedMatrix);
                            // Translates by how far the first pointer has moved since ACTION_DOWN.
                            // For example, down at (10, 10) and a move to (40, 30) shift the image
                            // by (30, 20).
                            currentMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                        } else if (i == MODE_ZOOM) {
                            float spacing2 = spacing(motionEvent);
                            if (spacing2 > 10.0f) {
                                currentMatrix.set(savedMatrix);
                                // The factor is measured against the spacing at the second finger
                                // down. For example, 50 px then 100 px gives 2, applied about the
                                // saved midpoint.
                                float f = spacing2 / this.oldDistance;
                                currentMatrix.postScale(f, f, this.midPoint.x, this.midPoint.y);
                            }
                            getLastEvent();
                            // The rotation change is applied about the view's centre, found with
                            // integer division, and comes after the scale on each move.
                            currentMatrix.postRotate(rotation(motionEvent) - this.startAngle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                        }
                    }
                } else {
                    this.lastEvent = new float[4];
                    this.mode = 0;
                }
            } else {
                savedMatrix.set(currentMatrix);
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.mode = MODE_DRAG;
            }
            // The matrix is pushed to the view on every event, including events that change
            // nothing.
            imageView.setImageMatrix(currentMatrix);
        } catch (Exception e) {
            // Any exception, such as the view not being an ImageView or a second pointer being
            // missing, is reported, and the event is still consumed.
            new ErrorReportTask().execute("Touch - onTouch", e.getLocalizedMessage());
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * Straight-line distance between the first two pointers; for example, (0, 0) and (30, 40) give
     * 50.
     */
    public final float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((y * y) + (x * x));
    }
}
