package app.callback;

import com.jaltaren.wuyou.bean.MusicBean;

/**
 * What RingSettingDialog's like and set entries ask of its host.
 */
public interface RingSettingCallback {
    void onLike(MusicBean musicBean);

    void onSetRing(MusicBean musicBean);
}
