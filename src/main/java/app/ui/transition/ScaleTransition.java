/*
 * Builds scale animators for a view that appears or disappears, relative to the view's current
 * scale. Four factor fields supply the start and end factors, and reversed picks which pair each
 * hook uses. createScaleAnimator multiplies both factors by the scale it reads when called, and
 * restores that scale when the run ends.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleTransition implements VisibilityAnimator {
    public boolean enabled = true;
    public boolean reversed;
    public float scaleDown = 0.8f;
    public float defaultScale = 1.0f;
    public float scaleUp = 1.1f;
    public float scaleEnd = 1.0f;

    public ScaleTransition() {
        this(true);
    }

    /**
     * The no-argument constructor passes true, so by default appear runs defaultScale to scaleUp
     * (1.0 to 1.1) and disappear runs scaleDown to scaleEnd (0.8 to 1.0).
     */
    public ScaleTransition(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        // When enabled is false no appear animator is returned; otherwise the non-reversed path
        // runs scaleEnd to scaleDown, 1.0 to 0.8 with the defaults.
        return this.enabled ? this.reversed ? createScaleAnimator(view, this.defaultScale, this.scaleUp) : createScaleAnimator(view, this.scaleEnd, this.scaleDown) : null;
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        return this.reversed ? createScaleAnimator(view, this.scaleDown, this.scaleEnd) : createScaleAnimator(view, this.scaleUp, this.defaultScale);
    }

    public static Animator createScaleAnimator(View view, float startScale, float endScale) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        // For a view at scaleX 2 with factors 0.8 and 1.0, SCALE_X runs 1.6 to 2.0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, startScale * scaleX, endScale * scaleX), PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale * scaleY, endScale * scaleY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
            }
        });
        return animator;
    }

    public void setScaleDown(float scaleDown) {
        this.scaleDown = scaleDown;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
