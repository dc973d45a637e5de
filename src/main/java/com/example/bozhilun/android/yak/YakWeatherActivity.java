/*
 * Locates the phone once with the AMap location client, optionally asks a weather service for
 * conditions at that position, and pushes the result to the watch through YakBleOperateManager.
 * onCreate binds the views, restores two toggle flags from SharedPreferences and starts location.
 * onLocationChanged keeps the first good fix, stops further updates and, if the "weather_get_info"
 * flag is on, calls getWeatherInfo. The response listener fills mWeatherType, mTemp and mCity, and
 * setWeather sends them only when the "weather_auto_set" flag is on. Either toggle can later
 * trigger a fetch or a send, using the same shared fields.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YakWeatherActivity extends WatchBaseActivity implements AMapLocationListener {

    private static final String TAG = "YakAlarmActivity";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.auto_set)
    ToggleButton mTbAutoSet;
    @BindView(R.id.auto_get)
    ToggleButton mTbAutoGet;
    @BindView(R.id.tv_city)
    TextView mTvCity;

    /**
     * Created in showLocation and destroyed and set to null in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Last successful fix; it stays null until a callback reports error code 0, and the get toggle
     * does nothing while it is null. It and the three fields below start as sentinels (-1, -1,
     * empty), meaning no weather result has been received yet.
     */
    private AMapLocation mLocation;
    // 天气类型
    private int mWeatherType = -1;
    // 温度
    private int mTemp = -1;
    //城市
    private String mCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_weather_layout);
        // Binding must follow setContentView so the views exist, and initViews must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because the location callback writes into mTvCity.
        showLocation();
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.weather_set));
        // getParam returns an Object that is cast to boolean, with false as the default; the same
        // two keys are written by the toggle listeners and read again in the callbacks.
        boolean isSet = (boolean) SharedPreferencesUtils.getParam(this, "weather_auto_set", false);
        boolean isGet = (boolean) SharedPreferencesUtils.getParam(this, "weather_get_info", false);
        // The saved states are restored before the listeners are attached, so restoring them
        // neither writes the preferences back nor triggers a send.
        mTbAutoGet.setChecked(isGet);
        mTbAutoSet.setChecked(isSet);
        mTbAutoSet.setOnCheckedChangeListener((compoundButton, b) -> {
            SharedPreferencesUtils.setParam(YakWeatherActivity.this, "weather_auto_set", b);
            // Turning auto-set on sends at once only if a complete result is already held;
            // otherwise the send happens later in onSucceed.
            if (b && mWeatherType != -1 && mTemp != -1 && !TextUtils.isEmpty(mCity)) {
                setWeather();
            }
        });
        mTbAutoGet.setOnCheckedChangeListener((compoundButton, b) -> {
            SharedPreferencesUtils.setParam(YakWeatherActivity.this, "weather_get_info", b);

            // Nothing happens without a location fix, because onLocationChanged covers that case.
            // With a fix but no weather yet, a new request starts; if weather is already held, it
            // is sent instead, but only when auto-set is also on.
            if (b && mLocation != null) {
                if (mWeatherType == -1) {
                    // Uses the same request id 2 that getWeatherInfo uses, before issuing a new
                    // request.
                    NohttpUtils.getNoHttpUtils().cancleHttpPost(2);
                    getWeatherInfo(mLocation.getLatitude(), mLocation.getLongitude());
                } else if (mTemp != -1 && !TextUtils.isEmpty(mCity) && (boolean) SharedPreferencesUtils.getParam(YakWeatherActivity.this, "weather_auto_set", false)) {
                    setWeather();
                }
            }
        });
    }

    private void showLocation() {
        try {
            // Any exception during setup is only printed, which leaves location unstarted.
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.commentB30BackImg})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        }
    }

    private void setWeather() {
        // Has no guard of its own: the initViews callers check the -1 and empty sentinels, and
        // onSucceed calls it right after assigning all three fields.
        YakBleOperateManager.getInstance().setWeather(mWeatherType, mTemp, 0, 0, mCity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the AMapLocationClient constructor threw in showLocation.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("zdw", "1111----" + aMapLocation.toString());
        try {
            if (aMapLocation.getErrorCode() == 0) {
                mTvCity.setText(aMapLocation.getCity());
                // Stopping after the first good fix means the weather request is made once per
                // screen visit, not every interval.
                mlocationClient.stopLocation();
                mLocation = aMapLocation;
                // Read from the preferences rather than from the toggle; the toggle listener
                // writes this key as soon as the user changes it.
                boolean isGet = (boolean) SharedPreferencesUtils.getParam(this, "weather_get_info", false);
                if (isGet){
                    getWeatherInfo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a JSON body such as {"lat":"22.5","lon":"114.1"}, with both coordinates as strings;
     * request id 2 comes back as what in the listener.
     */
    private void getWeatherInfo(double lat, double lon) {
        Map<String, String> maps = new HashMap<>();
        maps.put("lat", String.valueOf(lat));
        maps.put("lon", String.valueOf(lon));
        NohttpUtils.getNoHttpUtils().getModelRequestJSONObject(2, "https://api.weather-service.example/user/weather",
                new Gson().toJson(maps), objectOnResponseListener);
    }

    /**
     * Shared by every weather request. Only onSucceed acts, so a failed request leaves the
     * previous values unchanged.
     */
    private final OnResponseListener<JSONObject> objectOnResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response == null) return;
            Log.e("zdw", what + "====天气信息获取成功===" + response.get().toString());
            // A result that arrives after the screen starts finishing is dropped, so nothing is
            // sent to the watch.
            if (isFinishing()) return;
            try {
                // A reply without "code", or with any code other than 200, is ignored silently.
                if (!response.get().has("code")) return;
                if (response.get().getInt("code") == 200) {
                    JSONObject dataObj = response.get().getJSONObject("data");
                    String text = dataObj.getString("text");
                    // Maps the service's text to device weather codes 0 to 7; text that matches
                    // none of the entries keeps the default 0.
                    int weatherType = 0;
                    if ("多云".equals(text)) {
                        weatherType = 0;
                    } else if ("雾".equals(text)) {
                        weatherType = 1;
                    } else if ("阴天".equals(text)) {
                        weatherType = 2;
                    } else if ("雨".equals(text)) {
                        weatherType = 3;
                    } else if ("雪".equals(text)) {
                        weatherType = 4;
                    } else if ("晴".equals(text)) {
                        weatherType = 5;
                    } else if ("沙尘暴".equals(text)) {
                        weatherType = 6;
                    } else if ("霾".equals(text)) {
                        weatherType = 7;
                    }
                    mWeatherType = weatherType;
                    mTemp = dataObj.getInt("temp");
                    mCity = dataObj.getString("city");

                    // When auto-set is off, the values are only cached until the auto-set toggle
                    // is switched on.
                    boolean isSet = (boolean) SharedPreferencesUtils.getParam(YakWeatherActivity.this, "weather_auto_set", false);
                    if (isSet) {
                        setWeather();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }

        @Override
        public void onFinish(int what) {

        }
    };
}
