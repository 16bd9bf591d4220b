/*
 * Shows the profile tab: avatar, nickname, membership badge or upgrade entry, a push toggle, and
 * menu rows that open other screens. User info comes from the copy cached in MyApplication; when
 * none is cached, it comes from ApiClient.requestUserInfo with UserInfoCallback. An
 * EB_UpdateUserInfo event on the EventBus triggers the same request again. updateVipUi turns the
 * cached info into the header and badge state, and clickMenu routes menu taps but ignores them
 * until user info is cached.
 */
package com.jaltaren.wuyou.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.activity.ContactUsActivity;
import com.jaltaren.wuyou.activity.LoginByWxActivity;
import com.jaltaren.wuyou.activity.MyCollectActivity;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.jaltaren.wuyou.activity.SuggestionActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.jaltaren.wuyou.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import app.data.remote.api.ApiClient;
import app.listener.PushToggleListener;
import app.wallpaper.core.listener.UserInfoCallback;
import app.wallpaper.core.util.ToastUtil;
import app.wallpaper.core.util.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment {
    @BindView(R.id.img_vip)
    public ImageView img_vip;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_push)
    public View tv_push;
    @BindView(R.id.img_vip_group)
    public View img_vip_group;

    public Unbinder unbinder;
    /**
     * Set only when the settings screen is opened, so the 1.5 second guard in clickMenu applies
     * only after that.
     */
    public long lastClickTime = 0;
    /**
     * PushToggleListener is given this fragment and works from this flag.
     */
    public boolean pushEnabled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered with the first view and unregistered in onDestroy, so events arrive while the
        // fragment exists; a view made again on the same fragment keeps that registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (MyApplication.getUserInfo() == null) {
            // The callback is given this fragment; updateVipUi is called directly only when the
            // info is already cached.
            ApiClient.requestUserInfo(UserHelper.getToken(getActivity()), new UserInfoCallback(this));
        } else {
            updateVipUi();
        }
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Defaults to true when "pushStatus" has never been saved.
        pushEnabled  = sharedPreferences.getBoolean("pushStatus", true);
        tv_push.setOnClickListener(new PushToggleListener(this));
        return view;
    }

    /**
     * Requires cached user info, because calling toString on a null value throws.
     */
    public final void updateVipUi() {
        UserInfo userInfo = MyApplication.getUserInfo();
        Log.d("dev", "updateVipUI: " + userInfo.toString());
        // Visitors see a login prompt and the default header image instead of an avatar and
        // nickname.
        if (userInfo.isVisitor()) {
            tv_nickName.setText("立即登录");
            img_head.setImageResource(R.drawable.default_header);
        } else {
            String iconPath = userInfo.getIconPath();
            String nickname = userInfo.getNikeName();
            ToastUtil.loadAvatar(requireContext(),iconPath,img_head);
            tv_nickName.setText(nickname);
        }
        // Only a member status of exactly "1" shows the VIP badge and hides the upgrade entry; any
        // other value, null included, does the reverse.
        if ("1".equals(userInfo.getMemberStatus())) {
            img_vip.setVisibility(View.VISIBLE);
            img_vip_group.setVisibility(View.GONE);
        } else {
            img_vip.setVisibility(View.GONE);
            img_vip_group.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_collect, R.id.rl_update_version, R.id.img_head, R.id.tv_nickName, R.id.img_vip_group, R.id.tv_invite, R.id.tv_about, R.id.tv_suggest, R.id.rl_contact, R.id.privacy})
    public void clickMenu(View view) {
        /*
         * 如果距离上次击中1.5s以内的话， 就不响应事件
         * */
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            // Example: settings opened at t = 10000 ms; a tap at 11000 is ignored (1000 < 1500),
            // while a tap at 11600 goes through.
            return;
        }
        final UserInfo userInfo = MyApplication.getUserInfo();
        if (userInfo == null) {
            // Taps made before user info is cached do nothing.
            return;
        }
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.tv_nickName:
            case R.id.privacy:
                // These three entries open login for a visitor and settings for a signed-in user.
                if (userInfo.isVisitor()) {
                    startActivity(new Intent(requireContext(), LoginByWxActivity.class));
                } else {
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.rl_collect: {
                Context activity = getActivity();
                // Passes 0 as the "index" extra.
                activity.startActivity(new Intent(activity, MyCollectActivity.class).putExtra("index", 0));
                break;
            }
            case R.id.img_vip_group:
                UserHelper.openVip(getActivity(), 2);
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.tv_about:
                WebViewActivity.start(getActivity(), 0);
                break;
            case R.id.rl_contact:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.rl_update_version:
                // The version text is fixed in the string, not read from the package.
                ToastUtil.showToast("当前为最新版本：1.0");
                break;
            case R.id.tv_invite:
                WebViewActivity.start(getActivity(), 1);
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo eb) {
        // Runs on the main thread and fetches user info again instead of reading the event's
        // contents.
        ApiClient.requestUserInfo(UserHelper.getToken(getActivity()), new UserInfoCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view bindings are cleared here, and then the EventBus registration made in
        // onCreateView is dropped.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page start with the analytics agent each time this tab resumes.
        MobclickAgent.onPageStart("MineFragment");
    }
}
