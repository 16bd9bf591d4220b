/*
 * Shows one page of a vertical media feed. The page is either a wallpaper item (video or still
 * image, with author, title, like state and action buttons) or, when the item's layout type is
 * non-zero, a native ad loaded into a frame. The item, page position and mode come from fragment
 * arguments read in onCreateView. Button taps go through ChildClickListener, which either toggles
 * the like through ApiClient or calls requestDownload; requestDownload checks storage permission,
 * then overlay permission, then starts the download. The video player is released when the view is
 * destroyed, and the native ad when the fragment is destroyed.
 */
package com.jaltaren.wuyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.data.remote.api.ApiClient;
import app.wallpaper.core.helper.AdLoader;
import app.wallpaper.core.helper.LoadingHelper;
import app.wallpaper.core.helper.NativeAdHolder;
import app.wallpaper.core.listener.LikeCallback;
import app.wallpaper.core.util.ToastUtil;

public class MediaChildAdFragment extends Fragment {
    public View rootView;
    public Context context;
    public MediaDetailsInfo mediaInfo;
    /**
     * Zero selects the dynamic video layout; any other value selects the static image layout.
     */
    public int type = 0;
    public int position = 0;
    /**
     * Comes from the arguments and names the page that should start playing at once; -1 means
     * none.
     */
    public int currentPosition = -1;
    public MyVideoPlayer videoPlayer;

    /**
     * Both are set only for ad pages; on content pages they stay null.
     */
    public NativeAdHolder adHolder;
    public AdLoader adLoader;

    /**
     * The checks run in a fixed order and only the first failing one acts. On API 23 and later, a
     * missing read or write storage permission triggers a request with MediaFragment's code, and
     * the answer arrives in this fragment's onRequestPermissionsResult. Otherwise a missing
     * overlay permission shows a toast and asks for it with code 1001. Only with both permissions
     * does LoadingHelper download the item's id and image URL with the given action and type.
     */
    public static void requestDownload(MediaChildAdFragment f, MediaDetailsInfo info, int action, int type) {
        boolean hasOverlayPermission = ToastUtil.hasOverlayPermission(f.getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (f.getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED || f.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED)) {
            f.requestPermissions(
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                    MediaFragment.permissionRequestCode
            );
        } else if (!hasOverlayPermission) {
            Toast.makeText(f.getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
            ToastUtil.requestOverlayPermission(f.getActivity(), 1001);
        } else {
            new LoadingHelper(f.getActivity()).download(info.getId(), info.getImgUrl(), action, type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults, but mediaInfo stays null and
        // getLayoutType below then throws, so a "data" argument is required.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            position = getArguments().getInt("position");
            currentPosition = getArguments().getInt("currentPosition", -1);
        }
        // Inflated with a null parent, so the root's layout params from XML are not resolved
        // against the container.
        rootView = inflater.inflate(type == 0 ? R.layout.media_child_fragment : R.layout.media_child_static_fragment, null);
        context = getActivity();

        // Layout type 0 is a content page; any other value turns the page into an ad slot.
        if (mediaInfo.getLayoutType() == 0) {
            // The ad frame is hidden on content pages so it does not cover the media.
            findView(com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.GONE);
            // 动态 video
            if (type == 0) {
                videoPlayer = (MyVideoPlayer) findView(R.id.videoPlayer);
                // The cover image shows until playback starts; only the page whose position equals
                // currentPosition starts playing here.
                videoPlayer.setCoverImageUrl(mediaInfo.getVisitUrl());
                if (currentPosition == position) {
                    videoPlayer.setUp(mediaInfo.getMovUrl(), mediaInfo.getTitle(), 0);
                    videoPlayer.startVideo();
                    // Cleared so the field no longer marks this page for autoplay;
                    // MediaFragment.onResume sets up and starts the current page's video on its
                    // own.
                    currentPosition = -1;
                }
            } else {
                ToastUtil.loadImage(context, mediaInfo.getImgUrl(), (ImageView) findView(R.id.iv_pic));
            }

            if (!TextUtils.isEmpty(mediaInfo.getAuthorName())) {
                // For an author name of "abc" the label reads "@abc"; an empty or null name leaves
                // the layout's text unchanged.
                String author = "@" + mediaInfo.getAuthorName();
                if (!TextUtils.isEmpty(author)) {
                    ((TextView) rootView.findViewById(R.id.tv_author)).setText(author);
                }
            }

            if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
                // The title follows the same pattern, so "sunset" becomes "#sunset".
                String title = "#" + mediaInfo.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
                }
            }

            // The selected state mirrors the item's like flag as it is when the view is created.
            findView(R.id.img_like).setSelected(mediaInfo.isLike());

            // Only these three buttons get a listener in this method.
            bindClick(R.id.iv_comment);
            bindClick(R.id.iv_like);
            bindClick(R.id.iv_down);
        } else {
            findView(com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.VISIBLE);

            adLoader = new AdLoader(context);
            // The returned holder keeps the native ad so that onDestroy can destroy it.
            adHolder = adLoader.loadAd((FrameLayout) findView(com.svkj.weatherlib.R.id.frameLayout), mediaInfo.getmAdId());
        }
        return rootView;
    }

    /**
     * An inner, non-static class, so each tap reads the current mediaInfo and type of its own
     * fragment.
     */
    public class ChildClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_set_lock:
                    // Each button passes its own action code: 3 here, 2 for desktop, 5 for
                    // download and 4 for comment; LoadingHelper decides what each code does.
                    requestDownload(MediaChildAdFragment.this, mediaInfo, 3, type);
                    break;
                case R.id.tv_set_desktop:
                    requestDownload(MediaChildAdFragment.this, mediaInfo, 2, type);
                    break;
                case R.id.iv_like:
                    // Sends the inverse of the current like flag, so a liked item is sent as
                    // false; LikeCallback is given this fragment.
                    ApiClient.like(mediaInfo.getId(), !mediaInfo.isLike(), type, new LikeCallback(MediaChildAdFragment.this));
                    break;
                case R.id.iv_down:
                    requestDownload(MediaChildAdFragment.this, mediaInfo, 5, type);
                    break;
                case R.id.iv_comment:
                    requestDownload(MediaChildAdFragment.this, mediaInfo, 4, type);
                    break;
                default:
                    break;
            }
        }
    }

    public void bindClick(int id) {
        // Each call creates a new listener; the id must exist in rootView, or findViewById returns
        // null and setOnClickListener throws.
        rootView.findViewById(id).setOnClickListener(new ChildClickListener());
    }

    public final View findView(int id) {
        // Valid only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the storage request code that both this fragment and MediaFragment use.
        if (requestCode == MediaFragment.permissionRequestCode) {
            // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE because
            // that permission is listed first in the request. An empty result array goes to the
            // else branch.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                // On denial, this app's system details page is opened so the user can grant
                // storage there.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                boolean hasOverlayPermission = ToastUtil.hasOverlayPermission(getActivity());
                if (!hasOverlayPermission) {
                    Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    // This overlay request uses code 0, not the 1001 used in requestDownload.
                    ToastUtil.requestOverlayPermission(getActivity(), 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // videoPlayer is null on image and ad pages, and mediaInterface is null when no playback
        // engine was created, so both are checked before release.
        if (videoPlayer != null && videoPlayer.mediaInterface != null) {
            videoPlayer.mediaInterface.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the loader reference is dropped; the ad itself is destroyed through the holder
        // below.
        if (adLoader != null) {
            adLoader = null;
        }

        if (adHolder != null) {
            TTNativeAd ad = adHolder.nativeAd;
            if (ad != null) {
                // The ad is destroyed here rather than in onDestroyView, which ties its life to
                // the fragment instead of to its view.
                ad.destroy();
            }
            adHolder = null;
        }
    }
}
