/*
 * Hosts a vertical ViewPager2 of MediaChildAdFragment pages built from a list passed in the
 * arguments, opening at a given position. It adds swipe-to-refresh and set-as-desktop and
 * set-as-lock buttons that act on the page at currentIndex. Those buttons go through
 * requestDownload, which checks storage and then overlay permission before LoadingHelper
 * downloads, and they also report use to ApiClient. Pausing releases every video player; resuming
 * sets up and starts the current page's video again when it is a dynamic content page. The
 * ButterKnife bindings made in onCreateView are cleared in onDestroy.
 */
package com.jaltaren.wuyou.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.adapter.MediaAdFragmentAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;

import app.data.remote.api.ApiClient;
import app.wallpaper.core.helper.LoadingHelper;
import app.wallpaper.core.listener.MediaPageChangeCallback;
import app.wallpaper.core.listener.MediaRefreshListener;
import app.wallpaper.core.util.ToastUtil;

import java.util.ArrayList;

public class MediaFragment extends Fragment {

    /**
     * MediaChildAdFragment uses this code too, so both fragments recognise the same
     * storage-permission result.
     */
    public static final int permissionRequestCode = 0;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int type;
    public int categoryId;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.root)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;
    public MediaAdFragmentAdapter adapter;
    /**
     * Index into mediaList of the page the buttons act on; it starts at the "position" argument
     * and must be inside the list when a button is tapped.
     */
    public int currentIndex = 0;
    public boolean loaded = false;
    /**
     * Stays -1 when no "page" argument is given.
     */
    public int page = -1;
    public int offset = 0;
    public Unbinder unbinder;

    @OnClick({R.id.rl_setDesktop, R.id.rl_setLock})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_setDesktop:
                // Desktop passes action 2 and lock passes 3; use is reported right after the
                // request, whether or not the permissions allow the download to start.
                requestDownload(mediaList.get(currentIndex), 2, type);
                // type is sent as text, so type 1 becomes "1".
                ApiClient.reportUse(type + "", mediaList.get(currentIndex).getId());
                break;
            case R.id.rl_setLock:
                requestDownload(mediaList.get(currentIndex), 3, type);
                ApiClient.reportUse(type + "", mediaList.get(currentIndex).getId());
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same checks in the same order as MediaChildAdFragment.requestDownload. The storage
     * request is made by this fragment, so its own onRequestPermissionsResult receives the answer.
     */
    public final void requestDownload(MediaDetailsInfo info, int action, int type) {
        boolean hasOverlayPermission = ToastUtil.hasOverlayPermission(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                    permissionRequestCode
            );
        } else if (!hasOverlayPermission) {
            Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
            ToastUtil.requestOverlayPermission(getActivity(), 1001);
        } else {
            new LoadingHelper(getActivity()).download(info.getId(), info.getImgUrl(), action, type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.media_fragment, null);
        // Binding runs first because the swipe layout and pager it fills are used a few lines
        // below.
        unbinder = ButterKnife.bind(this, root);
        if (getArguments() != null) {
            // The casts unbox, so a missing "type" or "position" argument throws; "page" defaults
            // to -1 and "categoryId" to 0.
            type = (int) getArguments().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getArguments().get("list");
            currentIndex = (int) getArguments().get("position");
            page = getArguments().getInt("page", -1);
            categoryId = getArguments().getInt("categoryId");
        }

        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));

        adapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, type);
        // Keeps three pages on each side of the current one alive, so neighbouring children and
        // their players or ads are not rebuilt on every swipe.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setAdapter(adapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new MediaPageChangeCallback(this));
        // Called after setAdapter so the item exists; false jumps to it without a scroll
        // animation.
        viewPager2.setCurrentItem(currentIndex, false);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // restart the video of the page currently shown
        if (adapter.fragmentMap.containsKey(currentIndex) && adapter.fragmentMap.get(currentIndex) != null) {
            MediaChildAdFragment fragment = adapter.fragmentMap.get(currentIndex);
            MediaDetailsInfo info = fragment.mediaInfo;
            // Only content pages (layout type 0) of the dynamic type 0 have a player, and a
            // child's rootView is null until it has built its view.
            if (info != null && fragment.rootView != null && info.getLayoutType() == 0 && fragment.type == 0) {
                ((MyVideoPlayer) fragment.findView(R.id.videoPlayer)).setUp(fragment.mediaInfo.getMovUrl(), fragment.mediaInfo.getTitle(), 0);
                ((MyVideoPlayer) fragment.findView(R.id.videoPlayer)).startVideo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only the first result, which is for WRITE_EXTERNAL_STORAGE, decides; on denial the
            // app's settings page is opened.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                boolean hasOverlayPermission = ToastUtil.hasOverlayPermission(getActivity());
                if (!hasOverlayPermission) {
                    Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    // The overlay request here uses code 0, while requestDownload uses 1001.
                    ToastUtil.requestOverlayPermission(getActivity(), 0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video player, including those on offscreen pages.
        Jzvd.releaseAllVideos();
    }
}
