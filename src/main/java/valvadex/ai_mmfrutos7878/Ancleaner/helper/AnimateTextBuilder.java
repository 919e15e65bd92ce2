/*
 * Wraps a ValueAnimator that runs a long from a start value to an end value over a set time.
 * Callers fill the Builder, call build, then start. The animator never writes text itself; the
 * update listener the caller passes reads each frame's value and sets it into the view.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.helper;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView up from one value to another. Values are longs, so sizes over 2 GB stay
 * right, and the listener writes each frame's value into the view.
 */
public class AnimateTextBuilder {

    private final ValueAnimator animator;

    private AnimateTextBuilder(ValueAnimator animator) {
        this.animator = animator;
    }

    public void start() {
        animator.start();
    }

    /**
     * Called each frame with the animator; getAnimatedValue() is the current long.
     */
    public interface AnimatorUpdateListener extends ValueAnimator.AnimatorUpdateListener {
    }

    /**
     * Fields that are never set keep Java defaults: both values are 0, the duration is 0, and the
     * view and the listener are null.
     */
    public static class Builder {
        private TextView textView;
        private long fromValue;
        private long toValue;
        private long duration;
        private AnimatorUpdateListener listener;

        public Builder textView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public Builder fromValue(long fromValue) {
            this.fromValue = fromValue;
            return this;
        }

        public Builder toValue(long toValue) {
            this.toValue = toValue;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setUpdateListener(AnimatorUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public AnimateTextBuilder build() {
            // A custom evaluator over Long is used because ofInt would limit the values to the int
            // range.
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
                @Override
                public Long evaluate(float fraction, Long startValue, Long endValue) {
                    // The difference is taken in long and scaled in double, so large byte counts
                    // are not cut. For example, going from 0 to 3221225472 at fraction 0.5 gives
                    // 1610612736.
                    return startValue + (long) (fraction * (double) (endValue - startValue));
                }
            }, fromValue, toValue);
            animator.setTarget(textView);
            animator.setDuration(duration);
            animator.addUpdateListener(listener);
            return new AnimateTextBuilder(animator);
        }
    }
}
