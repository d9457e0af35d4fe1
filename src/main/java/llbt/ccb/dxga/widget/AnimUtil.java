/*
 * Wraps one linear float ValueAnimator. setValueAnimator creates it, the add methods attach
 * listeners to it, and startAnimator runs it.
 */
package llbt.ccb.dxga.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * ValueAnimator 的简单封装，弹窗背景渐变用
 */
public class AnimUtil {

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    private ValueAnimator valueAnimator;

    public void setValueAnimator(float from, float to, long duration) {
        // Each call creates a new animator, and listeners added earlier stay on the old one, so
        // add listeners after this call.
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
    }

    public void addUpdateListener(final UpdateListener updateListener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because the animator is built with ofFloat.
                updateListener.progress((float) animation.getAnimatedValue());
            }
        });
    }

    public void addEndListner(final EndListener endListener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        // Without setValueAnimator nothing starts. The add methods have no such check and also
        // need setValueAnimator to run first.
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}
