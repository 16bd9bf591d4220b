/*
 * Shows the backend's ringtones in a one-column list and acts as the callback of the dialog that a
 * tap opens. loadRings runs when the view is built and on each pull-to-refresh; success replaces
 * the adapter's list, and either result stops the refresh spinner. The dialog then calls back
 * onLike, which requests the opposite like state for that ringtone. It can instead call onSetRing,
 * which checks the write-settings permission, downloads the file and makes it the default
 * ringtone.
 */
package com.jaltaren.wuyou.fragment;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MusicBean;
import com.jaltaren.wuyou.dialog.RingSettingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback.RingSettingCallback;
import app.data.remote.api.ApiClient;
import app.dialog.DownloadDialog;
import app.listener.RingLikeCallback;
import app.network.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * The Ring tab: the backend's ringtones; a tap opens the setting dialog for that ringtone.
 */
public class RingChildFragment extends Fragment implements RingSettingCallback {
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created with the fragment, not with the view, so the adapter and its list survive a
     * recreated view.
     */
    public BaseQuickAdapter<MusicBean> adapter = new BaseQuickAdapter<MusicBean>(R.layout.tablayout_item_category, new ArrayList<MusicBean>()) {
        @Override
        protected void convert(View itemView, MusicBean item) {
            TextView name = itemView.findViewById(R.id.tv);
            name.setText(item.getName());
            // The selected state marks a liked ringtone.
            name.setSelected(item.isLike());
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_child, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RingSettingDialog dialog = new RingSettingDialog();
                // The listener's own adapter parameter hides the field, hence the qualified name;
                // the bean is the one at the tapped position.
                dialog.musicBean = RingChildFragment.this.adapter.data.get(position);
                dialog.callback = RingChildFragment.this;
                dialog.show(getChildFragmentManager(), "ring");
            }
        };
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRings();
            }
        });
        loadRings();
        return view;
    }

    public void loadRings() {
        ApiClient.getRingList(new RequestCallback() {
            @Override
            public void onError(String code, String msg, String data) {
                // The spinner is stopped on both paths, so a failed refresh does not keep
                // spinning.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked, so data must be a List<MusicBean>; setNewData swaps in
                // that list and clears the adapter's loading flag.
                adapter.setNewData((List<MusicBean>) data);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLike(MusicBean musicBean) {
        // MusicBean does not override equals, so indexOf matches only the same object and gives -1
        // once a refresh has replaced the list.
        ApiClient.likeRing(musicBean.getId(), !musicBean.isLike(), new RingLikeCallback(this, adapter.data.indexOf(musicBean)));
    }

    /**
     * Setting the default ringtone needs the settings permission; without it the system screen
     * that grants it opens instead.
     */
    @Override
    public void onSetRing(MusicBean musicBean) {
        if (!Settings.System.canWrite(requireContext())) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + requireContext().getPackageName())));
            // Returning here leaves the ringtone unset; the user has to choose it again after
            // granting the permission.
            return;
        }
        new DownloadDialog(requireActivity(), musicBean.getUrl(), new DownloadDialog.DownloadCallback() {
            @Override
            public void onDownloaded(String path) {
                // requireContext throws if the fragment is no longer attached when the download
                // ends.
                RingtoneManager.setActualDefaultRingtoneUri(requireContext(), RingtoneManager.TYPE_RINGTONE, Uri.fromFile(new File(path)));
                ToastUtil.showToast("铃声设置成功");
            }

            @Override
            public void error(String msg) {
                // The download's own message follows the failure text.
                ToastUtil.showToast("下载失败：" + msg);
            }
        });
    }
}
