/*
 * Lets the user pick a city and send its weather to the watch. On the first view, an empty local
 * city table is filled from city.json: a worker thread reads the file, handler message 0 parses it
 * with Gson, SaveWeatherTask writes the rows through LitePal, and a delayed message 1 closes the
 * loading dialog. Typing, or pressing the search button, runs a substring query on the Chinese or
 * English city name and refills the shared resultList behind the adapter; tapping a row fills the
 * selected-city label. Save requests that city's forecast over HTTP, converts it for
 * W35OperateManager, and stores the city in preferences.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.adapter.W35SearchCityAdapter;
import com.example.bozhilun.android.moyoung.bean.CityWeatherBean;
import com.example.bozhilun.android.moyoung.bean.WeatherBean;
import com.example.bozhilun.android.util.GetJsonDataUtil;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.util.VerifyUtil;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.litepal.LitePal;

public class WeatherFragment extends LazyFragment implements CommonRecyclerAdapter.OnItemListener {

    private static final String TAG ="WeatherFragment";

    /**
     * Each call returns a new fragment with no arguments; nothing is cached.
     */
    public static WeatherFragment getInstance() {
        WeatherFragment f = new WeatherFragment();
        return f;
    }

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.save_text)
    TextView saveText;
    @BindView(R.id.w35WeatherInputTv)
    AutoCompleteTextView w35WeatherInputTv;
    @BindView(R.id.w35WeatherSearchTv)
    TextView w35WeatherSearchTv;
    @BindView(R.id.w35WeatherRecyclerView)
    RecyclerView w35WeatherRecyclerView;
    @BindView(R.id.w35WeatherSelectTv)
    TextView w35WeatherSelectTv;

    /**
     * adapter and resultList share one list instance: searchForDb changes resultList in place and
     * then notifies adapter, so the list must not be reassigned after initViews.
     */
    private W35SearchCityAdapter adapter;
    private List<WeatherBean> resultList;
    private W35OperateManager w35OperateManager;
    /**
     * The most recent save task, kept so a still-running one can be cancelled before another
     * starts, and so message 1 can cancel it.
     */
    private SaveWeatherTask saveWeatherTask = null;
    private Unbinder unbinder;
    private View weatherView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched once per fragment instance and reused by analysiWeather.
        if (w35OperateManager == null)
            w35OperateManager = W35OperateManager.getInstance(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        weatherView = inflater.inflate(R.layout.fragment_w35_weathear_layout,container,false);
        unbinder = ButterKnife.bind(this,weatherView);
        // initViews must run first, because it creates resultList and adapter, which the text
        // watcher added by inputCityStatus uses on every edit.
        initViews();
        inputCityStatus();
        saveWeatherData();
        // Returning true consumes the long press, so long-pressing the title triggers nothing
        // else.
        commentB30TitleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return weatherView;
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_weather));

        saveText.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35WeatherRecyclerView.setLayoutManager(linearLayoutManager);
        resultList = new ArrayList<>();
        adapter = new W35SearchCityAdapter(getActivity(), resultList, R.layout.item_w35_weather_layout);
        w35WeatherRecyclerView.setAdapter(adapter);
        adapter.setmOnItemListener(this);

        // Restores the city saved by the last successful save from the w35_city key that
        // analysiWeather writes; an empty value leaves the label's layout text.
        String w35_city = (String) SharedPreferencesUtils.getParam(getActivity(), "w35_city", "");
        if (!WatchUtils.isEmpty(w35_city)){
            this.w35WeatherSelectTv.setText(w35_city);
        }
    }

    private void saveAllWeatherData(List<WeatherBean> resultList) {
        // An AsyncTask instance can execute only once, so both branches create a new task; a
        // still-running one is first cancelled with interruption allowed.
        if (saveWeatherTask != null && saveWeatherTask.getStatus() == AsyncTask.Status.RUNNING) {
            saveWeatherTask.cancel(true);
            saveWeatherTask = null;
            saveWeatherTask = new SaveWeatherTask();
        } else
            saveWeatherTask = new SaveWeatherTask();
        saveWeatherTask.execute(resultList);
    }

    //input
    private void inputCityStatus() {
        w35WeatherInputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, runs a new query on the whole current text.
                String inputCity = s.toString();
                searchCityData(inputCity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.commentB30BackImg, R.id.save_text, R.id.w35WeatherSearchTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getParentFragmentManager().popBackStack();
                break;
            case R.id.save_text:
                getSelectCityWeather();
                break;
            case R.id.w35WeatherSearchTv:
                // The search button repeats the watcher's query explicitly: empty input is
                // ignored, and the literal "--" is rejected with a no-data toast before any query
                // runs.
                String inputCity = w35WeatherInputTv.getText().toString();
                if (WatchUtils.isEmpty(inputCity))
                    return;
                if (inputCity.equals("--")) {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.string_w35_city_nodata));
                    return;
                }
                searchCityData(inputCity);
                break;

        }
    }

    //search city db
    private void searchCityData(String inputName) {
        // Only input that VerifyUtil classifies as Chinese or as English is searched; anything
        // else leaves the current results as they are.
        if (VerifyUtil.isChinseStr(inputName)) {
            searchForDb(inputName, true);
        } else if (VerifyUtil.isEnglish(inputName)) {
            searchForDb(inputName, false);
        }
    }

    private void searchForDb(String inputName, boolean isZh) {
        try {
            // Clearing first means a query with no match shows an empty list instead of stale
            // rows.
            resultList.clear();
            // The input is passed as a bound argument wrapped in % wildcards, so "an" matches any
            // name containing "an" in the chosen column.
            List<WeatherBean> weatherList = LitePal.where(isZh ? "cityZh like ?" : "cityEn like ?", "%" + inputName + "%").find(WeatherBean.class);
            if (weatherList == null || weatherList.isEmpty()) {
                adapter.notifyDataSetChanged();
                return;
            }
            resultList.addAll(weatherList);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveWeatherData() {
        try {
            // Seeding happens only when the WeatherBean table is empty, so city.json is parsed
            // once and later visits go straight to searching.
            List<WeatherBean> weatherBeans = LitePal.findAll(WeatherBean.class);
            if (weatherBeans == null || weatherBeans.isEmpty()) {
                showLoadingDialog("loading...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The file is read off the main thread; its content, possibly null,
                        // reaches the handler as message 0, so parsing and starting the task
                        // happen on the handler's thread.
                        String JsonData = new GetJsonDataUtil().getJson(getActivity(), "city.json");//get json
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = JsonData;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClickListener(View itemView, int position) {
        // The Chinese name is used even after an English search; this label's text later becomes
        // the city parameter of the weather request.
        w35WeatherSelectTv.setText(resultList.get(position).getCityZh());
    }

    @Override
    public void onLongClickListener(View itemView, int position) {

    }

    private class SaveWeatherTask extends AsyncTask<List<WeatherBean>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<WeatherBean>... voids) {
            // Only the first argument is read; saveAllWeatherData passes exactly one list.
            List<WeatherBean> weatherBeans = voids[0];
            if (weatherBeans == null)
                return null;
            //save db
            LitePal.saveAll(weatherBeans);
            // Message 1 is posted one second after saveAll returns; the handler uses it to end the
            // task and close the dialog opened in saveWeatherData.
            handler.sendEmptyMessageDelayed(1, 1000);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }
    }

    /**
     * Built with the no-argument constructor, so messages are delivered on the Looper of the
     * thread that constructs the fragment; message 0 carries the city.json text, and message 1
     * signals that the save has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String s1 = (String) msg.obj;
                // A null file read stops here, so no parse or save task runs.
                if (s1 == null) return;
                Gson gson = new Gson();
                // The TypeToken keeps the List<WeatherBean> element type, so Gson builds
                // WeatherBean objects instead of generic maps.
                List<WeatherBean> weatherBeans = gson.fromJson(s1, new TypeToken<List<WeatherBean>>() {
                }.getType());
                saveAllWeatherData(weatherBeans);
            }
            if (msg.what == 1) {
                if (saveWeatherTask != null && !saveWeatherTask.isCancelled())
                    saveWeatherTask.cancel(true);
                closeLoadingDialog();
            }
        }
    };



    private void getSelectCityWeather() {
        showLoadingDialog("loading...");
        String appId = "YOUR_APP_ID";
        String appSecret = "YOUR_APP_SECRET";
        String cityName = w35WeatherSelectTv.getText().toString();
        String weatherUrl = "https://www.tianqiapi.com/api?version=v1&appid=" + appId
                + "&appsecret=" + appSecret + "&city=" + cityName;
        // Request id 0 is the value onSucceed checks before parsing; the reply arrives on
        // onResponseListener, whose paths close the dialog opened above.
        NohttpUtils.getNoHttpUtils().getModelRequestString(0, weatherUrl, new HashMap<>(), onResponseListener);
    }

    //response weather
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response == null) return;
            if (response.get() == null) return;
            // Only request id 0, the one getSelectCityWeather sends, is parsed.
            if (what == 0) {
                String result = response.get();
                analysiWeather(result);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            closeLoadingDialog();
            ToastUtil.showToast(getActivity(), "设置失败!");
        }

        @Override
        public void onFinish(int what) {

        }
    };

    private void analysiWeather(String result) {
        try {
            Gson gson = new Gson();
            CityWeatherBean cityWeatherBean = gson.fromJson(result, CityWeatherBean.class);
            List<CityWeatherBean.DataBean> cityWeatherBeans = cityWeatherBean.getData();
            // The first data entry is treated as today; an empty data list throws and takes the
            // catch path.
            CityWeatherBean.DataBean cityWeatherBeanX = cityWeatherBeans.get(0);
            String todayTem = cityWeatherBeanX.getTem();
            // Temperatures arrive as text such as "25℃": substringBefore cuts at the degree sign
            // to give "25", and parseInt turns that into 25. Text without ℃ is kept whole, so a
            // non-numeric value throws NumberFormatException into the catch.
            String tem = StringUtils.substringBefore(todayTem, "℃");
            w35OperateManager.setTodayWeather(cityWeatherBean.getCity(), WatchUtils.getCurrentDate(),
                    Integer.parseInt(tem), cityWeatherBeanX.getWea());
            //future
            CRPFutureWeatherInfo crpFutureWeatherInfo = new CRPFutureWeatherInfo();
            List<CRPFutureWeatherInfo.FutureBean> futureBeans = new ArrayList<>();
            // Every entry, today's included, becomes a future entry: tem1 is sent as the low, tem2
            // as the high, and getWeatherStatus maps the condition text to an id.
            for (CityWeatherBean.DataBean cityWeatherBeanY : cityWeatherBeans) {
                CRPFutureWeatherInfo.FutureBean futureBean = new CRPFutureWeatherInfo.FutureBean();
                futureBean.setWeatherId(w35OperateManager.getWeatherStatus(cityWeatherBeanY.getWea()));
                futureBean.setLowTemperature(Integer.parseInt(StringUtils.substringBefore(cityWeatherBeanY.getTem1(), "℃")));
                futureBean.setHighTemperature(Integer.parseInt(StringUtils.substringBefore(cityWeatherBeanY.getTem2(), "℃")));
                futureBeans.add(futureBean);
            }
            crpFutureWeatherInfo.setFuture(futureBeans);
            w35OperateManager.setWeekWeatherStatus(crpFutureWeatherInfo);

            // This is written only after both watch calls have returned without throwing, so
            // initViews shows the last city actually sent.
            SharedPreferencesUtils.setParam(getActivity(), "w35_city", cityWeatherBean.getCity());

            // On any exception this is skipped; the catch below closes the loading dialog
            // instead.
            closeLoadingDialog();
            ToastUtil.showToast(getActivity(), "设置成功!");
        } catch (Exception e) {
            e.printStackTrace();
            closeLoadingDialog();
            ToastUtil.showToast(getActivity(), "设置失败!");
        }
    }

}
