/*
 * Runs a one-tap login screen that reads the SIM phone number and sends it as a login request. On
 * creation it binds the views, shows whether READ_PHONE_STATE is granted and tries to read the
 * line number into a label. A permission grant or a matching broadcast sends message 0 to the
 * handler, which repeats both steps. The login button takes its number straight from that label
 * and posts it to the login endpoint. A 200 reply stores the user, opens SearchDeviceActivity and
 * finishes the host activity.
 */
package com.example.bozhilun.android.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.Common;
import com.example.bozhilun.android.util.ToastUtil;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本机登录
 */
public class LastLoginPhoneFragment  extends LazyFragment implements View.OnClickListener{

    /**
     * Root view inflated in onCreateView; findViews depends on it, so it must be set before any
     * lookup.
     */
    private View phoneView;
    private Button lastLoginPhoneOtherBtn;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView lastLoginPhoneNumberShowTv;
    Button lastLoginOncePhoneLoginBtn;
    TextView lastOncePhoneTv;
    private static final String TAG = "LastLoginPhoneFragment";
    /**
     * Whether READ_PHONE_STATE was held at the last check; requsetPermiss uses it to choose
     * between opening settings and asking the user at runtime.
     */
    private boolean isGet = false;

    public static LastLoginPhoneFragment getInstance(){
        return new LastLoginPhoneFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews must bind the widgets before getLocalPermiss and telManager
        // write into them.
        phoneView = inflater.inflate(R.layout.fragment_last_login_phone_layout,container,false);
        initViews();
        getLocalPermiss();
        telManager();

        return phoneView;
    }

    private void findViews(){
        lastLoginPhoneOtherBtn= phoneView.findViewById(R.id.lastLoginPhoneOtherBtn);
        commentB30BackImg= phoneView.findViewById(R.id.commentB30BackImg);
        commentB30TitleTv= phoneView.findViewById(R.id.commentB30TitleTv);
        lastLoginPhoneNumberShowTv= phoneView.findViewById(R.id.lastLoginPhoneNumberShowTv);
        lastLoginOncePhoneLoginBtn= phoneView.findViewById(R.id.lastLoginOncePhoneLoginBtn);
        lastOncePhoneTv= phoneView.findViewById(R.id.lastOncePhoneTv);

        // One listener handles all four clicks; onClick tells them apart by view id.
        commentB30BackImg.setOnClickListener(this);
        lastLoginPhoneOtherBtn.setOnClickListener(this);
        lastOncePhoneTv.setOnClickListener(this);
        lastLoginOncePhoneLoginBtn.setOnClickListener(this);
    }

    /**
     * 注册broadCast
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any broadcast with this action reaches the receiver below, which refreshes the
        // permission label and the number.
        getActivity().registerReceiver(broadcastReceiver,new IntentFilter("com.example.bozhilun.android.last_phone"));
    }

    /**
     * 获取本机权限
     */
    private void getLocalPermiss(){
        try{
            // A granted permission shows the enabled string and sets isGet to true; otherwise the
            // label shows the disabled string.
            if(!AndPermission.hasPermissions(this,Manifest.permission.READ_PHONE_STATE)){
                isGet = false;
                lastOncePhoneTv.setText(getResources().getString(R.string.string_disable));
            }else{
                isGet = true;
                lastOncePhoneTv.setText(getResources().getString(R.string.string_enable));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 初始化
     */
    private void initViews(){
        findViews();
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_once_login));
    }


    /**
     * 读取手机SIM卡号
     */
    private void telManager(){
        try{
            // Below Lollipop nothing is read, so the label keeps its layout text.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                if(null == tm) {
                    return;
                }
                // Without the permission this asks for it and returns; a later grant comes back
                // here through handler message 0.
                if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                    requsetPermiss();
                    return;
                }
                // Uses the number as the SIM line reports it, with no reformatting.
                String tell = tm.getLine1Number();
                Log.e("zdw","手机号码====" + tell);
                // The button stays clickable in both branches, so oncePhoneLogin must reject the
                // placeholder text itself.
                if(!WatchUtils.isEmpty(tell)) {
                    lastLoginPhoneNumberShowTv.setText(tell);
                    lastLoginOncePhoneLoginBtn.setClickable(true);
                }else{
                    // This exact text is a marker that oncePhoneLogin compares against; change
                    // both places together.
                    lastLoginPhoneNumberShowTv.setText("当前号码为空");
                    lastLoginOncePhoneLoginBtn.setClickable(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try{
            // Exceptions are caught and only printed, for example when the receiver is not
            // registered.
            if(broadcastReceiver!=null){
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commentB30BackImg://返回上一页
                // Returns to the previous fragment in the parent's back stack.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.lastLoginPhoneOtherBtn://切换其他登录方式
                FragmentManager manager = getParentFragmentManager();
                // Swaps in the other login page and adds it to the back stack, so Back returns
                // here.
                manager.beginTransaction().replace(R.id.lastLoginFragmentLayout,LastLoginOtherPhoneFragment.getInstance()).addToBackStack(null).commit();
                break;
            case R.id.lastOncePhoneTv:
                // Tapping the permission label asks again; when isGet is true this opens settings
                // instead.
                requsetPermiss();
                break;
            case R.id.lastLoginOncePhoneLoginBtn:
                oncePhoneLogin();
                break;
        }
    }

    /**
     * 请求权限
     */
    private void requsetPermiss(){
        // When already granted there is nothing to request, so the user is sent to the permission
        // settings screen with request code 1.
        if(isGet){

            AndPermission.with(this).runtime().setting().start(1);
        }else{

            AndPermission.with(this).runtime().permission(Manifest.permission.READ_PHONE_STATE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {

                            // The grant is handed to the handler so it uses the same refresh path
                            // as the broadcast.
                            handler.sendEmptyMessage(0);
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // After a denial the settings screen opens with request code 1001.
                    AndPermission.with(getActivity()).runtime().setting().start(1001);
                }
            }).start();
        }

    }


    /**
     * Message 0 is the only case handled: it rereads the permission state, then the phone number.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                getLocalPermiss();
                telManager();
            }
        }
    };

    /**
     * 一键登录
     */
    private void oncePhoneLogin(){
        // The label is the single source of the number; it holds either a real number, the
        // placeholder marker or the layout text.
        String phoneNum = lastLoginPhoneNumberShowTv.getText().toString();
        if(!WatchUtils.isEmpty(phoneNum)) {
            // Example: a label reading "当前号码为空" ends in the "no SIM" toast and sends no request.
            if(!phoneNum.equals("当前号码为空")) {
                Map<String, String> loginMap = new HashMap<>();
                loginMap.put("phone", phoneNum);
                // The fixed code and loginType "1" go with the number in the JSON body.
                loginMap.put("code", "110");
                loginMap.put("loginType", "1");
                String str = new Gson().toJson(loginMap);
                // The reply comes back through onResponseListener below.
                NohttpUtils.getNoHttpUtils().getModelRequestJSONObject(0, "https://api.watch.example/user/submitLogin", str, onResponseListener);
            }else{
                Toast.makeText(getContext(), "未检测到SIM卡！", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), "未检测到SIM卡！", Toast.LENGTH_SHORT).show();
        }
    }


    OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Each closing callback calls closeLoadingDialog, so the dialog is closed after both
            // success and failure.
            showLoadingDialog("loading...");
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // analysisUser takes the parsed body.
            closeLoadingDialog();
            Log.e(TAG,"----response=" + response.get().toString());
            analysisUser(response.get());
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            closeLoadingDialog();
            // On failure a toast shows only when there is a response body; otherwise nothing is
            // shown.
            if(response!=null && response.get() != null){
                ToastUtil.showToast(getActivity(),response.get().toString());
            }
        }

        @Override
        public void onFinish(int what) {
            closeLoadingDialog();
        }
    };

    /**
     * 解析登录后返回的数据
     */
    private void analysisUser(JSONObject jsonObject){
        try{
            // A missing or non-integer "code" throws, and the catch below only prints it, so the
            // user sees nothing.
            int code = jsonObject.getInt("code");
            switch (code){
                case 200:
                    // "data" is read as a string and stored twice in its raw form, and once more
                    // after it is parsed into UserInfoBean.
                    String userinfo = jsonObject.getString("data");
                    UserInfoBean userInfoBean = new Gson().fromJson(userinfo,UserInfoBean.class);
                    // Sets the shared customer id in memory before the same id is saved to
                    // preferences.
                    Common.customer_id = userInfoBean.getUserid();
                    SharedPreferencesUtils.saveObject(getActivity(),"userId",userInfoBean.getUserid());
                    SharedPreferencesUtils.saveObject(getActivity(),"userInfo",userinfo);
                    SharedPreferencesUtils.saveObject(getActivity(),"saveuserinfodata", userinfo);
                    // Finishing the host activity removes the login screens, so Back does not
                    // return to them.
                    startActivity(new Intent(getActivity(), SearchDeviceActivity.class));
                    getActivity().finish();
                    break;
                default:
                    // Any other code shows the server's "msg" text to the user.
                    ToastUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both the intent filter in onResume and this check use the same action string.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msgAction = intent.getAction();
            if(msgAction==null)return;
            if(msgAction.equals("com.example.bozhilun.android.last_phone")){
                handler.sendEmptyMessage(0);
            }
        }
    };

}
