/*
 * Shows a two-column grid of dial previews and opens the send screen for the one the user taps. On
 * creation, initViews makes the empty list and the adapter, then getDialData fills the list and
 * starts a background copy of any missing .bin asset. Devices whose name contains "B37Y" get all
 * seven dials, and all others get the first four. A tap stores the chosen W35ThemeBean in MyApp,
 * and ZHSetFaceActivity reads it back from there.
 */
package com.example.bozhilun.android.zhouhai.dial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.FileOperUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.adapter.W35ThemeAdapter;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表盘设置
 */
public class ZhThmeActivity extends WatchBaseActivity implements W35ThemeAdapter.W35SetFaceListener {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.zhouhaiDialRy)
    RecyclerView zhouhaiDialRy;

    private W35ThemeAdapter themeAdapter;
    private List<W35ThemeBean> w35ThemeBeanList;
    /**
     * Paired with imgArr by index, so entry i's file goes with entry i's preview; both arrays must
     * stay the same length.
     */
    private String[] fileArr = {"dial_file1.bin","dial_file2.bin","dial_file3.bin","dial_file4.bin","dial_file5.bin",
                                "dial_file6.bin","dial_file7.bin"};
    private int[] imgArr = {R.mipmap.icon_dial_preview1,
            R.mipmap.icon_dial_preview2,
            R.mipmap.icon_dial_preview3,
            R.mipmap.icon_dial_preview4,
            R.mipmap.icon_dial_preview5,
            R.mipmap.icon_dial_preview6,
            R.mipmap.icon_dial_preview7};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhouhai_theme_layout);
        ButterKnife.bind(this);

        // initViews must run first: it creates w35ThemeBeanList, and getDialData adds to it.
        initViews();
        getDialData();
    }

    private void getDialData() {
        // Every one of the seven files is copied if missing, even when only four are listed; this
        // runs without waiting, so the list may appear before the files exist.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fileArr.length; i++) {
                    String dialBinFiles = FileOperUtils.getDialFilePath(fileArr[i]);
                    if(!new File(dialBinFiles).exists()){
                        FileOperUtils.copyAssetsFile(fileArr[i]);
                    }
                }
            }
        }).start();
        // The name stored in preferences is preferred; if it is empty, the name of the currently
        // connected device is used instead.
        String bleName = (String) SharedPreferencesUtils.readObject(this, "ble_name_true");
        if (WatchUtils.isEmpty(bleName)) {
            bleName = MyApp.getInstance().getConnectedDeviceName();
        }

        //==================================== 判断加载表盘  =======================================
        int createNum = 4;
        // Example: a name containing "B37Y" sets createNum to 7 and lists every dial; an empty or
        // different name keeps 4, which lists dial_file1 to dial_file4.
        if (!WatchUtils.isEmpty(bleName) && bleName.contains("B37Y")) {
            createNum = fileArr.length;
        }
        for (int i = 0; i < createNum; i++) {
            // Each bean gets the local path of the file, its 1-based position (1 for the first
            // dial) and the matching preview image.
            w35ThemeBeanList.add(new W35ThemeBean(FileOperUtils.getDialFilePath(fileArr[i])
                    ,(i+1)
                    , imgArr[i]));
        }
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_diai));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        zhouhaiDialRy.setLayoutManager(gridLayoutManager);
        w35ThemeBeanList = new ArrayList<>();
        // The adapter gets the same list object that getDialData fills later.
        themeAdapter = new W35ThemeAdapter(w35ThemeBeanList,this);
        themeAdapter.setType(2);
        zhouhaiDialRy.setAdapter(themeAdapter);
        themeAdapter.setW35SetFaceListener(this);

        commentB30BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onSelectPosition(int position) {
        // Guards against a tap before the list has any entries, so get(position) is not called on
        // an empty list.
        if(w35ThemeBeanList == null || w35ThemeBeanList.isEmpty())return;
        W35ThemeBean w35ThemeBean = w35ThemeBeanList.get(position);
        // MyApp carries the chosen dial to ZHSetFaceActivity, which reads it in both getDialData
        // and setDeviceDial.
        MyApp.getInstance().setW35ThemeBean(w35ThemeBean);
        startActivity(ZHSetFaceActivity.class);
    }
}
