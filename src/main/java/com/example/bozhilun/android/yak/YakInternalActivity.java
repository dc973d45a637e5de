/*
 * A device test console that sends commands to a watch over Bluetooth and prints what comes back.
 * Each button or toggle sends one command. Most go through the shared YakBleOperateManager, and
 * the rest go as raw bytes through the app-wide W37 manager. The command bytes built by
 * YakConstant are shown in writeDataTv, and the callback for each request shows the reply in
 * showStatus, as a byte array or as Gson JSON. A second panel lets the user type hex commands,
 * send them raw, and collect every reply frame in etResult. One command, the timed heart-rate
 * read, comes back as several frames, which are reassembled here into one buffer.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnYakAlarmReadListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodSugarListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailHeartListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSpo2DetailListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSupportFunListener;
import com.example.bozhilun.android.yak.interfaces.OnYakTemperatureListener;
import com.example.bozhilun.android.yak.interfaces.OnYakWatchThemeListener;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 私有协议测试有关
 */
public class YakInternalActivity extends WatchBaseActivity implements View.OnClickListener {
    /**
     * initViews assigns each of these once. Most of them use this activity as their click
     * listener, so onClick tells them apart by view id rather than by field.
     */
    private Button connBleBtn, syncTimeBtn, syncBatteryBtn, findBandBtn, funDeviceBtn, disConnBtn;
    private Button getDataDayBtn, getStepBtn, wechartAlertBtn, smsAlertBtn, readStyleBtn, setAndroidTypeBtn;
    private Button readAppStatusBtn, styleBtn, syncTimeStepBtn, syncTimeHeartBtn, recyclerBtn;
    private Button readAlarmBtn, yakSyncHomeUiBtn;
    private Button btn_switch_state1, btn_switch_state2, btn_switch_state3, getHeartpBtn;
    /**
     * These toggles write the do-not-disturb, wrist-raise and all-day heart-rate settings. The
     * matching btn_switch_state buttons read the same three settings back.
     */
    private ToggleButton tb_switch_state1, tb_switch_state2, tb_switch_state3;
    /**
     * writeDataTv shows the bytes of the last outgoing command. showStatus shows the last reply,
     * and a long press on it copies the text to the clipboard.
     */
    private TextView writeDataTv, showStatus;
    private ToggleButton languageBtn, timeTypeBtn, wristBtn, phoneAlertBtn, oneTestTogBtn, takePhotoTogBtn;
    /**
     * Replaced with a new builder each time syncLanguage runs. No other method reads it.
     */
    private AlertDialog.Builder alertDialog;
    //蓝牙mac地址
    private String bleMac = null;
    /**
     * etCommand and etResult belong to the private raw-command panel. The typed hex is read from
     * etCommand, and every reply frame is appended to etResult.
     */
    private EditText etCommand;
    private EditText etResult;

    /**
     * Its byte arrays are printed into writeDataTv. For the W37 raw writes, the same arrays are
     * also the payload that gets sent.
     */
    private final YakConstant yakConstant = new YakConstant();
    /**
     * Holds the process-wide instance, so commands from this screen share one connection state
     * with any other user of getInstance().
     */
    private YakBleOperateManager yakBleOperateManager = YakBleOperateManager.getInstance();
    /**
     * The position of each entry matches the code in its label, and syncLanguage sends the
     * position as the language code. For example, index 3 is "0x03-日文".
     */
    private final String[] lanStr = {
            "0x00-中文简体"
            , "0x01-英文"
            , "0x02-繁体中文"
            , "0x03-日文"
            , "0x04-韩语"
            , "0x05-泰国语"
            , "0x06-法语"
            , "0x07-德语"
            , "0x08-俄语"
            , "0x09-阿拉伯语"
            , "0x0A-意大利语"
            , "0x0B-拉丁语"
            , "0x0C-希腊语"
            , "0x0D-葡萄牙语"
            , "0x0E-土耳其语"
            , "0x0F-荷兰语"
            , "0x10希里尔语"
            , "0x11-希伯来语"
            , "0x12-西班牙语"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity setup runs first, then the layout is inflated. findViewById in
        // initViews needs that layout in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_internal_layout);

        // Must come before the long-click setup below, because initViews is what assigns
        // showStatus. Swapping the two would dereference a null field.
        initViews();
        showStatus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //long click copies to clipboard
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the full current reply text, whatever the last command was, under a fixed
                // clip label.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", showStatus.getText().toString()));
                Toast.makeText(YakInternalActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    /**
     * Looks up every control and attaches listeners. Buttons that have no field are looked up and
     * registered in a single call.
     */
    private void initViews() {
        connBleBtn = findViewById(R.id.connBleBtn);
        showStatus = findViewById(R.id.operateShowTv);
        syncTimeBtn = findViewById(R.id.syncTimeBtn);
        syncBatteryBtn = findViewById(R.id.syncBatteryBtn);
        findBandBtn = findViewById(R.id.findBandBtn);
        funDeviceBtn = findViewById(R.id.supportBtn);
        disConnBtn = findViewById(R.id.disConnBtn);
        writeDataTv = findViewById(R.id.writeDataTv);
        getDataDayBtn = findViewById(R.id.getDataDayBtn);
        getStepBtn = findViewById(R.id.getStepBtn);
        wechartAlertBtn = findViewById(R.id.wechartAlertBtn);
        phoneAlertBtn = findViewById(R.id.phoneAlertBtn);
        smsAlertBtn = findViewById(R.id.smsAlertBtn);
        styleBtn = findViewById(R.id.styleBtn);
        readStyleBtn = findViewById(R.id.readStyleBtn);
        setAndroidTypeBtn = findViewById(R.id.setAndroidTypeBtn);
        syncTimeStepBtn = findViewById(R.id.syncTimeStepBtn);
        syncTimeHeartBtn = findViewById(R.id.syncTimeHeartBtn);
        recyclerBtn = findViewById(R.id.recyclerBtn);
        oneTestTogBtn = findViewById(R.id.oneTestTogBtn);
        takePhotoTogBtn = findViewById(R.id.takePhotoTogBtn);
        readAlarmBtn = findViewById(R.id.readAlarmBtn);
        yakSyncHomeUiBtn = findViewById(R.id.yakSyncHomeUiBtn);
        getHeartpBtn = findViewById(R.id.getHeartpBtn);

        languageBtn = findViewById(R.id.languageTogBtn);
        timeTypeBtn = findViewById(R.id.timeTypeTogBtn);
        wristBtn = findViewById(R.id.wristTogBtn);
        readAppStatusBtn = findViewById(R.id.readAppStatusBtn);

        btn_switch_state1 = findViewById(R.id.btn_switch_state1);
        btn_switch_state2 = findViewById(R.id.btn_switch_state2);
        btn_switch_state3 = findViewById(R.id.btn_switch_state3);
        tb_switch_state1 = findViewById(R.id.tb_switch_state1);
        tb_switch_state2 = findViewById(R.id.tb_switch_state2);
        tb_switch_state3 = findViewById(R.id.tb_switch_state3);
        etCommand = findViewById(R.id.et_private_command);
        etResult = findViewById(R.id.et_private_result);

        connBleBtn.setOnClickListener(this);
        syncTimeBtn.setOnClickListener(this);
        syncBatteryBtn.setOnClickListener(this);
        findBandBtn.setOnClickListener(this);
        funDeviceBtn.setOnClickListener(this);
        disConnBtn.setOnClickListener(this);
        getDataDayBtn.setOnClickListener(this);
        getStepBtn.setOnClickListener(this);
        wechartAlertBtn.setOnClickListener(this);
        readStyleBtn.setOnClickListener(this);
        syncTimeStepBtn.setOnClickListener(this);
        syncTimeHeartBtn.setOnClickListener(this);
        yakSyncHomeUiBtn.setOnClickListener(this);
        readAlarmBtn.setOnClickListener(this);
        btn_switch_state1.setOnClickListener(this);
        btn_switch_state2.setOnClickListener(this);
        btn_switch_state3.setOnClickListener(this);
        // These ids switch between the two panels, drive the raw-command panel and trigger sleep
        // and blood-pressure reads. None of them needs a field, because onClick only uses their
        // ids.
        findViewById(R.id.btn_private).setOnClickListener(this);
        findViewById(R.id.btn_private_back).setOnClickListener(this);
        findViewById(R.id.btn_private_send).setOnClickListener(this);
        findViewById(R.id.btn_private_clear).setOnClickListener(this);
        findViewById(R.id.getSleepBtn).setOnClickListener(this);
        findViewById(R.id.syncTimeBpBtn).setOnClickListener(this);
        smsAlertBtn.setOnClickListener(this);
        readAppStatusBtn.setOnClickListener(this);
        styleBtn.setOnClickListener(this);
        setAndroidTypeBtn.setOnClickListener(this);
        recyclerBtn.setOnClickListener(this);
        getHeartpBtn.setOnClickListener(this);

        // onCheckedChangeListener is a field initializer, so it is already set when the activity
        // is constructed and is never null here. It is shared by all nine toggles.
        languageBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        timeTypeBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        wristBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        phoneAlertBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        oneTestTogBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        takePhotoTogBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        tb_switch_state1.setOnCheckedChangeListener(onCheckedChangeListener);
        tb_switch_state2.setOnCheckedChangeListener(onCheckedChangeListener);
        tb_switch_state3.setOnCheckedChangeListener(onCheckedChangeListener);
    }



    /**
     * Dispatches every registered button by view id. Most cases first show the outgoing bytes and
     * then send the request with a callback that writes the reply into showStatus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**同步时间*/
            case R.id.syncTimeBtn:
                // The bytes are only displayed here. The send itself happens inside syncYakTime on
                // the next line.
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakSyncTime()));
                // Uses the shared writeBackDataListener, so the reply appears under the generic
                // returned-data label.
                yakBleOperateManager.syncYakTime(writeBackDataListener, 0);
                break;
            /**获取电量*/
            case R.id.syncBatteryBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakGetBattery()));
                yakBleOperateManager.getYakDeviceBattery(writeBackDataListener);
                break;
            /**寻找手表*/
            case R.id.findBandBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakFindWatch()));
                // No listener is passed, so nothing about the result shows in showStatus.
                yakBleOperateManager.setFindWatch();
                break;
            /**设置语言*/
            case R.id.supportBtn:
                syncLanguage();
                break;
            /**获取手表总步数*/
            case R.id.getStepBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakGetCountSteps()));
                // The raw reply is shown unparsed, as a signed byte array.
                yakBleOperateManager.getYakCountStep(new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] datas) {
                        showStatus.setText("总计步数据:" + Arrays.toString(datas));
                    }
                });
                break;
            /**获取手表存储数据天数*/
            case R.id.getDataDayBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakGetSaveDate()));
                // The isMax flag in the callback is ignored, and only the day count is shown.
                yakBleOperateManager.getDeviceSaveDate(new YakAlarmCheckListener() {
                    @Override
                    public void checkListener(int saveDays, boolean isMax) {
                        showStatus.setText("手表存储数据天数:" + saveDays + "天");
                    }
                });
                break;
            /**同步信息消息到手表*/
            case R.id.wechartAlertBtn:
                // Alert sends show no outgoing bytes, so the label is cleared rather than left
                // showing the previous command.
                writeDataTv.setText("");
                yakBleOperateManager.sendAppAlertData(yakConstant.YAK_MSG_WECHAT, "微信消息提醒", new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("微信提醒手表返回:" + Arrays.toString(data));
                    }
                });
                break;
            /**同步短信消息到手表*/
            case R.id.smsAlertBtn:
                writeDataTv.setText("");
                yakBleOperateManager.sendAppAlertData(yakConstant.YAK_MSG_WECHAT, "这是短信内容提醒", new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("短信提醒手表返回:" + Arrays.toString(data));
                    }
                });
                break;
            /**读取手表显示样式个数*/
            case R.id.readStyleBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakReadWatchTheme()));
                // The two counts are printed on separate lines, the built-in count first.
                yakBleOperateManager.readYakWatch(new OnYakWatchThemeListener() {
                    @Override
                    public void onThemeCount(int internalCount, int customerCount) {
                        showStatus.setText("读取手表内置表盘数量:" + internalCount + "\n" + customerCount);
                    }
                });
                break;
            /**手机连接手表返回的标识*/
            case R.id.setAndroidTypeBtn:
                // The same argument, 0, is passed to both calls, so the displayed bytes match the
                // command that is sent.
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakSetDeviceType(0)));
                yakBleOperateManager.setYakDeviceType(0, new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("返回数据=" + Arrays.toString(data));
                    }
                });
                break;
            /**恢复出厂设置*/
            case R.id.recyclerBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakDeviceRecycler()));
                yakBleOperateManager.recyclerYakDevice(new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("重置手表返回:" + Arrays.toString(data));
                    }
                });
                break;

            /******************************************查询数据********************************************/
            case R.id.syncTimeBpBtn:
                writeDataTv.setText("写入血压数据：" + Arrays.toString(yakConstant.yakGetDetailBlood()));
                // The whole parsed list is serialized with Gson, so every bean field shows up as
                // JSON.
                yakBleOperateManager.getYakBloodDetail(new OnYakBloodListener() {
                    @Override
                    public void yakBloodData(List<YakBloodBean> bloodBeanList) {
                        Gson gson = new Gson();
                        showStatus.setText("血压详细数据=" + gson.toJson(bloodBeanList));
                    }
                });
                break;
            case R.id.getSleepBtn:
                writeDataTv.setText("写入睡眠数据:" + Arrays.toString(yakConstant.yakGetSleepData()));
                yakBleOperateManager.getYakSleepDetailData(new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("总睡眠数据:"+Arrays.toString(data));
                    }
                });
                break;
            case R.id.btn_private:
                // Hides the normal test panel and shows the raw-command panel. The back button
                // below swaps them again.
                findViewById(R.id.ns_parent_custom).setVisibility(View.GONE);
                findViewById(R.id.rl_parent_private).setVisibility(View.VISIBLE);
                break;
            case R.id.btn_private_back:
                findViewById(R.id.ns_parent_custom).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_parent_private).setVisibility(View.GONE);
                break;
            case R.id.btn_private_send:
                String commandStr = etCommand.getText().toString().trim();
                // An empty command shows a toast and returns from onClick at once, so nothing is
                // written.
                if (WatchUtils.isEmpty(commandStr)) {
                    Toast.makeText(this, "命令不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only commas are removed, so input like "AA,BB" becomes "AABB" before the hex is
                // converted to bytes.
                commandStr = commandStr.trim().replace(",", "");
                // Goes through the app's W37 manager, not yakBleOperateManager, so the bytes are
                // written exactly as converted.
                MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(WatchUtils.hexToByteArray(commandStr), new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        // Each reply frame is appended as hex, followed by its signed decimal
                        // form, one frame per line. Frames from a multi-frame reply therefore
                        // stack up.
                        etResult.append(WatchUtils.bytesToHex(data) + "-----" + Arrays.toString(data));
                        etResult.append("\n");
                    }
                });
                // Clears earlier results right after the write is issued, so the box shows replies
                // to the latest command.
                etResult.setText("");
                break;
            case R.id.btn_private_clear:
                etResult.setText("");
                Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_switch_state1:
                writeDataTv.setText("读取勿扰模式状态：" + Arrays.toString(yakConstant.yakReadDisturb()));
                // The read command bytes are built twice, once for display and once for the write.
                // Both come from the same YakConstant method.
                MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakReadDisturb(), new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("勿扰模式状态:" + Arrays.toString(data));
                    }
                });
                break;
            case R.id.btn_switch_state2:
                writeDataTv.setText("读取转腕亮屏状态：" + Arrays.toString(yakConstant.yakReadWrist()));
                MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakReadWrist(), new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("读取转腕亮屏状态:" + Arrays.toString(data));
                    }
                });
                break;
            case R.id.btn_switch_state3:
                writeDataTv.setText("读取全天心率状态：" + Arrays.toString(yakConstant.yakReadAllHeart()));
                MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakReadAllHeart(), new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        showStatus.setText("读取全天心率状态:" + Arrays.toString(data));
                    }
                });
                break;
            /**************************************数据同步**************************************/
            case R.id.syncTimeStepBtn:
                writeDataTv.setText("写入数据:" + Arrays.toString(yakConstant.yakGetDetailSteps()));
                yakBleOperateManager.getYakDetailStep(new OnYakDetailStepListener() {
                    @Override
                    public void onDetailStepData(YakDetailStepBean yakDetailStepBean) {
                        showStatus.setText("时间段的计步:" + new Gson().toJson(yakDetailStepBean));
                    }
                });
                break;
            case R.id.syncTimeHeartBtn:
                writeDataTv.setText("写入数据:"+Arrays.toString(yakConstant.yakGetDetailHeart()));
                yakBleOperateManager.getYakDetailHeart(new OnYakDetailHeartListener() {
                    @Override
                    public void yakDetailHeartData(YakDetailHeartBean yakDetailHeartBean) {
                        showStatus.setText("时间段心率数据:" + new Gson().toJson(yakDetailHeartBean));
                    }
                });
                break;
            case R.id.getHeartpBtn:
                // A new map is created on each press, so frames collected for an earlier press
                // never mix with this one. Each key is a frame index, and each value is that
                // frame's full bytes.
                final HashMap<Integer,byte[]> heartData = new HashMap<>();
                writeDataTv.setText("写入数据:"+Arrays.toString(yakConstant.yakGetDetailHeart()));

                MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakGetDetailHeart(), new WriteBackDataListener() {
                    @Override
                    public void backWriteData(byte[] data) {
                        // A zero-length frame is dropped before any header byte is read.
                        if (data.length == 0)return ;
                        //解析不是最后一帧的数据
                        if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == (byte) 0x05 && data[4] == (byte) 0x0D){
                            heartData.put((int)data[5],data);
                            return;
                        }
                        //解析最后一帧数据len高位=00，len低位=00，其他的无效数据
                        if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == (byte) 0x05 && data[3] == (byte) 0x00 && data[4] == (byte) 0x00){
                            // Both lengths count whole 12-byte payloads, so the buffer holds one
                            // slot for every index up to the highest frame index. For example, frames with indices 0, 1
                            // and 2 give 36 bytes, and the payload of frame 2 lands at offset 24.
                            int maxIndex = -1;
                            // Finds the highest stored index. If no frames were stored, maxIndex
                            // stays -1, the buffer has length 0, and the display shows "[]".
                            for (Integer key : heartData.keySet()) {
                                if (key != null && key > maxIndex) maxIndex = key;
                            }
                            // Java zero-fills new arrays, so any index that never arrived leaves
                            // 12 zero bytes in its slot.
                            final byte[] resultHeart = new byte[(maxIndex + 1)*12];
                            for (HashMap.Entry<Integer,byte[]> entry : heartData.entrySet()){
                                if (entry.getKey() != null && entry.getValue() != null){
                                    // Copies bytes 6 to 17 of each frame, so every frame must hold
                                    // at least 18 bytes.
                                    System.arraycopy(entry.getValue(),6,resultHeart,entry.getKey()*12,12);
                                }
                            }
                            // View.post queues the text update on the UI thread, so the assembled
                            // result is shown there whichever thread delivered the last frame.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    showStatus.setText("心率数据:" + Arrays.toString(resultHeart));
                                }
                            });
                        }

                    }
                });
                break;
            case R.id.yakSyncHomeUiBtn:
                //读取主页面显示数据
                yakBleOperateManager.getYakHomeUIData(new OnYakSupportFunListener() {
                    @Override
                    public void yakHomeSupportFun(YakFunSupportBean yakFunSupportBean) {
                        showStatus.setText("主页面显示:" + yakFunSupportBean.toString());
                    }
                });
                break;
            /**读取手表闹钟**/
            case R.id.readAlarmBtn:
                writeDataTv.setText("写入闹钟数据：" + Arrays.toString(yakConstant.yakReadAlarm()));
                // The whole alarm list is serialized with Gson in a single call.
                yakBleOperateManager.getYakAlarmData(new OnYakAlarmReadListener() {
                    @Override
                    public void readAllAlarmData(List<YakAlarmBean> yakAlarmBeans) {
                        Gson gson = new Gson();
                        showStatus.setText("读取闹钟:" + gson.toJson(yakAlarmBeans));
                    }
                });
                break;
            case R.id.readAppStatusBtn:
                // Only the outgoing bytes are displayed here. No request is sent.
                writeDataTv.setText("写入数据:"+Arrays.toString(yakConstant.yakGetCountSteps()));
                break;
            default:
                break;
        }
    }

    /**
     * 设置语言
     */
    private void syncLanguage() {
        // Builds a list dialog from lanStr. A tap on an item is what sends the language.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("设置语言")
                .setItems(lanStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the send, and the position tapped is
                        // passed on as the code. For example, tapping the second item sends 1
                        // ("0x01-英文").
                        dialog.dismiss();
                        // This call takes no reply callback, so nothing is shown in showStatus.
                        yakBleOperateManager.setYakLanguageNoBack(which);
                    }
                });
        alertDialog.create().show();
    }

    /***************************************读取血糖数据******************************************/
    public void readDeviceSugarData(View view) {
        // Public with a View parameter, the signature a layout onClick attribute needs. initViews
        // registers no listener for it.
        yakBleOperateManager.readDeviceBloodSugar(new OnYakBloodSugarListener() {
            @Override
            public void yakBloodSugarData(YakBloodSugarBean sugarBean) {
                showStatus.setText("血糖数据:"+new Gson().toJson(sugarBean));
            }
        });
    }

    /**************************************读取语言数据********************************************/
    public void readDeviceLanguage(View view) {
        // The command bytes are shown first, then the read is sent, and the raw reply replaces
        // showStatus.
        writeDataTv.setText("读取语言数据："+Arrays.toString(yakConstant.yakReadDeviceLanguage()));
        yakBleOperateManager.readYakLanguageType(new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                showStatus.setText("语言数据:"+Arrays.toString(data));
            }
        });
    }

    /***************读取温度数据****************/
    public void readYakTemperature(View view) {
        // The parsed temperature bean is shown as Gson JSON. No outgoing bytes are displayed for
        // this read.
        yakBleOperateManager.readYakTemperature(new OnYakTemperatureListener() {
            @Override
            public void yakTemperatureData(YakTemperatureBean temperatureBean) {
                showStatus.setText("温度数据:"+new Gson().toJson(temperatureBean));
            }
        });
    }

    /***********************读取血氧数据********************/
    public void readYakSPO2(View view) {
        // Works the same way as the temperature read. The parsed blood-oxygen bean replaces
        // showStatus as JSON.
        yakBleOperateManager.readYakSpo2(new OnYakSpo2DetailListener() {
            @Override
            public void yakSpo2DetailData(YakSpo2Bean spo2Bean) {
                showStatus.setText("血氧数据:"+new Gson().toJson(spo2Bean));
            }
        });

    }

    /**
     * Shared by all nine toggles and told apart by view id. Each change fires once per
     * checked-state flip, carrying the new state.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                /**语言*/
                case R.id.languageTogBtn:
                    // Checked sends 0x00, the "中文简体" entry, and unchecked sends 0x01, the "英文"
                    // entry.
                    yakBleOperateManager.setYakLanguageNoBack(isChecked?0x00:0x01);
                    break;
                /**时间格式*/
                case R.id.timeTypeTogBtn:
                    // The checked state is passed straight through as the time-format flag.
                    yakBleOperateManager.setYakTimeFormat(isChecked);
                    break;
                /**转腕*/
                case R.id.wristTogBtn:
                    break;
                /**来电提醒*/
                case R.id.phoneAlertBtn:
                    // Turning the toggle on sends a call alert with fixed text and no callback.
                    // Turning it off sends the cancel request.
                    if (isChecked) {
                        yakBleOperateManager.sendAppAlertData(0, "来电了：110来电了");
                    } else {
                        yakBleOperateManager.cancelPhoneMsg(1);
                    }
                    break;
                case R.id.tb_switch_state1:
                    // yakDisturb builds its bytes from the new checked state, so the displayed
                    // bytes and the written bytes come from the same input.
                    writeDataTv.setText("设置勿扰模式数据：" + Arrays.toString(yakConstant.yakDisturb(isChecked)));
                    MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakDisturb(isChecked), new WriteBackDataListener() {
                        @Override
                        public void backWriteData(byte[] data) {
                            showStatus.setText("结果返回:" + Arrays.toString(data));
                        }
                    });
                    break;
                case R.id.tb_switch_state2:
                    // Works the same way as the do-not-disturb toggle, using the wrist-raise
                    // command and a generic result label.
                    writeDataTv.setText("设置转腕亮屏数据：" + Arrays.toString(yakConstant.yakSetWrist(isChecked)));
                    MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakSetWrist(isChecked), new WriteBackDataListener() {
                        @Override
                        public void backWriteData(byte[] data) {
                            showStatus.setText("结果返回:" + Arrays.toString(data));
                        }
                    });
                    break;
                case R.id.tb_switch_state3:
                    // Works the same way as the two toggles above, using the all-day heart-rate
                    // command.
                    writeDataTv.setText("设置全天心率数据：" + Arrays.toString(yakConstant.yakAllHeart(isChecked)));
                    MyApp.getInstance().getW37BleOperateManager().writeB11BleDataToDevice(yakConstant.yakAllHeart(isChecked), new WriteBackDataListener() {
                        @Override
                        public void backWriteData(byte[] data) {
                            showStatus.setText("结果返回:" + Arrays.toString(data));
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 设备返回的数据
     */
    private final WriteBackDataListener writeBackDataListener = new WriteBackDataListener() {
        @Override
        public void backWriteData(byte[] data) {
            showStatus.setText("数据返回:" + Arrays.toString(data));
        }
    };


}
