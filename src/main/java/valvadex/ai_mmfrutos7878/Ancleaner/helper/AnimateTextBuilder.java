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

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    public static class Builder {
        private TextView textView;
        private long fromValue;
        private long toValue;
        private long duration;
        private AnimatorUpdateListener listener;

        public Builder oF(TextView textView) {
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

        public Builder setConnectionCallbacks(AnimatorUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public AnimateTextBuilder build() {
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
                @Override
                public Long evaluate(float fraction, Long startValue, Long endValue) {
                    return startValue + (long) (fraction * (double) (endValue - startValue));
                }
            }, fromValue, toValue);
            animator.setTarget(textView);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    listener.onAnimationUpdate(animation);
                }
            });
            return new AnimateTextBuilder(animator);
        }
    }
}
