/*
 * Reads several days of five-minute raw records from a Bluetooth device and turns them into
 * per-record, per-minute blood-oxygen, HRV and half-hour results for a listener. startRead sends a
 * 20-byte 0xDF request for one day and arms a 35-second timeout. handler stores each incoming
 * 20-byte packet in the shared packets list and reports block progress. An end packet (bytes 1 and
 * 2 both 0xFF) or the timeout calls onDayFinished, which copies and parses the day's packets,
 * delivers the results, then requests the next day until dayCount is reached or readOneDay is set.
 * The listener must be set before a day finishes, since saveDayData calls it directly.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.ecg.FiveMinuteData;
import com.evmero.protocol.model.datas.ecg.HRVFiveMinuteData;
import com.evmero.protocol.model.datas.ecg.Spo2hMinuteData;
import com.evmero.protocol.model.datas.ecg.SportFiveMinuteData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.HalfHourDataBuilder;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OriginDataReader extends BaseProtocol {
    /**
     * Number of days to read; it is static, so one startRead overwrites it for every instance.
     * With a start day of 0 and a value of 3, days 0, 1 and 2 are read.
     */
    private static int dayCount = 3;
    private final byte reserved = 0x00;
    /**
     * Raw packets of the day being read, appended from the BLE callback and cleared when a day
     * begins or ends; synchronized because the timeout thread may copy it while packets are still
     * being added.
     */
    List<byte[]> packets = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * When true, onDayFinished finishes after the first day instead of requesting the next.
     */
    private boolean readOneDay = false;
    IOriginData3Listener listener;
    private float progress = 0;
    /**
     * Holds the single pending day timeout; it is replaced on each scheduleTimeout and cancelled
     * when a day ends or all reading finishes.
     */
    Timer timer;
    /**
     * If no end packet arrives within 35 seconds, the day is closed with whatever packets were
     * collected.
     */
    final int timeoutMs = 35000;
    /**
     * When true, per-minute blood-oxygen rows also carry heart rate, motion, apnea, HRV and
     * breathing fields.
     */
    boolean fullData = false;
    /**
     * When true, HRV rows are built and delivered for each day.
     */
    boolean hrvEnabled = false;
    /**
     * Kept from startRead so requestDay can send the next day's request to the same device with
     * the same response.
     */
    BluetoothClient client;
    String mac;
    BleWriteResponse writeResponse;
    /**
     * Recreated on every startRead, so each day is parsed with a fresh parser.
     */
    FiveMinuteParser parser;
    /**
     * Day index from byte 7 of a start packet; set to -1 after an end packet so the next end
     * packet can take its day from its own byte 7.
     */
    int readingDay = 0;
    /**
     * Total block count from the last start packet, reused when middle packets report progress.
     */
    int allBlock = 1;
    /**
     * Block number last reported, so progress is sent once per block instead of once per packet;
     * -1 means none yet.
     */
    int lastBlock = -1;

    /**
     * 完成一次数据读取。取消定时器，并回调进度100%和读取完成。
     */
    private void finishReading() {
        // Cancelling here stops a pending timeout from calling onDayFinished again after
        // completion.
        if (timer != null) timer.cancel();
        VPLogger.i("5分钟原始[心率]数据,全部正常读取结束");
        if (listener != null) {
            listener.onReadOriginProgress(1.0f);
            listener.onReadOriginComplete();
        }
    }

    /**
     * 将数组中以 index 为第几组、每组10 个值，拼接成逗号分隔的字符串
     * 例如：index=0 表示前 10 个（0~9），index=1 表示后 10 个（10~19）
     */
    private String toCsvBlock(int[] source, int index) {
        StringBuilder sb = new StringBuilder();
        // Example: index 2 joins source[20] to source[29] as "a,b,..." with no trailing comma;
        // source must hold at least (index+1)*10 values.
        int start = index * 10;
        int end = start + 10;
        for (int j = start; j < end; j++) {
            sb.append(source[j]);
            if (j != end - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 构造单次【血氧原始】数据（每分钟一条；最多前5分钟）
     * - fullData=true 时携带扩展字段
     * - fullData=false 时只携带基础 spo2 字段
     */
    private List<Spo2hOriginData> buildSpo2hOrigins(FiveMinuteData bean) {
        List<Spo2hOriginData> list = new ArrayList<>();

        Spo2hMinuteData spo2hBean = bean.getSpo2HMinuteData();
        if (spo2hBean == null) {
            VPLogger.e("数据DF读取处理，getSpo2hOrigin: null");
            return list;
        }

        // 时间随数组索引按分钟步进
        TimeData bs = bean.getTimeBean();
        // All per-minute arrays are read at the same index i, so each must hold at least n values;
        // hrv falls back to 0 when HRV data is missing, and mets when the sleep-sport array is
        // null or empty.
        int[] ppgs = bean.getRate();
        int[] heatrates = bean.getHeart();
        int[] breaths = bean.getBreath();
        int[] sleeps = bean.getSleepSport();
        int[] hrvs = bean.getHrvFiveMinuteData() == null ? null : bean.getHrvFiveMinuteData().getHrv5();

        int[] spo2hs = spo2hBean.getSpo2hValue();
        int[] apneaScores = spo2hBean.getApneaCount();
        int[] apneaResults = spo2hBean.getApneaResult();
        int[] hypoxiaTimes = spo2hBean.getHypoxiaTime();
        int[] cardiacLoads = spo2hBean.getCardiacLoad();
        int[] corrects = spo2hBean.getCheckFlag();

        // At most five minutes per record; a spo2 array of 3 values yields three rows.
        int n = Math.min(spo2hs.length, 5);
        for (int i = 0; i < n; i++) {
            int spo2ChangeTips = cardiacLoads[i];
            int instantSpo2 = spo2hs[i];
            int apneaScore = apneaScores[i];
            int apneaResult = apneaResults[i];
            int hypoxiaTime = hypoxiaTimes[i];
            int correct = corrects[i];
            int hrv = hrvs == null ? 0 : hrvs[i];
            int breath = breaths[i];
            int mets = (sleeps != null && sleeps.length > 0) ? sleeps[i] : 0;
            int bpm;
            // 心率优先取 heatrates[i]，若超出 [30,200] 范围，则退回到 ppgs[i]
            if (heatrates[i] >= 30 && heatrates[i] <= 200) {
                bpm = heatrates[i];
            } else {
                // Example: a heart value of 0 or 250 falls outside the range, so ppgs[i] is used
                // instead.
                bpm = ppgs[i];
            }

            // 第 i 分钟，对应 bs 增加 i*60 秒
            TimeData tm = offsetTime(bs, i * 60);

            Spo2hOriginData o = new Spo2hOriginData();
            o.setDate(tm.getDateForDb());
            o.setmTime(tm);
            // Oxygen value and time are always set; the other fields keep their defaults unless
            // fullData is true.
            o.setOxygenValue(instantSpo2);

            if (fullData) {
                o.setHeartValue(bpm);
                o.setSportValue(mets);
                // The apnea count array feeds setApneaResult and the apnea result array feeds
                // setIsHypoxia, the same crossing buildOriginData3 uses.
                o.setApneaResult(apneaScore);
                o.setIsHypoxia(apneaResult);
                o.setHypoxiaTime(hypoxiaTime);
                o.setHypopnea(0);
                o.setCardiacLoad(spo2ChangeTips);
                o.sethRVariation(hrv);
                o.setStepValue(0);
                o.setRespirationRate(breath);
                o.setTemp1(correct);
            }

            list.add(o);
        }
        return list;
    }

    // 把一次会话的 packets 解析为 5 分钟对象，并回调各类数据
    private void saveDayData(List<byte[]> packets, int day) {

        VPLogger.w("--------数据DF读取处理，保存数据-----------");

        // An empty day, such as one closed by the timeout with no packets, returns before any
        // callback, so the listener hears nothing for that day.
        if (packets == null || packets.isEmpty()) {
            VPLogger.i("callBackData original: null");
            return;
        }
        // The parser turns the raw 20-byte packets into five-minute records; an empty result also
        // ends the method without a callback.
        List<FiveMinuteData> fiveMinuteBeanList = parser.parseFiveMinuteList(packets);
        VPLogger.w("数据DF读取处理，开始保存第" + day + "天数据,原始byte共" + packets.size() + "条");
        if (fiveMinuteBeanList == null || fiveMinuteBeanList.isEmpty()) {
            VPLogger.e("数据DF读取处理，fiveMinuteBeanList数据为空");
            return;
        }
        List<OriginData3> originData3s = toOriginData3List(fiveMinuteBeanList);
        // HRV
        if (hrvEnabled) {
            // HRV is delivered first and only when enabled; five-minute, blood-oxygen and
            // half-hour results follow in that order.
            List<HRVOriginData> hrvList = buildHrvOriginList(fiveMinuteBeanList);
            listener.onOriginHRVOriginListDataChange(hrvList);
        }

        // Spo2h
        List<Spo2hOriginData> spoList = buildSpo2hOriginList(fiveMinuteBeanList);
        VPLogger.w("数据DF读取处理，开始保存第" + day + "天数据,OriginData共" + originData3s.size() + "条");
        listener.onOriginFiveMinuteListDataChange(originData3s);
        listener.onOriginSpo2OriginListDataChange(spoList);

        // 构建半小时原始数据并回调
        OriginHalfHourData originHalfHourData = buildHalfHourData(originData3s, day);
        // Receives null when no record had a time, because buildHalfHourData returns null for an
        // empty list.
        listener.onOriginHalfHourDataChange(originHalfHourData);

        VPLogger.w("数据DF读取处理，结束保存第" + day + "天数据");
        VPLogger.w("数据DF读取处理，********------********------********------********");
    }

    /**
     * 构建半小时原始数据（心率、运动、血压等）
     */
    private OriginHalfHourData buildHalfHourData(List<OriginData3> originData3List, int day) {
        if (originData3List == null || originData3List.isEmpty()) {
            return null;
        }
        
        // Rate and sport halves take the day index; blood pressure and the step total come from
        // the records alone.
        HalfHourDataBuilder builder = new HalfHourDataBuilder();
        List<HalfHourRateData> halfHourRates = builder.getHalfHourRates(originData3List, day);
        List<HalfHourSportData> halfHourSports = builder.getHalfHourSports(originData3List, day);
        List<HalfHourBpData> halfHourBps = builder.getHalfHourBps(originData3List);
        int stepValue = builder.getStepValue(originData3List);
        
        return new OriginHalfHourData(halfHourRates, halfHourSports, halfHourBps, stepValue);
    }

    /**
     * 单次【HRV原始】：每分钟一条，rr50 每 10 个值拼为逗号分隔字符串
     */
    private List<HRVOriginData> buildHrvOrigins(FiveMinuteData bean) {
        List<HRVOriginData> list = new ArrayList<>();
        HRVFiveMinuteData hrvData = bean.getHrvFiveMinuteData();
        TimeData bs = bean.getTimeBean();
        // A record without HRV data contributes no rows.
        if (hrvData == null) return list;
        int hrvType = hrvData.getHrvType();
        int[] hrvs = hrvData.getHrv5();
        int[] rr50 = hrvData.getRr50();
        // One row per HRV value; row j takes rr50 values 10j to 10j+9, so rr50 must hold ten
        // values per HRV value.
        for (int j = 0; j < hrvs.length; j++) {
            // j 表示第几个一分钟；bs 增加 j*60 秒
            TimeData tm = offsetTime(bs, j * 60);
            HRVOriginData o = new HRVOriginData();
            o.setDate(tm.getDateForDb());
            o.setmTime(tm);
            // Temp and pack-number fields are always zero here.
            o.setTempOne(0);
            o.setHrvValue(hrvs[j]);
            o.setRate(toCsvBlock(rr50, j));
            o.setCurrentPackNumber(0);
            o.setAllCurrentPackNumber(0);
            o.setHrvType(hrvType);
            list.add(o);
        }
        return list;
    }

    /**
     * Copies one five-minute record into an OriginData3, converting distance and calories. It
     * reads sport data and a two-value blood-pressure array without checks, so both must be
     * present; blood-oxygen arrays are copied only when the record has them, otherwise the record
     * is returned without them.
     */
    private OriginData3 buildOriginData3(FiveMinuteData bean) {
        TimeData mTime = bean.getTimeBean();
        OriginData3 data = new OriginData3();
        data.setDate(mTime.getDateForDb());
        data.setmTime(mTime);
        // 从FiveMinuteData中获取运动数据（原始单位）
        com.evmero.protocol.model.datas.ecg.SportFiveMinuteData sportBean = bean.getSportFiveMinuteData();
        data.setSportValue(sportBean.getSport());
        // The single pose value is wrapped as a one-element gesture array.
        data.setGesture(new int[]{sportBean.getPose()});
        data.setStepValue(sportBean.getStep());
        
        // 从sportBean中获取dis和kal的原始值并进行单位转换
        int distanceRaw = sportBean.getDis();
        int calRaw = sportBean.getKal();
        
        // 距离：除以1000，保留3位小数
        double disValue = distanceRaw / 1000.0;
        // Example: a raw distance of 12345 becomes 12.345.
        disValue = SportUtil.getPositionDouble(disValue, 3);
        
        // 卡路里：除以10，保留1位小数
        double calValue = calRaw / 10.0;
        // Example: a raw calorie value of 157 becomes 15.7.
        calValue = SportUtil.getPositionDouble(calValue, 1);
        
        data.setDisValue(disValue);
        data.setCalValue(calValue);
        // 从FiveMinuteData中获取血压数据
        data.setHighValue(bean.getBp()[0]);
        data.setLowValue(bean.getBp()[1]);
        int[] heart = bean.getHeart();
        // The rate array goes to ppgs and the heart array to ecgs, the same pair buildSpo2hOrigins
        // chooses between for bpm.
        data.setPpgs(bean.getRate());
        data.setEcgs(heart);
        data.setResRates(bean.getBreath());
        data.setSleepStates(bean.getSleep());
        Spo2hMinuteData spo2hBean = bean.getSpo2HMinuteData();
        if (spo2hBean == null) {
            return data;
        }
        data.setOxygens(spo2hBean.getSpo2hValue());
        // Names cross over here: the apnea count goes to apneaResults and the apnea result goes to
        // isHypoxias.
        data.setApneaResults(spo2hBean.getApneaCount());
        data.setHypoxiaTimes(spo2hBean.getHypoxiaTime());
        data.setIsHypoxias(spo2hBean.getApneaResult());
        data.setCardiacLoads(spo2hBean.getCardiacLoad());
        data.setCorrects(spo2hBean.getCheckFlag());
        return data;
    }

    /**
     * 开始某天读取时的初始化：设置超时、清空包缓存
     */
    private void beginDay(int day) {
        // The timeout is armed before the request goes out, so a device that never answers still
        // ends the day after timeoutMs.
        scheduleTimeout(day);
        // Dropping leftover packets keeps an earlier day's packets out of this day's parse.
        if (!packets.isEmpty()) packets.clear();
    }

    private void scheduleTimeout(int tday) {
        // Cancelling first keeps at most one timeout pending; a cancelled java.util.Timer cannot
        // schedule again, hence the new instance.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimeoutTask(tday), timeoutMs);
        VPLogger.i("数据DF读取处理，添加" + tday + "天的超时判断");
    }

    private void cancelTimeout(int tday) {
        VPLogger.i("数据DF读取处理，取消" + tday + "天的超时判断");
        if (timer != null) timer.cancel();
    }

    /**
     * Closes a day whose end packet never came. It runs on the Timer's own thread, so in that case
     * onDayFinished and every listener callback run there.
     */
    class TimeoutTask extends TimerTask {
        int day;

        public TimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            VPLogger.e("5分钟原始[心率]数据,执行超时判断");
            onDayFinished(day);
        }
    }

    private List<OriginData3> toOriginData3List(List<FiveMinuteData> fiveeveryDayBeanList) {
        List<OriginData3> originList = new ArrayList<OriginData3>();
        for (int j = 0; j < fiveeveryDayBeanList.size(); j++) {
            FiveMinuteData countFiveMinuteBean = fiveeveryDayBeanList.get(j);
            // Records without a time are skipped because buildOriginData3 reads the time first.
            if (countFiveMinuteBean.getTimeBean() == null) {
                VPLogger.i("数据DF读取处理，getOriginalList: null");
                continue;
            }
            OriginData3 originData3 = buildOriginData3(countFiveMinuteBean);
            if (originData3 == null) continue;
            originList.add(originData3);
            VPLogger.i("数据DF读取处理:originData3= " + originData3.toString());
        }
        return originList;
    }

    private void onDayFinished(int day) {
        VPLogger.i("数据DF读取处理，5分钟原始[心率]数据," + readingDay + "天，读取结束");
        long copyTime = System.currentTimeMillis();

        // Parsing works on a snapshot copy, so the shared list can be cleared or filled while this
        // day is saved.
        List<byte[]> copy = copyPackets(this.packets);
        VPLogger.i("数据DF读取处理，" + copy.size() + ",拷贝时长：" + (System.currentTimeMillis() - copyTime));


        // Cancelling before saving keeps the timeout from calling onDayFinished a second time for
        // the same day.
        cancelTimeout(day);
        // 保存当天数据
        saveDayData(copy, day);

        VPLogger.i("5分钟原始[心率]数据," + day + "天，读取结束");

        // 切换下一天或结束
        int next = day + 1;
        // Example: with dayCount 3, finishing day 1 requests day 2, while finishing day 2 gives
        // next 3, which exceeds 2, so reading finishes.
        if ((next <= dayCount - 1) && !readOneDay) {
            if (packets != null && !packets.isEmpty()) {
                packets.clear();
            }
            // requestDay goes through startRead, which re-arms the timeout and replaces the
            // parser.
            requestDay(next);
        } else {
            finishReading();
        }
    }

    private List<Spo2hOriginData> buildSpo2hOriginList(List<FiveMinuteData> fiveeveryDayBeanList) {
        VPLogger.e("数据DF读取处理，fiveMinuteDataList:" + fiveeveryDayBeanList.size());
        List<Spo2hOriginData> spo2hOriginList = new ArrayList<>();

        // Records are flattened in list order, up to five per-minute rows each.
        for (int i = 0; i < fiveeveryDayBeanList.size(); i++) {
            FiveMinuteData countFiveMinuteBean = fiveeveryDayBeanList.get(i);
            // 构造单次 Spo2h 原始数据
            List<Spo2hOriginData> alarmSpo2hOrigin = buildSpo2hOrigins(countFiveMinuteBean);
            spo2hOriginList.addAll(alarmSpo2hOrigin);
        }
        VPLogger.e("数据DF读取处理，开始获取Spo2hOriginData:" + spo2hOriginList.size());

        return spo2hOriginList;
    }

    private List<HRVOriginData> buildHrvOriginList(List<FiveMinuteData> fiveeveryDayBeanList) {
        VPLogger.e("数据DF读取处理，fiveMinuteDataList:" + fiveeveryDayBeanList.size());
        List<HRVOriginData> hrvOriginDataList = new ArrayList<>();

        for (int i = 0; i < fiveeveryDayBeanList.size(); i++) {
            FiveMinuteData countFiveMinuteBean = fiveeveryDayBeanList.get(i);
            List<HRVOriginData> alarmHrvOrigin = buildHrvOrigins(countFiveMinuteBean);
            if (alarmHrvOrigin != null) {
                hrvOriginDataList.addAll(alarmHrvOrigin);
            }
        }
        VPLogger.e("数据DF读取处理，20 group alarmHRVlist:" + hrvOriginDataList.size());

        return hrvOriginDataList;
    }

    private void requestDay(int day) {
        // Builds a new setting for the given day, passing 1 as its second argument with the
        // current readOneDay and dayCount, and reuses the stored client, address, response,
        // fullData and hrvEnabled.
        startRead(client, mac, writeResponse, new ReadOriginSetting(day, 1, readOneDay, dayCount), fullData, hrvEnabled);
    }

    public TimeData offsetTime(TimeData base, int plusSeconds) {
        int year = base.getYear();
        // TimeData months are 1-based and Calendar months 0-based, hence the -1 here and the +1
        // below.
        int month = base.getMonth() - 1;
        int day = base.getDay();
        int hour = base.getHour();
        int minute = base.getMinute();
        int second = base.getSecond();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        // Calendar.add carries overflow into larger fields; 23:58:00 plus 180 seconds becomes
        // 00:01:00 on the next day.
        calendar.add(Calendar.SECOND, plusSeconds);

        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH) + 1;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int newHour = calendar.get(Calendar.HOUR_OF_DAY);
        int newMinute = calendar.get(Calendar.MINUTE);
        int newSecond = calendar.get(Calendar.SECOND);

        return new TimeData(newYear, newMonth, newDay, newHour, newMinute, newSecond);
    }

    /** Sets the listener before reading, so a read that gets no packet still reports its end. */
    public void startRead(BluetoothClient mClient, String mac, BleWriteResponse writeResponse,
                          ReadOriginSetting originSetting, boolean isFull, boolean isHRV, IOriginData3Listener listener) {
        this.listener = listener;
        startRead(mClient, mac, writeResponse, originSetting, isFull, isHRV);
    }

    public void startRead(BluetoothClient mClient, String mac, BleWriteResponse writeResponse,
                          ReadOriginSetting originSetting, boolean isFull, boolean isHRV) {
        this.client = mClient;
        this.mac = mac;
        progress = 0.0f;
        this.writeResponse = writeResponse;

        int startDay = originSetting.getDay();
        readOneDay = originSetting.isReadOneDay();
        fullData = isFull;
        hrvEnabled = isHRV;
        // dayCount comes from the setting's watch-day value and is shared statically.
        dayCount = originSetting.getWatchday();

        VPLogger.i("数据DF读取处理，ORIGIN_DATA_DAY:" + dayCount);

        // beginDay runs before the send so the timeout and an empty packet list are in place
        // before any reply arrives.
        beginDay(startDay);

        byte[] datas = buildRequest(originSetting);
        VPLogger.i("数据DF读取处理：" + VpBleByteUtil.byte2HexForShow(datas));
        parser = new FiveMinuteParser();
        super.send(datas, mClient, mac, writeResponse);
    }

    public void receive(byte[] value, IOriginProgressListener listener) {
        // The progress listener must also be an IOriginData3Listener, or this cast throws
        // ClassCastException; it replaces any listener given to startRead.
        this.listener = (IOriginData3Listener) listener;
        handler(value);
    }

    public byte[] buildRequest(ReadOriginSetting originSetting) {
        int day = originSetting.getDay();
        byte[] dryData = new byte[20];
        // Byte 0 is the 0xDF command; bytes 1 and 2 carry the setting's position as low and high
        // bytes, byte 3 the low byte of the day, and bytes 4 to 19 stay zero.
        dryData[0] = (byte) 0xDF;
        dryData[1] = VpBleByteUtil.loUint16((short) originSetting.getPosition());
        dryData[2] = VpBleByteUtil.hiUint16((short) originSetting.getPosition());
        dryData[3] = VpBleByteUtil.loUint16((short) day);

        return dryData;
    }

    /**
     * 深拷贝原始包数据，避免在解析/存储过程中被后续包修改。
     */
    public List<byte[]> copyPackets(List<byte[]> source) {
        // Iterating a synchronized list needs the list's own lock held, which also holds back
        // handler's add until the copy is done.
        synchronized (source) {
            List<byte[]> dest = new ArrayList<byte[]>(source.size());
            for (byte[] arr : source) {
                dest.add(arr.clone());
            }
            return dest;
        }
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Packets shorter than 20 bytes are dropped before they reach packets.
        if (value.length < 20) {
            VPLogger.e("原始数据长度有误");
            return;
        }
        // Every full-length packet, the end packet included, is stored for parsing.
        packets.add(value);
        // 统一用无符号字节解析
        int s = VpBleByteUtil.byte2HexToIntArr(value)[7];
        // Despite its name, isFirst is true for any packet except the end packet, whose bytes 1
        // and 2 both equal -1 (0xFF).
        boolean isFirst = (value[1] != value[2] || value[2] != -1);

        // 结束包通常是 value[1] == value[2] == 0xFF
        if (!isFirst) {
            // readingDay is -1 only after a previous end packet, in which case the day comes from
            // this packet's byte 7; otherwise the start packet's day is kept.
            if (readingDay == -1) {
                readingDay = s;
            }
            // 读取 allBlock（第 4~5 字节）
            int allBlock = VpBleByteUtil.twoByteToUnsignedInt(value[4], value[3]);

            VPLogger.i("数据DF读取处理，结束包:" + VpBleByteUtil.byte2HexForShow(value));
            VPLogger.i("数据DF读取处理，结束包:allBlock->" + allBlock);
            // Reporting allBlock as both total and current marks every block of the day as done
            // before it is saved.
            listener.onReadOriginProgressDetail(readingDay, TimeUtil.getDayDate(-readingDay), allBlock, allBlock);
            onDayFinished(readingDay);
            // Resetting both lets the next day's first block be reported and its day be taken
            // afresh.
            lastBlock = -1;
            readingDay = -1;

        } else {
            // 起始包 或 中间数据包
            if (value[3] == 0x00) {
                // 起始包
                readingDay = s;
                int currentBlock = VpBleByteUtil.twoByteToUnsignedInt(value[2], value[1]);
                // The total is kept in the field so middle packets can report against it.
                allBlock = VpBleByteUtil.twoByteToUnsignedInt(value[5], value[4]);

                VPLogger.i("数据DF读取处理，首包:" + VpBleByteUtil.byte2HexForShow(value) + ",readingDay:" + readingDay);
                int thisPackageIndex = value[3] & 0xFF;
                int thisPackageAllIndex = value[6] & 0xFF;
                VPLogger.i("数据DF读取处理，首包:currentBlock->" + currentBlock + ",allBlock->" + allBlock + ",currentBlock package index:" + thisPackageIndex + ",currentBlock package all index:" + thisPackageAllIndex);
                // Progress is reported only when the block number changes, so several packets of
                // one block give a single callback.
                if (lastBlock != currentBlock) {
                    listener.onReadOriginProgressDetail(readingDay, TimeUtil.getDayDate(-readingDay), allBlock, currentBlock);
                }
                lastBlock = currentBlock;
            } else {
                // 中间包
                int currentBlock = VpBleByteUtil.twoByteToUnsignedInt(value[2], value[1]);
                int thisPackageIndex = value[3] & 0xFF;
                VPLogger.i("数据DF读取处理，中间包:" + VpBleByteUtil.byte2HexForShow(value));
                VPLogger.i("数据DF读取处理，中间包:currentBlock->" + currentBlock + ",currentBlock package index:" + thisPackageIndex);
                if (lastBlock != currentBlock) {
                    listener.onReadOriginProgressDetail(readingDay, TimeUtil.getDayDate(-readingDay), allBlock, currentBlock);
                }
                lastBlock = currentBlock;
            }
        }
    }
}
