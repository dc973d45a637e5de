/*
 * Forwards phone events to a Bluetooth-connected device. As a notification listener it turns
 * notifications from seven fixed packages into push packets, and two receivers registered in
 * onCreate turn incoming calls and new SMS into call and SMS packets through L4Command. Every
 * forwarding path first checks that BTManager reports connection state 1, then checks that a
 * per-category integer preference in ICC_APPData equals 1, so either switch stops the traffic.
 * onCreate registers three receivers and builds the start-command handler, and onDestroy
 * unregisters the receivers, so those two must stay paired. Static fields hold the last posted and
 * removed notification and a snapshot list that other classes read through
 * getCurrentNotifications.
 */
package com.melroRen.tjdmain.services;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.melroRen.tjdmain.contr.L4Command;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handlers built here in field initialisers with no Looper argument attach to the looper of the
 * thread that constructs the service.
 */
public class NotiLService extends NotificationListenerService {
    /**
     * logNLS puts this prefix in front of each message, so those lines carry the class name in the
     * message as well as under the tag TAG.
     */
    private static final String TAG_PRE = "[" + NotiLService.class.getSimpleName() + "] ";
    private static final String TAG = "NotiLService";

    /**
     * The cancel receiver's filter and its onReceive check both use this action, so a sender must
     * use this exact action plus a "command" extra.
     */
    public static final String ACTION_NLS_CONTROL = "com.melroRen.tjdmain.services.NotiLService";

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Created with the service and registered in onCreate, and onDestroy unregisters this same
     * instance.
     */
    private CancelNotificationReceiver mReceiver = new CancelNotificationReceiver();

    /**
     * The only what-code mMonitorHandler reacts to.
     */
    private final static int EVENT_UPDATE_CURRENT_NOS = 0;

    /**
     * Static, so the list outlives a single service instance and is shared with other classes.
     * getCurrentNotifications reads only element 0, and the cancel receiver indexes that array
     * with mCurrentNotificationsCounts - 1, so the count must not exceed that array's length.
     */
    public static List<StatusBarNotification[]> mCurrentNotifications = new ArrayList<StatusBarNotification[]>();
    public static int mCurrentNotificationsCounts = 0;
    public static int QQCounts=0;
    public static int WeChatCounts=0;
    /**
     * Both are written only while the connection state is 1, so otherwise they keep the previous
     * notification.
     */
    public static StatusBarNotification mPostedNotification;
    public static StatusBarNotification mRemovedNotification;

    /**
     * onCreate posts EVENT_UPDATE_CURRENT_NOS here once, so that snapshot runs when the looper
     * next handles the message rather than inside onCreate. The posted and removed callbacks call
     * updateCurrentNotifications directly instead.
     */
    private Handler mMonitorHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_UPDATE_CURRENT_NOS:
                    updateCurrentNotifications();
            }
        }
    };

    // Sends the packets in writeStrG one after another, with a timeout check between them
    String[] writeStrG = null;
    /**
     * Counts progress through writeStrG: message 0 leaves it at 1, message 1 sends
     * writeStrG[sendIndex] without moving it, and sendLater then advances it.
     */
    int sendIndex = 0;
    /**
     * timeOut is the delay in ms before checkTimeOut runs after the index moves. timing is the
     * delay in ms between sending a packet and sendLater advancing the index.
     */
    int timeOut = 50;
    int timing = 50;
    /**
     * Kept separate from handler, so handler's removeCallbacksAndMessages(null) cannot cancel a
     * pending sendLater.
     */
    Handler handler_Send = new Handler();
    /**
     * Trace with three packets: message 0 sends packet 0 and sets the index to 1. After 50 ms
     * checkTimeOut sends message 1, which sends packet 1. After another 50 ms sendLater sets the
     * index to 2, and the same cycle sends packet 2 and raises the index to 3. The final message 1
     * finds 3 not below 3 and posts nothing, ending the chain.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Each message 0 restarts from the first packet, whatever an earlier run had
                // reached.
                sendIndex = 0;
                // Every packet goes out as a one-element batch with the same arguments, so packets
                // are paced here rather than batched.
                BTManager.getInstance().sendV1Batch(0, "", new String[]{writeStrG[sendIndex]}, 3000);
                sendIndex++;
                handler.postDelayed(checkTimeOut, timeOut);
            } else if (msg.what == 1) {
                // Clears any pending checkTimeOut and queued message on this handler, so only one
                // step of the chain is ever waiting.
                handler.removeCallbacksAndMessages(null);
                // When the index reaches the array length nothing more is posted, which is how the
                // chain stops.
                if (sendIndex < writeStrG.length) {
                    String packet = writeStrG[sendIndex];
                    BTManager.getInstance().sendV1Batch(0, "", new String[]{packet}, 3000);
                    handler_Send.postDelayed(sendLater, timing);
                }
            }
        }
    };
    Runnable checkTimeOut = new Runnable() {
        @Override
        public void run() {
            // Needs at least one packet counted. An index equal to the length still sends message
            // 1, so the handler sees the end and stops.
            if (sendIndex > 0 && sendIndex <= writeStrG.length) {
                handler.sendEmptyMessage(1);
            }
        }
    };
    Runnable sendLater = new Runnable() {
        @Override
        public void run() {
            // The guard stops the index at writeStrG.length, so it never passes the last packet.
            if (sendIndex < writeStrG.length) {
                sendIndex++;
                handler.postDelayed(checkTimeOut, timeOut);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        logNLS("onCreate...................................");
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotiLService.ACTION_NLS_CONTROL);
        // From API 33 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps off the
        // cancel receiver. Older releases register without flags.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        // Send a message to snapshot all the current notifications.
        mMonitorHandler.sendMessage(mMonitorHandler
                .obtainMessage(EVENT_UPDATE_CURRENT_NOS));

        // onDestroy undoes this through unConfig_Reciever_PhCall_SMS. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so registration and removal
        // must stay paired.
        Config_Reciever_PhCall_SMS();

        // mServiceHandler must exist before onStartCommand uses it, which holds because the
        // lifecycle calls onCreate first. Its messages run on the main looper.
        mServiceLooper = Looper.getMainLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only in connection state 1 is the snapshot refreshed and the notification forwarded. In
        // any other state the method only writes logs.
        if(BTManager.getInstance().getConnectionState() == 1) {
            updateCurrentNotifications();
            logNLS("onNotificationPosted..." + sbn.getPackageName());
            logNLS("have " + mCurrentNotificationsCounts
                    + " active notifications");
            // A NullPointerException from PostNotification, for example from missing extras, is
            // logged and dropped so later notifications are still handled.
            try {
                PostNotification(sbn);//发送自定义的通知
            }catch (NullPointerException e){
                e.printStackTrace();
                Log.e(TAG,"onNotificationPosted --------------- return");
            }
        }else{
            try {
                Log.i(TAG, "Notification Posted, ID: " + sbn.getId() + ", Package: " + sbn.getPackageName());
                Log.d(TAG, "sdk version is " + android.os.Build.VERSION.SDK_INT);
                // Listener callbacks exist only from API 18, so below that only the first two log
                // lines are written.
                if (android.os.Build.VERSION.SDK_INT < 18) {
                    Log.i(TAG, "Android platform version is lower than 18.");
                    return;
                }

                // This null check guards only the log line that follows. Nothing is forwarded on
                // this path either way.
                if (sbn.getNotification() == null) {
                    Log.e(TAG, "Notification is null, return");
                    return;
                }
                Log.i(TAG, "packagename = " + sbn.getPackageName() + "tag = " + sbn.getTag() + "Id = " + sbn.getId());
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // The snapshot refresh and mRemovedNotification update happen only while connected.
        // Otherwise the removal is just logged.
        if(BTManager.getInstance().getConnectionState() == 1) {
            updateCurrentNotifications();
            logNLS("removed...");
            logNLS("have " + mCurrentNotificationsCounts
                    + " active notifications");
            mRemovedNotification = sbn;
        }else{
            try {
                Log.i(TAG, "Notification Removed, ID: " + sbn.getId() + ", Package: " + sbn.getPackageName());
                if (android.os.Build.VERSION.SDK_INT < 18) {
                    Log.i(TAG, "Android platform version is lower than 18.");
                    return;
                }

                if (sbn.getNotification() == null) {
                    Log.e(TAG, "Notification is null, return");
                    return;
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand()");

        // Queues the intent with startId in arg1 for ServiceHandler, so this method returns before
        // the message is handled.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind()");
        // Returning false means onRebind is not called when a client binds again after every
        // client has unbound.
        return false; // do not rebind
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregister calls rely on onCreate having registered these receivers.
        unregisterReceiver(mReceiver);
        unConfig_Reciever_PhCall_SMS();
    }

    @Override
    public IBinder onBind(Intent intent) {
        logNLS("onBind...");
        // The binder the system uses to deliver notification callbacks comes from super.onBind, so
        // this result must be passed through.
        return super.onBind(intent);
    }

    /**
     * BroadcastReceiver which cancels the last or all notifications on command
     */
    class CancelNotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, a missing action or a different action ends the method with no
            // effect.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (!intent.getAction().equals(NotiLService.ACTION_NLS_CONTROL)) {
                return;
            }

            // TextUtils.equals treats a missing extra (null) as matching neither command, so
            // nothing happens then.
            String command = intent.getStringExtra("command");
            if (TextUtils.equals(command, "cancel_last")){
                // Returns when the count is below 1, so the index count - 1 is never negative.
                // With a count of 3, element 2 is cancelled.
                if (mCurrentNotifications == null || mCurrentNotificationsCounts < 1)
                    return;

                // cancel last notification
                StatusBarNotification sbnn = getCurrentNotifications()[mCurrentNotificationsCounts - 1];
                // Package, tag and id together pick out the notification to cancel.
                cancelNotification(sbnn.getPackageName(), sbnn.getTag(), sbnn.getId());
            }else if(TextUtils.equals(command, "cancel_all")) {
                // cancel all notification
                cancelAllNotifications();
            }

        }

    }

    /**
     * Trace: a notification from the fifth listed package with its preference at 1 calls
     * SendPushContent(5, title, text). With the preference at 0 nothing is sent, and an unlisted
     * package is ignored.
     */
    private void PostNotification(StatusBarNotification sbn) {

        // Stored before any lookup, so it is set even when a later step throws.
        mPostedNotification = sbn;

        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName();
        Log.i(TAG,"notificationPkg <<" + notificationPkg);
        // Only these two packages get the extra log line. Whether to send is decided separately
        // below.
        if(notificationPkg.equals("com.tencent.mobileqq")||notificationPkg.equals("com.tencent.mm")){
            String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
            String notificationText = String.valueOf(extras.getCharSequence("android.text"));
            Log.i(TAG,"PostNotification <<" + notificationTitle+" & "+notificationText);
        }

        // The else-if chain matches at most one package. Each branch reads its preference at call
        // time, so a change applies from the next notification on.
        if( sbn.getPackageName().equals("com.tencent.mobileqq")){
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_QQ");
            if(status == 1) {
                // String.valueOf on a null CharSequence returns "null", so a notification with no
                // title sends the four-character text "null" as its title.
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                L4Command.SendPushContent((byte) 1, notificationTitle, notificationText);
            }
        }
        else if(sbn.getPackageName().equals("com.tencent.mm")){
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_Wx");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                L4Command.SendPushContent((byte)2,notificationTitle,notificationText);
            }
        } else if(sbn.getPackageName().equals("com.facebook.orca")){
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_FaceBook");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                Log.i(TAG, "PostNotification <<" + notificationTitle + " & " + notificationText);
                L4Command.SendPushContent((byte) 3, notificationTitle, notificationText);
            }
        }else if(sbn.getPackageName().equals("com.twitter.android")) {
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_TwitTer");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                Log.i(TAG, "PostNotification <<" + notificationTitle + " & " + notificationText);
                L4Command.SendPushContent((byte) 4, notificationTitle, notificationText);
            }
        }else if(sbn.getPackageName().equals("com.whatsapp")) {
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_WhatsApp");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                Log.i(TAG, "PostNotification <<" + notificationTitle + " & " + notificationText);
                L4Command.SendPushContent((byte) 5, notificationTitle, notificationText);
            }
        }else if(sbn.getPackageName().equals("jp.naver.line.android")) {
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_Line");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                Log.i(TAG, "PostNotification <<" + notificationTitle + " & " + notificationText);
                L4Command.SendPushContent((byte) 6, notificationTitle, notificationText);
            }
        }else if(sbn.getPackageName().equals("com.kakao.talk")) {
            int status = ICC_APPData.GetInstance().getIntData("pushMsg_KakaoTalk");
            if(status == 1) {
                String notificationTitle = String.valueOf(extras.getCharSequence("android.title"));
                String notificationText = String.valueOf(extras.getCharSequence("android.text"));
                Log.i(TAG, "PostNotification <<" + notificationTitle + " & " + notificationText);
                L4Command.SendPushContent((byte) 7, notificationTitle, notificationText);
            }
        }

    }

    private void updateCurrentNotifications() {
    }

    /**
     * Callers get null rather than an empty array when the list holds nothing, so the result must
     * be checked before indexing.
     */
    public static StatusBarNotification[] getCurrentNotifications() {
        if (mCurrentNotifications.size() == 0) {
            logNLS("mCurrentNotifications size is ZERO!!");
            return null;
        }
        return mCurrentNotifications.get(0);
    }

    private static void logNLS(Object object) {
        Log.i(TAG, TAG_PRE+object);
    }

    ///////////////////////////////////////////////////////////


    private final class ServiceHandler extends Handler {
        /**
         * onCreate passes the main looper, so handleMessage runs on the main thread.
         */
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds whatever intent onStartCommand received, so it may be null.
            Intent intent = (Intent)msg.obj;
            if (intent != null){
                // Only logs the "msgid" extra, which is -1 when absent. The message is then passed
                // to the default Handler behaviour.
                int id = intent.getIntExtra("msgid",-1);
                Log.e(TAG, "handleMessage,id = " + id);
            }
            super.handleMessage(msg);
        }

    }


    /////////////////////////////////////////////

    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * lastCallState is static, so it carries across broadcasts and service instances. Trace:
     * ringing (push), then idle (push as a missed call) sends two packets. Ringing, then off-hook,
     * then idle sends one, because off-hook after ringing does not push and idle after off-hook
     * matches no branch.
     */
    private BroadcastReceiver phoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null action makes action.toString() throw, and the catch below ends the call.
            String action = intent.getAction();
            try {
                Log.i(TAG, "phoneReceiver action=" + action.toString());
                if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                    if(BTManager.getInstance().getConnectionState() == 1) {
                        // When this number is empty the whole block is skipped, including the
                        // lastCallState update.
                        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        String Ringflg = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                        Log.i(TAG, "phoneReceiver phoneNumber=" + phoneNumber + " Ringflg=" + Ringflg);
                        String name = "";
                        try {
                            // If the lookup throws IllegalArgumentException, name stays "", and
                            // callerName below falls back to the number.
                            name = getContactNameFromPhoneBook(phoneNumber);
                        } catch (IllegalArgumentException iae) {
                            iae.printStackTrace();

                        }

                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // 得到TelephonyManager类
                            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            // 获取当前电话状态
                            int state = telephony.getCallState();
                            // 没有联系人名称时使用号码
                            String callerName = (name == null || name.equals(""))
                                    ? ByteUtils.encodeText(phoneNumber)
                                    : ByteUtils.encodeText(name);
                            // This switch only logs. The state used afterwards comes from
                            // getCallState, not from the Ringflg extra.
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:// 无任何状态时
                                    Log.i(TAG, "[Broadcast]电话挂断=" + phoneNumber);
                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:// 来电
                                    Log.i(TAG, "[Broadcast]等待接电话=" + phoneNumber);
                                    break;
                                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听电话
                                    Log.i(TAG, "[Broadcast]通话中=" + phoneNumber);
                                    break;


                            }
                            // pushFlg is true for ringing and for ringing-to-idle, and false for
                            // every other transition.
                            boolean pushFlg = false;
                            if (TelephonyManager.CALL_STATE_RINGING == state) {
                                // 响铃   来电
                                // 输出来电号码
                                Log.i(TAG, "phoneReceiver 有来电 phoneNumber=" + phoneNumber + " Ringflg=" + Ringflg);
                                pushFlg = true;
                            } else if (lastCallState == TelephonyManager.CALL_STATE_RINGING && TelephonyManager.CALL_STATE_OFFHOOK == state) {
                                // 接听                                    通话中
                                Log.i(TAG, "phoneReceiver 有来电 通话中 phoneNumber=" + phoneNumber + " Ringflg=" + Ringflg);
                            } else if (lastCallState == TelephonyManager.CALL_STATE_RINGING && TelephonyManager.CALL_STATE_IDLE == state) {
                                // 挂机                                     有未接来电
                                Log.i(TAG, "phoneReceiver 有未接来电 phoneNumber=" + phoneNumber + " Ringflg=" + Ringflg);
                                pushFlg = true;
                            }
                            // Saved after the decision, so the next broadcast compares against
                            // this state.
                            lastCallState = state;

                            if (!pushFlg) {
                                return;
                            }

                            // The preference is checked only after the transition has chosen to
                            // push.
                            int status = ICC_APPData.GetInstance().getIntData("pushMsg_call");
                            if (status == 1) {
                                L4Command.SendPhoneInstruction(callerName);
                            }
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
                Log.e(TAG,"phoneReceiver --------------- return");
            }
        }
    };

    /**
     * Posts mGetRun so the SMS is read from the provider after a delay instead of from the
     * broadcast intent.
     */
    private Handler mGetHandler = new Handler();
    private Runnable mGetRun = new Runnable() {
        @Override
        public void run() {
            getSmsFromPhone();
        }
    };
    ///////////////////////////////////////////////////
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("smsReceiver");
            try {
                // The SMS broadcast action is matched as a literal string, the same one registered
                // in Config_Reciever_PhCall_SMS.
                if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                    if(BTManager.getInstance().getConnectionState() == 1) {
                        int smsCount = getNewSmsCount();
                        if (smsCount < 99) {
                            Integer.toHexString(getNewSmsCount()).length();
                        }
                        // With the preference at 1, each SMS broadcast posts mGetRun once. Two
                        // messages within 2 s post it twice, and each run sends the newest stored
                        // message.
                        int status = ICC_APPData.GetInstance().getIntData("pushMsg_Sms");
                        if (status == 1) {
                            mGetHandler.postDelayed(mGetRun, 2000);// 延迟2秒读取短信
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
                Log.e(TAG,"smsReceiver --------------- return");
            }
        }
    };
    ////////////////////////////////////////////
    public void Config_Reciever_PhCall_SMS() {
        // 注册电话的广播接收器
        IntentFilter filterPhone = new IntentFilter();
        filterPhone.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Integer.MAX_VALUE priority places this receiver ahead of lower-priority receivers in the
        // ordered delivery of these broadcasts.
        filterPhone.setPriority(Integer.MAX_VALUE);
        // Registered without export flags, unlike the cancel receiver on API 33 and above.
        registerReceiver(phoneReceiver, filterPhone);
        // 注册短信的广播接收器
        IntentFilter filterSms = new IntentFilter();
        filterSms.addAction("android.provider.Telephony.SMS_RECEIVED");
        filterSms.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filterSms);

    }

    public void unConfig_Reciever_PhCall_SMS() {
        // Both must have been registered, or unregisterReceiver throws IllegalArgumentException.
        unregisterReceiver(phoneReceiver);
        unregisterReceiver(smsReceiver);
    }
    /**
     * Queries PhoneLookup with the number appended to its filter URI and a selection on
     * Phone.NUMBER, and returns the first row's DISPLAY_NAME. It returns "" when no row matches,
     * and closes the cursor before returning.
     */
    public String getContactNameFromPhoneBook(String phoneNum){
        String contactName = "";
        ContentResolver cr = getContentResolver();
        Cursor pCur = cr.query(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(phoneNum).build(),null,
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                new String[] {phoneNum}, null);
        // moveToFirst is false on zero rows, which leaves contactName as "".
        if (pCur.moveToFirst()) {
            contactName = pCur.getString(pCur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        pCur.close();
        return contactName;
    }

    public  String getDisplayNameByNumber(Context context, String number) {
        String name = "";
        try {
            context.getContentResolver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Counts unread rows (read = 0) with type 1 in the SMS provider. It returns 0 when the query
     * gives a null cursor, and closes the cursor otherwise.
     */
    public int getNewSmsCount() {
        int count = 0;
        ContentResolver cResolver = getContentResolver();
        Cursor cur = cResolver.query(Uri.parse("content://sms"), null,"type = 1 and read = 0", null, null);
        if (cur != null) {
            count = cur.getCount();
            cur.close();
            cur = null;
        }
        return count;
    }

    /**
     * The cutoff is now minus 600000 ms. At a clock of 1000000 only rows with date above 400000
     * qualify. Rows are sorted newest first, and only the newest one is sent.
     */
    public void getSmsFromPhone() {
        ContentResolver cr = getContentResolver();
        String[] projection = new String[] { "address", "person", "body" };
        String where = " type = 1 AND read = 0 AND date >  "
                + (System.currentTimeMillis() - (10 * 60 * 1000));// 最近10分钟
        Cursor cur = cr.query(Uri.parse("content://sms"), projection, where, null, "date desc");
        // A null cursor returns without sending anything.
        if (null == cur) {
            return;
        }
        if (cur.moveToFirst()) {
            String phoneNumber = cur.getString(cur
                    .getColumnIndex("address"));
            String name = getContactNameFromPhoneBook(phoneNumber);
            Log.i(TAG,"getSmsFromPhone 1 address <<" +phoneNumber);
            Log.i(TAG,"getSmsFromPhone 1 name <<" + name);
            Log.i(TAG,"getSmsFromPhone 1 person<<" + cur.getString(cur.getColumnIndex("person")));
            Log.i(TAG,"getSmsFromPhone 1<<" + cur.getString(cur.getColumnIndex("body")));

        }
        // After moveToFirst this walks rows 1 onward. With three rows it logs rows 1 and 2, and
        // the last iteration finds moveToNext false.
        for (int i = 0; i < cur.getCount(); i++) {
            if (cur.moveToNext()) {
                Log.i(TAG,"getSmsFromPhone 2<<" + cur.getString(cur.getColumnIndex("body")));
            }
        }
        // Rewinds to the newest row. The name sent may be "" when the sender is not in contacts.
        if (cur.moveToFirst()) {
            String body = cur.getString(cur.getColumnIndex("body"));

            String phoneNumber = cur.getString(cur.getColumnIndex("address"));
            String name = getContactNameFromPhoneBook(phoneNumber);
            Log.i(TAG,"getSmsFromPhone 1 address <<" +phoneNumber);
            Log.i(TAG,"getSmsFromPhone 1 name <<" + name);
            Log.i(TAG,"getSmsFromPhone 1 person<<" + cur.getString(cur.getColumnIndex("person")));
            Log.i(TAG,"getSmsFromPhone 1<<" + cur.getString(cur.getColumnIndex("body")));
            L4Command.SendSMSInstruction(name, body);
        }
        cur.close();
    }

    /**
     * Logs every inbox row, newest first, along with a per-row contact lookup. Any exception ends
     * the walk and is logged.
     */
    public void TestSMS_1(){
        try {
            ContentResolver cR = getContentResolver();
            String[] projection = new String[]{"_id", "address", "person", "body", "date", "type"};
            Cursor cur = cR.query(Uri.parse("content://sms/inbox"), projection, null, null, "date desc");
            while (cur.moveToNext()) {
                int nameColumn = cur.getColumnIndex("person");
                int phoneNumberColumn = cur.getColumnIndex("address");
                int smsbodyColumn = cur.getColumnIndex("body");
                int dateColumn = cur.getColumnIndex("date");
                int typeColumn = cur.getColumnIndex("type");

                String name = cur.getString(nameColumn);
                String phoneNumber = cur.getString(phoneNumberColumn);
                String smsbody = cur.getString(smsbodyColumn);
                // The date column is read as text and parsed as epoch milliseconds.
                Date d = new Date(Long.parseLong(cur.getString(dateColumn)));

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String date = dateFormat.format(d);

                String type = cur.getString(typeColumn);

                String contactName = "";
                long photo_id = 0;
                long contact_id = 0;
                Cursor c = cR.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber)
                        , new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone._ID}
                        , null, null, null);
                System.out.println(c.getCount());
                // With no contact match the name stays "" and both ids stay 0.
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    contactName = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    photo_id = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                    contact_id = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                }

                Log.d(TAG, "getSms test1 name=" + contactName + " photoid=" + photo_id + " contactid=" + contact_id);
                Log.d(TAG, "getSms test1 person=" + name);
                Log.d(TAG, "getSms test1 address=" + phoneNumber);
                Log.d(TAG, "getSms test1 date=" + date);
                Log.d(TAG, "getSms test1 type=" + type);
                Log.d(TAG, "getSms test1 body=" + smsbody);

            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,"TestSMS --------------- return");
        }
    }

    /**
     * Both arrays are sized to the row count. The first loop logs body, address, _id and thread_id
     * for each row.
     */
    public void TestSMS_2(){
        Uri uriSMSURI = Uri.parse("content://sms/");
        String[] projection = new String[]{"*"};
        Cursor cur = getContentResolver().query(uriSMSURI, projection, null,null, "date desc");
        String smsbody[] = new String[cur.getCount()];
        String numbers[] = new String[cur.getCount()];
        if (cur.moveToFirst()) {
            for(int i=0;i<cur.getCount();i++) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // and nothing here catches it.
                smsbody[i] = cur.getString(cur.getColumnIndexOrThrow("body")).toString();
                numbers[i] = cur.getString(cur.getColumnIndexOrThrow("address")).toString();
                String _id = cur.getString(cur.getColumnIndexOrThrow("_id")).toString();
                String thread_id = cur.getString(cur.getColumnIndexOrThrow("thread_id")).toString();
                Log.d(TAG, "getSms address-" + i +" "+ numbers[i]);
                Log.d(TAG, "getSms body-" + i +" "+ smsbody[i]);
                Log.d(TAG, "getSms _id-" + i +" "+ _id);
                Log.d(TAG, "getSms thread_id-" + i +" "+ thread_id);
                Log.d(TAG, "getSms --------");
                cur.moveToNext();

            }
        }

        if (cur.moveToFirst()) {
            for(int i=0;i<cur.getCount();i++) {
                smsbody[i] = cur.getString(cur.getColumnIndexOrThrow("body")).toString();
                String type = cur.getString(cur.getColumnIndex("type"));
                type.equalsIgnoreCase("1");
            }
        }
    }
}
