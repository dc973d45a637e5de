/*
 * Lists the watch faces the connected device supports, in a two-column grid. On view creation it
 * binds the views, asks for storage-write permission if it is missing, and loads the face list
 * from W35OperateManager into w35ThemeBeanList. That list is shared with the adapter, changed in
 * place and then announced with notifyDataSetChanged. Tapping a face passes that bean to the
 * hosting W35DeviceActivity and swaps in W35SetFaceFragment. Tapping the title opens
 * W35CusEditFaceFragment. As a RequestView it can also fill the same list from a JSON reply.
 */
package com.example.bozhilun.android.moyoung.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.moyoung.W35DeviceActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.adapter.W35ThemeAdapter;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.moyoung.view.MoyStoreListener;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestPressent;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * W35换表盘首页
 */
public class W35FaceChangeFragment extends Fragment implements RequestView, W35ThemeAdapter.W35SetFaceListener {

    private static final String TAG = "W35FaceChangeFragment";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35ThemeRecyclerView)
    RecyclerView w35ThemeRecyclerView;

    Unbinder unbinder;
    FragmentManager fragmentManager;

    /**
     * The adapter holds this same list instance, so the list must be changed in place, never
     * reassigned.
     */
    private W35ThemeAdapter themeAdapter;
    private List<W35ThemeBean> w35ThemeBeanList;

    private View themeView;
    private RequestPressent requestPressent;

    public W35FaceChangeFragment() {

    }

    public static W35FaceChangeFragment getInstance() {
        W35FaceChangeFragment th = new W35FaceChangeFragment();
        return th;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per instance and attached to this view on each onCreate.
        if (requestPressent == null) {
            requestPressent = new RequestPressent();
        }
        requestPressent.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        themeView = inflater.inflate(R.layout.fragment_w35_face_layout, container, false);
        unbinder = ButterKnife.bind(this, themeView);
        // initViews creates the list and adapter, so it must run before getThemeData, which clears
        // and fills them.
        initViews();
        requestPermiss();
        getThemeData();
        // Set before the view is returned, so it is already present when the back button can be
        // clicked.
        fragmentManager = getParentFragmentManager();
        return themeView;
    }

    /**
     * 需要读写权限
     */
    private void requestPermiss() {
        int res = ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        if (res != PackageManager.PERMISSION_GRANTED) {
            // The request is made on the activity with request code 0. Face loading goes ahead
            // regardless of the answer.
            ActivityCompat.requestPermissions(getActivity(), new String[]{ WRITE_EXTERNAL_STORAGE }, 0);
        }
    }

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_diai_download));
        commentB30BackImg.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35ThemeRecyclerView.setLayoutManager(gridLayoutManager);


        w35ThemeBeanList = new ArrayList<>();
        //set Adapter
        themeAdapter = new W35ThemeAdapter(w35ThemeBeanList, getActivity());
        w35ThemeRecyclerView.setAdapter(themeAdapter);
        themeAdapter.setW35SetFaceListener(this);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30TitleTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                fragmentManager.popBackStack();
                break;
            case R.id.commentB30TitleTv:
                // Added to the back stack, so pressing back returns to this list.
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.w35DeviceFrameLayout,
                        W35CusEditFaceFragment.getInstance()
                        , "W35SetFaceFragment").commit();

                break;
        }
    }

    /**
     * 获取表盘数据
     */
    private void getThemeData() {
        // With no device name known, nothing is requested and the grid stays empty.
        if (MyCommandManager.DEVICENAME == null) {
            return;
        }
        w35ThemeBeanList.clear();

        W35OperateManager.getInstance(getActivity()).getSupportFaceStore(new MoyStoreListener() {
            @Override
            public void moYStoreData(List<CRPWatchFaceInfo> faceInfoList) {
                // A null or empty reply leaves the cleared list and the grid empty.
                if (faceInfoList == null || faceInfoList.isEmpty()) return;
                analysiStore(faceInfoList);
            }
        });

    }

    /**
     * 表盘
     *
     * @param crpWatchFaceInfoList
     */
    private void analysiStore(List<CRPWatchFaceInfo> crpWatchFaceInfoList) {
        for (CRPWatchFaceInfo info : crpWatchFaceInfoList) {
            // Each device entry becomes a bean built from its file, id and preview.
            w35ThemeBeanList.add(new W35ThemeBean(info.getFile(), info.getId(), info.getPreview()));
        }
        Collections.sort(w35ThemeBeanList, new Comparator<W35ThemeBean>() {
            @Override
            public int compare(W35ThemeBean lhs, W35ThemeBean rhs) {
                return rhs.getId();
            }
        });

        // The adapter is notified only after all entries have been added.
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoadDialog(int requestCode) {

    }

    @Override
    public void closeLoadDialog(int requestCode) {

    }

    @Override
    public void successData(int type, Object o, int requestCode) {
        // A null reply is ignored. Otherwise its string form is parsed as a JSON theme list.
        if (o == null) return;
        analysisTheme(o.toString());
    }

    @Override
    public void failedData(int type, Throwable e) {

    }

    /**
     * 解析主题
     *
     * @param o
     */
    private void analysisTheme(String o) {
        // Gson throws JsonSyntaxException if the text is not a JSON list of themes.
        List<W35ThemeBean> themeBeans = new Gson().fromJson(o
                , new TypeToken<List<W35ThemeBean>>() {
                }.getType());
        // An empty or unparseable-to-null result keeps the list currently shown.
        if (themeBeans == null || themeBeans.isEmpty()) return;
        w35ThemeBeanList.clear();
        w35ThemeBeanList.addAll(themeBeans);
        Collections.sort(w35ThemeBeanList, new Comparator<W35ThemeBean>() {
            @Override
            public int compare(W35ThemeBean lhs, W35ThemeBean rhs) {
                return rhs.getId();
            }
        });
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * 选择位置
     *
     * @param position
     */
    @Override
    public void onSelectPosition(int position) {
        // position indexes w35ThemeBeanList, the same list the adapter displays.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        W35DeviceActivity w35DeviceActivity = (W35DeviceActivity) getActivity();
        // getActivity returns null once the fragment is detached. In that case the bean is not
        // stored, but the swap still happens.
        if (w35DeviceActivity != null) {
            w35DeviceActivity.setW35ThemeBean(w35ThemeBeanList.get(position));
        }
        transaction.addToBackStack(null);
        // Replaces this list in the device frame. The back stack entry lets back return to the
        // grid.
        transaction.replace(R.id.w35DeviceFrameLayout,
                W35SetFaceFragment.getInstance(), "W35SetFaceFragment").commit();

    }

}
