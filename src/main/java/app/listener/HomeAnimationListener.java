/*
 * Flips the home child fragment's animShown flag each time an animation ends, so the flag
 * alternates with each completed animation; start and repeat events are ignored. A run that never
 * reaches its end leaves the flag unchanged.
 */
package app.listener;

import android.view.animation.Animation;

import com.jaltaren.wuyou.fragment.HomeChildFragment;

public class HomeAnimationListener implements Animation.AnimationListener {
    public final HomeChildFragment fragment;

    public HomeAnimationListener(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.fragment.animShown = !this.fragment.animShown;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
