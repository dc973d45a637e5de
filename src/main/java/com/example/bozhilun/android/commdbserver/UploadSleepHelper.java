/*
 * Uploads sleep records for one device and user to the sync server as JSON over OkHttpTool. There
 * are two kinds of upload: summary rows read from CommSleepDb, and five-minute sleep slots decoded
 * from the raw data stored in B30HalfHourDB. Each summary row is sent as a flat string map. Detail
 * uploads turn each character of the sleep line into a CommSleepDetailDb slot with a sleep type
 * and an HH:mm start time. Every upload then sets a local upload flag in the server callback,
 * except the today-only detail upload.
 */
package com.example.bozhilun.android.commdbserver;

import android.content.ContentValues;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.commdbserver.detail.CommSleepDetailDb;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.OkHttpTool;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

public class UploadSleepHelper {

    /**
     * Sends summary sleep rows in a single request, then flags the rows as uploaded once the
     * server reports success. All errors, including a malformed row, are caught and only printed,
     * so nothing is flagged when the method fails.
     */
    public static void findSleepUpload(final String currentMac,final String currentUserId,final String day){
        try{
            // The query narrows rows by mac, user and day. A null or empty result ends the method
            // with no network call.
            final List<CommSleepDb> commSleepDbList =  CommDBManager.getCommDBManager()
                    .findCommSleepForUpload(currentMac,currentUserId, day);
            if(commSleepDbList == null || commSleepDbList.isEmpty())return;
            List<Map<String,String>> timeBeanList = new ArrayList<>();
            for (CommSleepDb commSleepDb : commSleepDbList){
                Map<String,String> timeBean = new HashMap<>();
                // A row dated WatchUtils.obtainFormatDate(1) is sent again even when it is already
                // flagged, so its values can be refreshed on the server.
                if(commSleepDb.getDateStr().equals(WatchUtils.obtainFormatDate(1))){
                    timeBean.put("userid",commSleepDb.getUserid());
                    timeBean.put("devicecode",commSleepDb.getDevicecode());
                    timeBean.put("rtc",commSleepDb.getDateStr());
                    timeBean.put("sleeplen","" + commSleepDb.getSleeplen());
                    timeBean.put("deepsleep","" + commSleepDb.getDeepsleep());
                    timeBean.put("shallowsleep","" + commSleepDb.getShallowsleep());
                    timeBean.put("soberlen","" + commSleepDb.getSoberlen());
                    timeBean.put("sleeptime",commSleepDb.getSleeptime());
                    timeBean.put("waketime",commSleepDb.getWaketime());
                    timeBean.put("wakecount","" + commSleepDb.getWakecount());
                    timeBeanList.add(timeBean);
                }else if(!commSleepDb.getDateStr().equals(WatchUtils.obtainFormatDate(1)) && !commSleepDb.isUpload()){
                    timeBean.put("userid",commSleepDb.getUserid());
                    timeBean.put("devicecode",commSleepDb.getDevicecode());
                    timeBean.put("rtc",commSleepDb.getDateStr());
                    timeBean.put("sleeplen","" + commSleepDb.getSleeplen());
                    timeBean.put("deepsleep","" + commSleepDb.getDeepsleep());
                    timeBean.put("shallowsleep","" + commSleepDb.getShallowsleep());
                    timeBean.put("soberlen","" + commSleepDb.getSoberlen());
                    timeBean.put("sleeptime",commSleepDb.getSleeptime());
                    timeBean.put("waketime",commSleepDb.getWaketime());
                    timeBean.put("wakecount","" + commSleepDb.getWakecount());
                    timeBeanList.add(timeBean);
                }
            }
            // If every row was skipped, no request is made.
            if(timeBeanList.isEmpty())return;

            String jsonStr = new Gson().toJson(timeBeanList);
            Log.e("UploadCommDbServices","---------汇总睡眠参数=" + jsonStr);

            String url = SyncDbUrls.uploadSleepUrl();

            // The callback runs after doRequest returns. It reads commSleepDbList, which is why
            // that list is final.
            OkHttpTool.getInstance().doRequest(url, jsonStr, "uploadSleepHelper", new OkHttpTool.HttpResult() {
                @Override
                public void onResult(String result) {
                    Log.e("UploadCommDbServices","-------睡眠返回=" + result);
                    if(WatchUtils.isEmpty(result))return;
                    if(!WatchUtils.isNetRequestSuccess(result))return;
                    // The flag is set on every queried row, not just the rows that were sent. The
                    // rows that were skipped already had isUpload true, so they end up unchanged.
                    for(CommSleepDb commSleepDb : commSleepDbList){
                        ContentValues values = new ContentValues();
                        values.put("isUpload",true);
                        LitePal
                                .updateAll(CommSleepDb.class,values,"userid = ? and devicecode = ? and dateStr = ?",
                                        commSleepDb.getUserid(),commSleepDb.getDevicecode(),commSleepDb.getDateStr());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据日期上传30分钟详细的睡眠数据
     * @param address 设备地址
     */
    public static void uploadSleepDetailByDay(final String address, final String type, final int position){
        // The method calls itself again from its callback with position + 1, so the chain stops at
        // 2. For example, a start at position 0 uploads position 0, then position 1, then returns
        // at 2.
        if(position == 2) return;
        try{

            final Gson gson = new Gson();
            //2017-01-17 00:00:00
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

            final String userId = (String)SharedPreferencesUtils.readObject(MyApp.getContext(),"userId");
            final String day = WatchUtils.obtainFormatDate(position);
            final String currDay = WatchUtils.obtainAroundDate(day,true);
            // The stored JSON is looked up under currDay, and that same key is used later when the
            // row is flagged.
            final String jsonSleep = B30HalfHourDao.getInstance().findOriginData(address,currDay,type);
            // A missing row ends the chain here without a request, so no later position is tried.
            if(jsonSleep == null)return;
            final CusVPSleepData sleepData = gson.fromJson(jsonSleep,CusVPSleepData.class);
            if(sleepData == null){
                return;
            }
            List<CommSleepDetailDb> commSleepDetailDbList = new ArrayList<>();

            //睡眠类型
            String sleepStr = sleepData.getSleepLine();
            // This parses the sleep-down time as yyyy-MM-dd HH:mm:ss in the device's default time
            // zone, then converts it to epoch seconds to use as the base for slot times.
            long st = format.parse(sleepData.getSleepDown().getDateAndClockForSleepSecond()).getTime();
            long cstartTime = st / 1000;
            for (int a = 0; a< sleepStr.length(); a++){
                CommSleepDetailDb commSleepDetailDb = new CommSleepDetailDb();
                commSleepDetailDb.setDay(currDay);
                commSleepDetailDb.setDevicecode(address);
                commSleepDetailDb.setUserid(userId);
                int sleepType = 0;
                // Each character must be a single digit. Any other character throws a
                // NumberFormatException, which the outer catch handles, so that day is not
                // uploaded and the chain stops.
                int sleepState = Integer.valueOf(sleepStr.charAt(a) + "");
                // Raw states 0, 1 and 2 become types 2, 3 and 1. Any other digit keeps type 0.
                switch (sleepState){
                    case 0:
                        sleepType = 2;
                        break;
                    case 1:
                        sleepType = 3;
                        break;
                    case 2:
                        sleepType = 1;
                        break;
                }
                commSleepDetailDb.setSleepType(sleepType + "");

                // 每个点间隔5分钟
                String time = WatchUtils.getLongToDate("HH:mm",(cstartTime + (5 * 60) * a) * 1000);
                commSleepDetailDb.setStarttime(time);
                commSleepDetailDbList.add(commSleepDetailDb);
            }

            List<Map<String,Object>> pListData = new ArrayList<>();
            Map<String,Object> pMap = new HashMap<>();
            pMap.put("deviceCode",address);
            pMap.put("rtc",currDay);
            pMap.put("userId",userId);
            // Gson serializes the CommSleepDetailDb objects directly, so their fields are what the
            // server receives. The payload is always a one-element list.
            pMap.put("sleepSlotList",commSleepDetailDbList);// 睡眠数据
            pListData.add(pMap);
            String jsonStr = gson.toJson(pListData);
            Log.e("UploadCommDbServices","---------详细睡眠参数=" + jsonStr);

            OkHttpTool.getInstance().doRequest(SyncDbUrls.uploadDetailSleepUrl(), jsonStr, "22", new OkHttpTool.HttpResult() {
                @Override
                public void onResult(String result) {
                    Log.e("UploadCommDbServices","--------睡眠详细数据上传=" + result);
                    if(!WatchUtils.isEmpty(result) && WatchUtils.isNetRequestSuccess(result)){
                        B30HalfHourDB halfHourDB = new B30HalfHourDB();
                        // The upload flag is written on the row the data was read from (currDay).
                        halfHourDB.setUpload(1);
                        // saveOrUpdate only updates the upload column because the instance carries
                        // nothing else. It updates matching rows, or inserts a row if none match.
                        halfHourDB.saveOrUpdate("address = ? and date = ? and type = ?",address,currDay,type);
                    }
                    // The next position is requested whether or not this upload succeeded. It is
                    // only reached once the request has produced a callback.
                    final int positionAadd = position + 1;
                    uploadSleepDetailByDay(address,type,positionAadd);
                }
            });

        }catch (Exception e){
            // Any parse, lookup or request-setup failure lands here, and the recursive chain ends.
            e.printStackTrace();
        }
    }

    /**
     * 上传当天的睡眠详细数据
     * @param address 设备地址
     */
    public static void uploadSleepDetailToday(final String address){
        final Gson gson = new Gson();
        //2017-01-17 00:00:00
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        final String userId = (String)SharedPreferencesUtils.readObject(MyApp.getContext(),"userId");
        //当天的时间
        String todayStr = WatchUtils.getCurrentDate();
        //查询当天的睡眠
        List<B30HalfHourDB> halfHourDBS = B30HalfHourDao.getInstance().findNotUpDataByDay(address,"sleep",todayStr);
        String currtodayStr = WatchUtils.obtainAroundDate(todayStr, true);
        //当天有睡眠
        if(halfHourDBS != null){
            // Only the first returned row is used. Any further rows for the same day are ignored.
            B30HalfHourDB halfHourDB = halfHourDBS.get(0);   // 当天睡眠
            List<CommSleepDetailDb> commSleepDetailDbList = new ArrayList<>();
            // The try covers only JSON decoding, slot building and request setup. A decode or
            // parse failure here skips the upload silently.
            try{
                //睡眠类型
                CusVPSleepData sleepData = gson.fromJson(halfHourDB.getOriginData(),CusVPSleepData.class);
                String sleepStr = sleepData.getSleepLine();
                Log.e("UploadCommDbServices","-------sleepStr=" + sleepStr);
                // This uses the same start-time base as the per-day upload: epoch seconds of the
                // sleep-down moment, with each slot 300 seconds apart.
                long st = format.parse(sleepData.getSleepDown().getDateAndClockForSleepSecond()).getTime();
                long cstartTime = st / 1000;
                for (int a = 0; a< sleepStr.length(); a++){
                    CommSleepDetailDb commSleepDetailDb = new CommSleepDetailDb();
                    commSleepDetailDb.setDay(currtodayStr);
                    commSleepDetailDb.setDevicecode(address);
                    commSleepDetailDb.setUserid(userId);
                    int sleepType = 0;
                    int sleepState = Integer.valueOf(sleepStr.charAt(a) + "");
                    switch (sleepState){
                        case 0:
                            sleepType = 2;
                            break;
                        case 1:
                            sleepType = 3;
                            break;
                        case 2:
                            sleepType = 1;
                            break;
                        // This switch lists raw state 3 explicitly, mapping it to type 0, which is
                        // the same result other unlisted digits get.
                        case 3:
                            sleepType = 0;
                            break;
                    }
                    commSleepDetailDb.setSleepType(sleepType + "");

                    // 每个点间隔5分钟
                    String time = WatchUtils.getLongToDate("HH:mm",(cstartTime + (5 * 60) * a) * 1000);
                    commSleepDetailDb.setStarttime(time);
                    commSleepDetailDbList.add(commSleepDetailDb);
                }

                List<Map<String,Object>> pListData = new ArrayList<>();
                Map<String,Object> pMap = new HashMap<>();
                pMap.put("deviceCode",address);
                pMap.put("rtc",currtodayStr);
                pMap.put("userId",userId);
                pMap.put("sleepSlotList",commSleepDetailDbList);// 睡眠数据
                pListData.add(pMap);
                String jsonStr = gson.toJson(pListData);
                Log.e("UploadCommDbServices","-----当天睡眠详细数据参数jsonStr=" + jsonStr);

                // The callback body is empty, so success and failure are treated alike and no
                // upload flag is written.
                OkHttpTool.getInstance().doRequest(SyncDbUrls.uploadDetailSleepUrl(), jsonStr, "22", new OkHttpTool.HttpResult() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
