/*
 * ConstraintLayout helper that stores a progress value and reads two boolean flags from
 * MotionHelper attributes during init. When referenced ids exist, setting progress resolves each
 * id to a view through the parent ConstraintLayout and exposes the array as childViews. Without
 * referenced ids, it walks the parent's children instead.
 */
package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.R;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import motion.TransitionCallback;

public final class ProgressMotionHelper extends ConstraintHelper implements TransitionCallback {

    public float progress;
    public View[] childViews;
    private View[] mViews;
    public boolean flagOne;
    public boolean flagZero;

    public void setProgress(float f) {
        progress = f;
        // mCount and mIds come from ConstraintHelper and hold the referenced ids. In this branch
        // the parent must be a ConstraintLayout, or the cast throws ClassCastException.
        if (mCount > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();

            // The array is reused while the count stays the same and reallocated when it changes,
            // for example from 3 ids to 4.
            if (mViews == null || mViews.length != mCount) {
                mViews = new View[mCount];
            }

            for (int i = 0; i < mCount; i++) {
                int id = mIds[i];
                mViews[i] = parent.getViewById(id);
            }

            // childViews and mViews are the same array, so the next call overwrites entries a
            // caller may still hold.
            childViews = mViews;

            for (int i = 0; i < mCount; ++i) {
                View childView = childViews[i];
            }
        } else {
            // This branch needs only a ViewGroup, because no id lookup is done.
            ViewGroup viewGroup = (ViewGroup) getParent();
            int childCount = viewGroup.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof ProgressMotionHelper) {
                }
            }
        }
    }

    @Override
    public final void onTransitionStarted() {
    }

    @Override
    public final void onTransitionCompleted() {
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void init(AttributeSet attributeSet) {
        super.init(attributeSet);

        if (attributeSet != null) {
            // Index 1 and index 0 of the styleable are the two boolean flags
            TypedArray attrs = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int N = attrs.getIndexCount();

            for(int i = 0; i < N; ++i) {
                int attr = attrs.getIndex(i);

                if (attr == 1) {
                    flagOne = attrs.getBoolean(attr, flagOne);
                } else if (attr == 0) {
                    flagZero = attrs.getBoolean(attr, flagZero);
                }
            }

            // Each flag uses its current value as the default when read. recycle must come after
            // the last read from the TypedArray.
            attrs.recycle();
        }
    }

    protected ProgressMotionHelper() {
        super(null);
    }
}
