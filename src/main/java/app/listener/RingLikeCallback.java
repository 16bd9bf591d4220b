/*
 * Handles the result of a like request for one ring item: an error only shows a failure toast,
 * while success shows a success toast, flips that item's like flag in the adapter data and redraws
 * just that position.
 */
package app.listener;

import com.jaltaren.wuyou.fragment.RingChildFragment;

import app.network.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class RingLikeCallback implements RequestCallback {
    public final RingChildFragment fragment;
    public final int position;

    public RingLikeCallback(RingChildFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtil.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showToast("操作成功！");
        // position is the index captured when the request was made; whatever item sits there when
        // the response arrives is flipped.
        this.fragment.adapter.data.get(position).setLike(!this.fragment.adapter.data.get(position).isLike());
        this.fragment.adapter.notifyItemChanged(position);
    }
}
