/*
 * Builds the greeting as a plain TextView in code, then fades it from transparent to opaque over
 * 800 ms once its view exists. The animation is kept in a field, and its end is handled by
 * HomeAnimationListener, which is given this fragment.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltaren.wuyou.R;

import app.listener.HomeAnimationListener;

/**
 * The Home tab's greeting, faded in once; animShown flips each time the animation ends.
 */
public class HomeChildFragment extends Fragment {
    public boolean animShown = false;
    public Animation animation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(R.string.home_greeting);
        // setPadding takes pixels: 24 on the left and right, 12 on top and bottom.
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the view is created, so a recreated view fades in again.
        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(800);
        animation.setAnimationListener(new HomeAnimationListener(this));
        view.startAnimation(animation);
    }
}
