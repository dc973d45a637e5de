/*
 * Internal test screen that turns each button tap into one call on the shared W35OperateManager:
 * reading version, sleep, heart and women's data, syncing language, pushing built-in or stored
 * watch faces, and sending call or text reminders built from the input fields. onCreate binds the
 * views first, then caches the manager singleton and the app's external files directory, so both
 * are set before any click can arrive. onClick dispatches on the view id. Only the version request
 * reports back here, through a listener that writes into w35ShowTv.
 */
package com.example.bozhilun.android.moyoung;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.view.W35VersionListener;
import com.example.bozhilun.android.util.ToastUtil;

import java.io.File;

/**
 * 设备内部通用功能测试页面
 */
public class W35InternalActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.w35ShowTv)
    TextView w35ShowTv;
    @BindView(R.id.inputVersionTv)
    EditText inputVersionTv;
    @BindView(R.id.inputMsgStrTv)
    EditText inputMsgStrTv;
    @BindView(R.id.inputW35CodeEdit)
    EditText inputW35CodeEdit;

    /**
     * Obtained once in onCreate through getInstance(this) and reused by every click branch.
     */
    W35OperateManager w35OperateManager;
    /**
     * App-specific external files directory, read by sendFace to locate the face binary.
     */
    File privatePackFile;


    private int codArray4[] = {2370,2316,2358,2352,2350,2341,2338,2328,2326,2314};
    /**
     * Passed as the second argument of getNowUserLayout, together with the code typed into
     * inputW35CodeEdit.
     */
    private int codArray5[] = {3090,3089,3068,3044,3023,3003,2856,2555,2536,2439,1448,940,939949,948,978};

    private int codArray3[] = {937,936,935,934,933,932,906,905,904,903,902,901,900,899,898,897,896,895,894,893,891,889,887,885,884,883,880,879,861,858};

    private int codeArray[] = {1354,1353,1352,1345,1344,1343,1341,1340,1339,1335,1334,1333,1332,1331,1330,1057,};

    private int codeArray2[] = {1026,1055,1054,1053,1046,971,970,968,930,928,926,856,851,849,846,809,808,806,
    805,804,803,802,799,797,795,794,793,792,791,790,789,788,786,785,784,783,782,781,780,779,778,777,736,735,734};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_internal_layout);
        ButterKnife.bind(this);
        initViews();
        w35OperateManager = W35OperateManager.getInstance(this);
        privatePackFile = this.getExternalFilesDir(null);

    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("内部测试");

    }

    @OnClick({R.id.commentB30BackImg, R.id.face1Btn, R.id.w35SendPhoneBtn, R.id.w35GetHeartBtn,
            R.id.w35GetStepBtn, R.id.w35GetVersionBtn, R.id.getFaceBtn, R.id.face2Btn,
            R.id.face3Btn, R.id.sendWatchFaceBtn, R.id.getWatchFaceBtn, R.id.w35SendWxBtn,
            R.id.syncLanguageBtn,R.id.findSupportBtn,R.id.getW35WomenDataBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w35GetVersionBtn:   //获取版本号
                // The version arrives through this listener, and it is the only branch whose
                // result is written to the screen.
                w35OperateManager.getVersionCode(new W35VersionListener() {
                    @Override
                    public void getVersionCode(String versionCode) {
                        w35ShowTv.setText("版本号:" + versionCode);
                    }
                });
                break;
            case R.id.w35GetStepBtn:  //获取睡眠数据
                // Although the button id says step, this branch asks the manager for sleep data
                // through getW35Sleep.
                w35OperateManager.getW35Sleep();
                break;
            case R.id.w35SendPhoneBtn:  //提醒来电
                // The version field must hold a decimal integer, because it is parsed with
                // Integer.parseInt below. An empty field stops here with a toast before any
                // reminder object is built.
                String versionCode = inputVersionTv.getText().toString();
                if (WatchUtils.isEmpty(versionCode)) {
                    ToastUtil.showToast(this, "请输入版本号!");
                    return;
                }
                CRPMessageInfo crpMessageInfo = new CRPMessageInfo();
                crpMessageInfo.setHs(true);
                crpMessageInfo.setSmallScreen(true);
                crpMessageInfo.setMessage("来电：110");
                // The call reminder uses type 0 and a fixed message text. The text-message branch
                // below differs by using type 2 and the user's own text.
                crpMessageInfo.setType(0);
                crpMessageInfo.setVersionCode(Integer.parseInt(versionCode));
                w35OperateManager.sendAppRemind(crpMessageInfo);
                break;
            case R.id.w35SendWxBtn: //提醒微信消息
                String versionCode1 = inputVersionTv.getText().toString();
                if (WatchUtils.isEmpty(versionCode1)) {
                    ToastUtil.showToast(this, "请输入版本号!");
                    return;
                }
                // Both fields are checked in order, so when both are empty only the version toast
                // appears.
                String msgStr = inputMsgStrTv.getText().toString();
                if (WatchUtils.isEmpty(msgStr)) {
                    ToastUtil.showToast(this, "请输入消息内容！");
                    return;
                }
                CRPMessageInfo crpMessageInfo1 = new CRPMessageInfo();
                crpMessageInfo1.setHs(true);
                crpMessageInfo1.setSmallScreen(true);
                crpMessageInfo1.setMessage(msgStr);
                crpMessageInfo1.setType(2);
                crpMessageInfo1.setVersionCode(Integer.parseInt(versionCode1));
                w35OperateManager.sendAppRemind(crpMessageInfo1);
                break;
            case R.id.getFaceBtn:  //获取在线表盘
                getNetFaceCode();
                break;
            case R.id.face1Btn:  //手表自带表盘
                // The three built-in face buttons differ only in the index passed, 1 to 3.
                w35OperateManager.sendLocalFace(1);
                break;
            case R.id.face2Btn:  //手表自带表盘
                w35OperateManager.sendLocalFace(2);
                break;
            case R.id.face3Btn:   //手表自带表盘
                w35OperateManager.sendLocalFace(3);
                break;
            case R.id.sendWatchFaceBtn:  //发送在线表盘
                sendFace();
                break;
            case R.id.getWatchFaceBtn:  //获取在线表盘
                w35OperateManager.getFacesStore();
                break;
            case R.id.w35GetHeartBtn:
                getW35HeartData();
                break;
            case R.id.syncLanguageBtn:
                w35OperateManager.syncLanguage();
                break;
            case R.id.getW35WomenDataBtn:  //获取女性数据

                w35OperateManager.findWomenData();
                break;
        }
    }

    /**
     * 获取表盘图片，并获取表盘二维码
     */
    private void getNetFaceCode() {
        String code = inputW35CodeEdit.getText().toString();
        // An empty code returns silently, unlike the reminder branches, which show a toast. A
        // non-empty code is parsed as an int.
        if (WatchUtils.isEmpty(code)) {
            return;
        }

        w35OperateManager.getNowUserLayout(Integer.parseInt(code),codArray5);

    }

    /**
     * 发送在线表盘
     */
    private void sendFace(){
        // Builds the path from the directory cached in onCreate, for example <external files
        // dir>/w35_face1.bin, and sends that file with the fixed first argument 792.
        String zipPath = privatePackFile.getPath()+"/w35_face1.bin";
        w35OperateManager.sendWatchFace(792,new File(zipPath));
    }


    private void getW35HeartData(){
        w35OperateManager.getW35Heart();
    }

    private void findSupportFace(){}

}
