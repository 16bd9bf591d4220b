/*
 * Reacts to the answer of a like request for MediaChildAdFragment's current item.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;

import app.network.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * Answer of a page's like: on success the item's like flips and img_like shows it.
 */
public class LikeCallback implements RequestCallback {
    public final MediaChildAdFragment fragment;

    public LikeCallback(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String msg, String data) {
        // A failure leaves the local flag and the icon unchanged.
        ToastUtil.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        // The new state comes from flipping the local flag, not from the answer. It is right only
        // if the request asked for the opposite of the current state.
        fragment.mediaInfo.setLike(!fragment.mediaInfo.isLike());
        fragment.findView(R.id.img_like).setSelected(fragment.mediaInfo.isLike());
        ToastUtil.showToast(fragment.mediaInfo.isLike() ? "已喜欢" : "已取消喜欢");
    }
}
