/*
 * Receives requestUserInfo's answer on the main thread for the Mine tab.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.UserInfo;
import com.jaltaren.wuyou.fragment.MineFragment;

import app.network.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * Keeps the user the backend answered and shows it on the Mine tab.
 */
public class UserInfoCallback implements RequestCallback {
    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String msg, String data) {
        // An error only shows the backend's msg, and the stored user stays as it was.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The user is stored globally first, so callers of getUserInfo see the new user as well.
        MyApplication.setUserInfo((UserInfo) data);
        fragment.updateVipUi();
    }
}
