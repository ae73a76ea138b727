package chart.listener;

import android.animation.ValueAnimator;

/**
 * Simple class that holds a reference to a ValueAnimator.AnimatorUpdateListener.
 */
public class ListenerHolder {

    public ValueAnimator.AnimatorUpdateListener listener;

    /**
     * Stores the listener as given; null is kept as is.
     */
    public ListenerHolder(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }


}
