/*
 * Shows the preview of the watch face held by the host W35DeviceActivity. When the button is
 * tapped, it downloads that face's bin file with Aria, waits for the download to end, and then
 * sends the file to the watch through W35OperateManager while showing progress. A single Handler
 * drives the flow: message 0 polls the download, message 1 restores the page and deletes the file
 * after a successful sync, and message 2 restores the page after a failure. The theme bean, the
 * download folder and the Aria task id are fields shared by the click path and the handler.
 * downLoadBinFile must therefore set downloadTaskId before the first message 0 arrives.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.moyoung.W35DeviceActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.moyoung.view.W35SyncFaceListener;
import com.example.bozhilun.android.view.CusScheduleView;
import com.google.gson.Gson;

import java.io.File;

/**
 * <p>
 * 设置表盘的界面
 * </p>
 */
public class W35SetFaceFragment extends LazyFragment {

    private Unbinder unbinder;
    private View setView;
    private static final String TAG = "W35SetFaceFragment";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35SetFacePreviewImg)
    ImageView w35SetFacePreviewImg;
    @BindView(R.id.w35SetFaceBtn)
    Button w35SetFaceBtn;
    @BindView(R.id.w35FaceTimeTv)
    TextView w35FaceTimeTv;
    @BindView(R.id.w35SetThemeScheduleView)
    CusScheduleView w35SetThemeScheduleView;

    //存储本地bin文件
    private String downBinUrl = null;
    /**
     * Public Download folder on external storage; it replaces the app folder as the download
     * target above API 29.
     */
    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
    /**
     * Set once by initData from the host activity; if it stays null, tapping the set button does
     * nothing.
     */
    private W35ThemeBean w35ThemeBean = null;
    /**
     * Id returned by Aria's create(); message 0 uses it to look up the download entity.
     */
    private long downloadTaskId;
    /**
     * Folder whose loose files requestPermiss deletes; it is assigned only after requestPermiss
     * has run once in onCreateView.
     */
    private String listUrl = null;


    /**
     * Takes no arguments because the face data is read from the host activity in initData, not
     * from a Bundle.
     */
    public static W35SetFaceFragment getInstance() {
        W35SetFaceFragment w35SetFaceFragment = new W35SetFaceFragment();
        return w35SetFaceFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setView = inflater.inflate(com.example.bozhilun.android.R.layout.fragment_w35_set_face_layout, container, false);
        // Binding must come before initViews and initData, since both write to the bound views.
        unbinder = ButterKnife.bind(this, setView);
        initViews();
        requestPermiss();
        initData();
        // getExternalFilesDir returns null when shared storage is not available, so the storage
        // root is used instead for both paths.
        File externalFilesDir = requireActivity().getExternalFilesDir(null);
        if (externalFilesDir == null) {
            downBinUrl = Environment.getExternalStorageDirectory().getPath() + "/";
            listUrl = Environment.getExternalStorageDirectory().getPath();
        } else {
            downBinUrl = externalFilesDir.getPath() + "/";
            listUrl = externalFilesDir.getPath();
        }

        // Above API 29 only the download target moves to the public Download folder, while listUrl
        // stays on the app folder. The clean-up in requestPermiss therefore does not reach files
        // downloaded there.
        if (Build.VERSION.SDK_INT > 29) {
            downBinUrl = folderPath;
        }
        return setView;
    }

    /**
     * Write and read permissions are requested separately, both with request code 0. The requests
     * do not block, so the file clean-up below runs whether or not they are granted.
     */
    private void requestPermiss() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }

        try {

            // On the first call from onCreateView listUrl is still null, so files are deleted only
            // on later calls, such as from downLoadBinFile.
            if (listUrl == null) return;
            File itmlst = new File(listUrl);
            File[] tempList = itmlst.listFiles();
            if (tempList != null && tempList.length > 0){
                Log.e(TAG, "----目前文件=" + (tempList != null) + tempList.length);
                for (int i = 0; i < tempList.length; i++) {
                    // Only plain files directly inside the folder are deleted; subfolders and
                    // their contents are left.
                    if (tempList[i].isFile()) {
                        delFile(tempList[i].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // The cast requires the host to be a W35DeviceActivity, otherwise a ClassCastException is
        // thrown.
        W35DeviceActivity activity = (W35DeviceActivity) getActivity();
        if (activity != null) {
            W35ThemeBean themeBean = activity.getW35ThemeBean();
            if (themeBean == null) return;
            this.w35ThemeBean = themeBean;
            Log.e(TAG, "------w35Bean=" + new Gson().toJson(w35ThemeBean));
            String preview = w35ThemeBean.getPreview();
            // Glide skips its memory cache here, so each load of the preview comes from its disk
            // cache or the network.
            Glide.with(getActivity()).load(preview).skipMemoryCache(true).into(w35SetFacePreviewImg);
        }
    }

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_diai_sync));
        commentB30BackImg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.commentB30BackImg, R.id.w35SetFaceBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                FragmentManager fragmentManager = getParentFragmentManager();
                if (fragmentManager != null) {
                    // Back only pops the parent manager's back stack; a running download or sync
                    // is not cancelled.
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.w35SetFaceBtn:
                downLoadBinFile();
                break;
        }
    }

    /**
     * 下载表盘的bin文件
     */
    private void downLoadBinFile() {
        if (w35ThemeBean == null) return;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without write permission the tap only asks again and runs the clean-up; the user
            // must tap again to download.
            requestPermiss();
        } else {
            showLoadingDialog("loading...");
            String downUrl = w35ThemeBean.getFile();
            // The file is named after the face id; for example, id 12 gives downBinUrl + "12.bin".
            String downPath = downBinUrl + w35ThemeBean.getId() + ".bin";
            Log.e(TAG, "-----下载的地址=" + downUrl);

            // ignoreFilePathOccupy keeps Aria from refusing a path that another task already uses,
            // such as an earlier tap for the same face.
            downloadTaskId = Aria.download(this)
                    .load(downUrl)
                    .setFilePath(downPath)
                    .ignoreFilePathOccupy()
                    .create();

            // The download is looked at 2000 ms after it is queued, then each second until it has
            // ended; if it failed or left no file, message 2 reports a failure.
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = downPath;
            handler.sendMessageDelayed(message, 2000);
        }

    }

    /**
     * 开始同步表盘
     */
    private void syncW35Face(int binId, File binFile) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // The button is hidden while syncing, so a second sync cannot be started from this page
        // until message 1 or 2 shows it again.
        w35SetFaceBtn.setVisibility(View.GONE);
        w35SetThemeScheduleView.setVisibility(View.VISIBLE);
        // A full scale of 100 matches the percentage values that syncProgressChanged passes to
        // setCurrScheduleValue.
        w35SetThemeScheduleView.setAllScheduleValue(100f);
        W35OperateManager.getInstance(getActivity())
                .sendWatchFace(binId, binFile, new W35SyncFaceListener() {
                    // Listener callbacks may arrive off the main thread, so view updates are
                    // posted with runOnUiThread and completion or error goes through the handler.
                    // Once the page is left, the transfer goes on without it.
                    @Override
                    public void syncStart() {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                w35FaceTimeTv.setText(getResources().getString(R.string.string_start_sync));
                            }
                        });
                    }

                    @Override
                    public void syncProgressChanged(int progress) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                w35SetThemeScheduleView.setCurrScheduleValue(progress);
                                w35FaceTimeTv.setText(getResources().getString(R.string.string_w35_sync) + ": " + progress + " %");
                            }
                        });
                    }

                    @Override
                    public void syncCompleted() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void syncError(int errorCode) {
                        handler.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * what 0: the download is looked at and its file synced once it has ended, with obj holding
     * the path; what 1: sync succeeded; what 2: download or sync failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Other pending poll messages are dropped, so only one polling chain runs at a
                // time.
                handler.removeMessages(0);
                DownloadEntity entity = Aria.download(W35SetFaceFragment.this).getDownloadEntity(downloadTaskId);
                // Polling continues while the entity exists and is neither complete nor failed.
                // For example, a download still running at 2 s is checked again at 3 s, 4 s, and
                // so on. A null entity falls through and is judged by the file check below.
                if (entity != null && !entity.isComplete() && entity.getState() != IEntity.STATE_FAIL) {
                    // The handled message is recycled after handleMessage returns, so a copy is
                    // posted; it keeps the path in obj.
                    handler.sendMessageDelayed(Message.obtain(msg), 1000);
                    return;
                }
                String path = (String) msg.obj;
                // The loading dialog is closed once the download has ended, whatever its outcome.
                closeLoadingDialog();
                //下载完成再去同步到手表
                File file = new File(path);
                // A missing file after the download is treated as a failed download.
                if (!file.isFile()) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                if(w35ThemeBean==null) return;
                int id = w35ThemeBean.getId();
                syncW35Face(id, file);
            }

            if (msg.what == 1) {   // 同步成功

                try {
                    handler.removeMessages(1);
                    if (getActivity() == null) return;
                    if (getActivity().isFinishing()) return;
                    w35SetFaceBtn.setVisibility(View.VISIBLE);
                    w35SetThemeScheduleView.setVisibility(View.GONE);
                    w35FaceTimeTv.setText(getResources().getString(R.string.string_w35_sync_complete));
                    //成功后，删除本地文件
                    File file = new File(downBinUrl + w35ThemeBean.getId() + ".bin");
                    if (!file.isFile()) return;
                    file.getAbsoluteFile().delete();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            if (msg.what == 2) {    //同步故障
                // Duplicate failure messages still queued are dropped, so the page is reset only
                // once.
                handler.removeMessages(2);
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                w35SetFaceBtn.setVisibility(View.VISIBLE);
                w35SetThemeScheduleView.setVisibility(View.GONE);
                w35FaceTimeTv.setText(getResources().getString(R.string.string_w35_sync_train));
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and removes the two click listeners set up in
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * 删除单个文件
     *
     * @param filePath 要删除的文件路径名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean delFile(String filePath) {
        // A null path and a missing file both count as success; false comes only from an existing
        // file that could not be deleted.
        if (filePath == null) {
            return true;
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

}
