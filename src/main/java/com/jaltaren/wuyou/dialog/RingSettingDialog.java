package com.jaltaren.wuyou.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.bean.MusicBean;

import app.callback.RingSettingCallback;
import app.dialog.RingCancelClickListener;
import app.dialog.RingCloseClickListener;
import app.dialog.RingLikeClickListener;
import app.dialog.RingSetClickListener;

/**
 * Bottom dialog bound to a MusicBean. updateLikeState does nothing until both musicBean and
 * likeView are set, so it is safe to call before the view exists; onViewCreated calls it once
 * after binding. In onStart it fills the width, wraps its height and is pinned to
 * the bottom, with the default window background replaced by a transparent one.
 */
public class RingSettingDialog extends DialogFragment {public View rootView;public View closeView;public TextView cancelView;public TextView likeView;public TextView setRingView;public RingSettingCallback callback;public MusicBean musicBean;public void updateLikeState(){if(musicBean!=null&&likeView!=null){likeView.setSelected(musicBean.isLike());if(musicBean.isLike()){likeView.setText("\u5df2\u6536\u85cf");}else{likeView.setText("\u6536\u85cf");}}}@Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){rootView=inflater.inflate(R.layout.dialog_ring_set,container,false);return rootView;}@Override public void onStart(){super.onStart();Window window=getDialog().getWindow();if(window!=null){window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));window.setGravity(Gravity.BOTTOM);window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);}}@Override public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState){super.onViewCreated(view,savedInstanceState);this.likeView=rootView.findViewById(R.id.like);this.setRingView=rootView.findViewById(R.id.video);this.cancelView=rootView.findViewById(R.id.cancel);this.closeView=rootView.findViewById(R.id.close);updateLikeState();this.likeView.setOnClickListener(new RingLikeClickListener(this));this.setRingView.setOnClickListener(new RingSetClickListener(this));this.cancelView.setOnClickListener(new RingCancelClickListener(this));this.closeView.setOnClickListener(new RingCloseClickListener(this));}}
