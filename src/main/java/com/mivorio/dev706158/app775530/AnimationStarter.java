/*
 * A Runnable that starts a stored animation on a view when it runs.
 */
package com.mivorio.dev706158.app775530;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    /**
     * The view is held weakly, so a task still waiting to run does not keep the view alive.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;
    public AnimationStarter(final View view, final Animation animation) {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }
    @Override
    public void run() {
        final View view = viewRef.get();
        // The start is skipped if the view was collected, the animation is null, or the view is
        // GONE.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
