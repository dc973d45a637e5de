/*
 * Shows a list of watch faces and marks the one the watch currently shows. Each onResume starts
 * two independent requests. The first is an HTTP request for a JSON face list, whose reply reaches
 * successData and replaces the list. The second reads the watch's current face; its reply goes
 * through the handler, which sets the select flag on matching list entries. Because either reply
 * may come first, the handler remembers the last message it handled, and analysisFaceData sends
 * that message again after each new list so the selection also reaches a list that arrives late.
 * Tapping a row sends a local face to the watch or opens an editor, and the header buttons go back
 * or open the wider face list.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.adapter.W35LocalFaceAdapter;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.moyoung.view.W35CurrShowFaceListener;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestPressent;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * W35表盘管理
 */

public class W35ManagerFaceFragment extends LazyFragment implements W35LocalFaceAdapter.W35ChangeLocalFaceListener, RequestView {

    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.w35MoreFaceTv)
    TextView w35MoreFaceTv;
    @BindView(R.id.w35LocalFaceRecyclerView)
    RecyclerView w35LocalFaceRecyclerView;
    private Unbinder unbinder;
    View faceView;
    private W35OperateManager w35OperateManager;
    /**
     * This is the backing list shared with the adapter. It is cleared and refilled in place, never
     * reassigned after initViews, so the adapter keeps seeing the same instance.
     */
    private List<W35ThemeBean> w35ThemeBeanList;
    private W35LocalFaceAdapter localFaceAdapter;
    private RequestPressent requestPressent;
    /**
     * The handler copies the list into this scratch list before rebuilding it; the same instance
     * is reused for every message.
     */
    List<W35ThemeBean> tmpList = new ArrayList<>();
    /**
     * Holds the what value of the last handled watch reply, or -1 until one arrives in the current
     * resume. Together with lastFaceObj it is replayed whenever a new online list is parsed.
     */
    private int lastFaceWhat = -1;
    private Object lastFaceObj;

    public static W35ManagerFaceFragment getInstance() {
        return new W35ManagerFaceFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager and presenter are created once per fragment instance. The presenter is
        // attached to this fragment so request results come back through the RequestView methods
        // below.
        if (w35OperateManager == null) w35OperateManager = W35OperateManager.getInstance(getActivity());

        if (requestPressent == null) requestPressent = new RequestPressent();
        requestPressent.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initViews, which uses the bound views.
        faceView = inflater.inflate(R.layout.fragment_w35_manage_face_layout, container, false);
        unbinder = ButterKnife.bind(this, faceView);
        initViews();
        return faceView;
    }

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_diai_manager));
        commentB30BackImg.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35LocalFaceRecyclerView.setLayoutManager(linearLayoutManager);
        // A fresh empty list is made each time the view is created. It stays empty until the
        // online list arrives.
        w35ThemeBeanList = new ArrayList<>();
        localFaceAdapter = new W35LocalFaceAdapter(w35ThemeBeanList, getActivity());
        w35LocalFaceRecyclerView.setAdapter(localFaceAdapter);
        localFaceAdapter.setW35ChangeLocalFaceListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start on every resume; the online list and the watch's current face can
        // come back in either order, and the watch's last reported face is applied again when the
        // online list arrives.
        lastFaceWhat = -1;
        // Clearing the remembered reply keeps a face reported during an earlier resume from being
        // replayed onto the new list.
        lastFaceObj = null;
        verticalDeviceFace();
        getLocalFaceData();
    }

    /**
     * 线上获取表盘
     */
    private void verticalDeviceFace() {
        // Only an exact device name of W35 picks the first list; any other name, or a null name,
        // picks the second. The request's what and id are both 0, and successData does not check
        // them.
        if (MyCommandManager.DEVICENAME != null && MyCommandManager.DEVICENAME.equals("W35")) {
            requestPressent.getRequestJSONObject(0, "http://www.watchface-host.example/theme/moy/moy_w35.json", getActivity(), 0);
        } else {
            requestPressent.getRequestJSONObject(0, "http://www.watchface-host.example/theme/moy/moy_w50.json", getActivity(), 0);
        }
    }

    /**
     * 读取手表当前表盘
     */
    private void getLocalFaceData() {
        // Without a connection no read is made, so no entry gets marked selected until a later
        // resume finds the watch connected.
        if (!w35OperateManager.isConnW35()) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.disconnted));
            return;
        }

        // The reply is handed to the handler instead of changing the list here, so all selection
        // changes run on the handler's thread. Without theme details only the id is sent (what 0).
        // With them, the id and the theme as JSON are joined by a dash (what 1); for example, id 7
        // gives "7-{...}".
        w35OperateManager.readCurrFace(new W35CurrShowFaceListener() {
            @Override
            public void currFaceId(int currFaceId, W35ThemeBean w35ThemeBean) {
                if (w35ThemeBean == null){
                    Message message = handler.obtainMessage();
                    message.obj = currFaceId;
                    message.what = 0;
                    handler.sendMessage(message);
                }else{
                    Message message = handler.obtainMessage();
                    message.obj = currFaceId+"-"+new Gson().toJson(w35ThemeBean);
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The binding throws if unbind is called a second time without a
        // new onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.commentB30BackImg, R.id.w35MoreFaceTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getParentFragmentManager().popBackStack();
                break;
            case R.id.w35MoreFaceTv:
                // Replaces the container's content with the face change screen and records the
                // change on the back stack. Going back restores this fragment, and its onResume
                // then reloads both the list and the current face.
                getParentFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.w35DeviceFrameLayout,
                        W35FaceChangeFragment.getInstance(), "W35FaceChangeFragment").commit();
                break;
        }
    }

    /**
     * 更换本地表盘
     */
    @Override
    public void onLocalPosition(int position) {
        // Adapter positions start at 0 and the value sent is one higher, so the first row
        // (position 0) sends 1.
        w35OperateManager.sendLocalFace(position + 1);
    }

    @Override
    public void onEditPosition(int position) {
        // Opens the custom face editor in the same container and adds a back stack entry, so going
        // back returns here.
        getParentFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.w35DeviceFrameLayout, W35CusEditFaceFragment.getInstance(), "W35FaceChangeFragment").commit();
    }

    @Override
    public void successData(int what, Object object, int id) {
        // A null result is ignored; any other result is parsed from its string form.
        if (object == null) return;
        analysisFaceData(object.toString());
    }

    @Override
    public void failedData(int what, Throwable e) {

    }

    @Override
    public void showLoadDialog(int what) {

    }

    @Override
    public void closeLoadDialog(int what) {

    }

    /**
     * Any parse failure is only printed and the list stays unchanged; a successful parse replaces
     * the whole list, and the watch's last reported face is then applied to it again.
     */
    private void analysisFaceData(String json) {
        try {
            Gson gson = new Gson();
            List<W35ThemeBean> w35ThemeBeanList = gson.fromJson(json, new TypeToken<List<W35ThemeBean>>() {
            }.getType());
            this.w35ThemeBeanList.clear();
            this.w35ThemeBeanList.addAll(w35ThemeBeanList);
            localFaceAdapter.notifyDataSetChanged();
            // Replays the remembered watch reply so the new entries get their select flags.
            // handleMessage records the replayed message again when it arrives.
            if (lastFaceWhat >= 0) handler.sendMessage(handler.obtainMessage(lastFaceWhat, lastFaceObj));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * fragment. Every message, replays included, is recorded in lastFaceWhat and lastFaceObj
     * before processing, so a later list can be marked again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            lastFaceWhat = msg.what;
            lastFaceObj = msg.obj;
            if (msg.what == 0) {
                try {
                    int defaultId = (int) msg.obj;
                    Log.e("FACE", "---defaultId=" + defaultId);
                    // The list is copied aside, emptied, and refilled. Each entry is added back
                    // with select set to true only where its id equals the watch's id, and an
                    // entry equal by W35ThemeBean.equals to one already added is dropped. For ids
                    // 1, 2 and 3 and a reply of 2, only the entry with id 2 ends up selected.
                    tmpList.clear();
                    tmpList.addAll(w35ThemeBeanList);
                    w35ThemeBeanList.clear();
                    for (W35ThemeBean w35ThemeBean : tmpList) {
                        w35ThemeBean.setSelect(w35ThemeBean.getId() == defaultId);
                        if (!w35ThemeBeanList.contains(w35ThemeBean)) w35ThemeBeanList.add(w35ThemeBean);
                    }
                    localFaceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (msg.what == 1) {
                try {
                    // payload is "<faceId>-<theme json>"
                    String dd = (String) msg.obj;
                    // The payload is split at its first dash, so any dash inside the JSON stays in
                    // the JSON part. For "7-{...}" the id is 7 and the rest is parsed as the
                    // theme.
                    int defaultId = Integer.parseInt(StringUtils.substringBefore(dd, "-"));
                    Log.e("TAG", "---selestcId=" + defaultId);
                    String json = StringUtils.substringAfter(dd, "-");
                    Gson gson = new Gson();
                    W35ThemeBean w35ThemeBean = gson.fromJson(json, W35ThemeBean.class);
                    tmpList.clear();
                    tmpList.addAll(w35ThemeBeanList);
                    // The watch's own theme is appended after the online entries. If an equal
                    // entry is already in the list, the earlier one is kept and this copy is
                    // dropped in the loop below.
                    tmpList.add(w35ThemeBean);
                    w35ThemeBeanList.clear();
                    for (W35ThemeBean w35ThemeBean1 : tmpList) {
                        w35ThemeBean1.setSelect(w35ThemeBean1.getId() == defaultId);
                        if (!w35ThemeBeanList.contains(w35ThemeBean1)) w35ThemeBeanList.add(w35ThemeBean1);
                    }
                    localFaceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
}
