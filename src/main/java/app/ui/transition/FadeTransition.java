/*
 * Builds alpha animators for a view that appears or disappears. Both hooks read the view's current
 * alpha, treating 0 as 1, and pass it to createFadeAnimator. That method drives a 0-to-1
 * ValueAnimator, maps each value onto an alpha range inside a fraction window, and on end puts the
 * view back at that alpha, so a later transition starts from it.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.transition.TransitionUtils;

public final class FadeTransition implements VisibilityAnimator {
    /**
     * Passed to onDisappear as the end fraction: the fade reaches 0 at this point of the run and
     * holds there, so 0.5 leaves the view invisible from halfway on.
     */
    public float endAlpha = 1.0f;

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float defaultAlpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
        return createFadeAnimator(view, 0.0f, defaultAlpha, 0.0f, 1.0f, defaultAlpha);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float defaultAlpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
        return createFadeAnimator(view, defaultAlpha, 0.0f, 0.0f, endAlpha, defaultAlpha);
    }

    public static Animator createFadeAnimator(final View view, final float startAlpha, final float endAlpha, @FloatRange final float startFraction, @FloatRange final float endFraction, final float finalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // Before startFraction the alpha stays at startAlpha and after endFraction at
                // endAlpha; between them it moves linearly, so 1 to 0 over 0 to 0.5 gives 0.5 at
                // fraction 0.25.
                view.setAlpha(TransitionUtils.lerp(startAlpha, endAlpha, startFraction, endFraction, fraction));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(finalAlpha);
            }
        });
        return animator;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }
}
