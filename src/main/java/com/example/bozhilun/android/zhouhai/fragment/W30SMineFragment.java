/*
 * Each time the tab becomes visible, it rereads the stored user, avatar and watch address. It then
 * loads every stored "sport" record for that address and folds them into three numbers: summed
 * distance, average steps per record, and the count of records at or above the goal. Nothing is
 * cached between visits, so changes made on other screens show when the user returns. Clicks are
 * routed by view id to the profile, settings, reminder and friend screens.
 */
package com.example.bozhilun.android.zhouhai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The W30 "mine" tab: the signed-in user, the watch's address, and from the days the ZH sync
 * stored for it ("sport" records) the total distance, the average steps of a day and the days
 * that reached the step goal ("b30Goal"); rows to the profile, settings and message alerts.
 */
public class W30SMineFragment extends LazyFragment {

    @BindView(R.id.userImageHead)
    ImageView userImageHead;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.totalKilometers)
    TextView totalKilometers;
    @BindView(R.id.equalStepNumber)
    TextView equalStepNumber;
    @BindView(R.id.standardDay)
    TextView standardDay;
    @BindView(R.id.mine_mac_id)
    TextView mineMacId;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.privatemode_cardview)
    CardView privatemodeCardview;

    /**
     * Set in onCreateView and used in onDestroyView to drop the view bindings when the view goes
     * away.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w30_s_mine_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Runs only on becoming visible and while attached, because every preference read below
        // needs getActivity().
        if (!isVisible || getActivity() == null) return;
        Object info = SharedPreferencesUtils.readObject(getActivity(), "userInfo");
        try {
            // A parse failure of the stored user JSON is caught, which leaves the name view as it
            // was.
            userName.setText(info == null ? getString(R.string.string_sign_in) : new JSONObject(info.toString()).optString("phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String avatar = (String) SharedPreferencesUtils.getParam(getActivity(), "personalAvatar", "");
        if (!avatar.isEmpty()) userImageHead.setImageURI(Uri.parse(avatar));
        String mac = WatchUtils.getSherpBleMac(getActivity());
        mineMacId.setText(WatchUtils.isEmpty(mac) ? "--" : mac);
        // Without a saved address the list is empty, so all three figures come out as zero.
        List<B30HalfHourDB> days = WatchUtils.isEmpty(mac) ? new ArrayList<>()
                : LitePal.where("address = ? and type = ?", mac, "sport").find(B30HalfHourDB.class);
        int goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        double km = 0;
        long steps = 0;
        int atGoal = 0;
        for (B30HalfHourDB day : days) {
            // Each record's originData is a JSON object of string values; countDiscance and
            // countSteps are read from it as text and then parsed.
            Map<String, String> map = new Gson().fromJson(day.getOriginData(), new TypeToken<Map<String, String>>() {}.getType());
            km += Double.parseDouble(map.get("countDiscance"));
            int daySteps = Integer.parseInt(map.get("countSteps"));
            steps += daySteps;
            // The goal is inclusive: with the default 8000, days of 9000, 8000 and 7000 steps give
            // atGoal = 2.
            if (daySteps >= goal) atGoal++;
        }
        boolean metric = (boolean) SharedPreferencesUtils.getParam(getActivity(), "w30sunit", true);
        // The distance is summed as stored and shown in Km, or converted with kmToMi and shown in
        // mi when w30sunit is false.
        totalKilometers.setText(getString(R.string.w30s_mine_distance, WatchUtils.div(metric ? km : WatchUtils.kmToMi(km), 1, 2) + (metric ? " Km" : " mi")));
        // Integer division truncates: 9000, 8000 and 7000 steps give 24000 / 3 = 8000, and 10000
        // and 5001 give 7500. With no records, the isEmpty check avoids dividing by zero and shows
        // 0.
        equalStepNumber.setText(getString(R.string.w30s_mine_steps, days.isEmpty() ? 0 : steps / days.size()));
        standardDay.setText(getString(R.string.w30s_mine_goal_days, atGoal));
    }

    @OnClick({R.id.userImageHead, R.id.privatemode_cardview, R.id.personalData, R.id.smartAlert, R.id.findFriends, R.id.mineSetting, R.id.card_frend, R.id.mineNotiMsgCardView})
    public void onClick(View view) {
        // The avatar and the personal-data row both open the profile, and the smart-alert and
        // message cards both open the reminder screen.
        switch (view.getId()) {
            case R.id.userImageHead:
            case R.id.personalData:
                startActivity(new Intent(getActivity(), MyPersonalActivity.class));
                break;
            case R.id.mineSetting:
                startActivity(new Intent(getActivity(), B30SysSettingActivity.class));
                break;
            case R.id.smartAlert:
            case R.id.mineNotiMsgCardView:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.zhouhai.activity.W30SReminderActivity.class));
                break;
            case R.id.findFriends:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.friend.AddNewFriendActivity.class));
                break;
            case R.id.card_frend:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.friend.FriendActivity.class));
                break;
        }
    }
}
