/*
 * Relays a watch's broadcasts to Android media playback and to automatic reconnection after a
 * disconnect, and lets clients bind to reach the running service. onCreate registers the receiver
 * for the watch actions and requests music audio focus. A disconnect broadcast sends a message to
 * the main-thread handler, which starts the reconnect search. The play/pause, previous and next
 * broadcasts each become a down and up media key pair, sent both through AudioManager and as an
 * ordered ACTION_MEDIA_BUTTON broadcast.
 */
package com.example.bozhilun.android.moyoung;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

public class W35ConnectStatusService extends Service {

    private static final String TAG = "W35ConnectStatusService";
    /**
     * Returned from onBind; its getter hands the bound client this service instance so it can call
     * the service directly.
     */
    private W35ConnectBinder w35ConnectBinder = new W35ConnectBinder();
    private AudioManager audioManager;
    /**
     * Runs on the thread that created the service, so the reconnect search started from the
     * receiver always runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Drops any other queued reconnect requests, so several disconnect broadcasts that
                // arrive before the first is handled lead to a single autoConnSearch call.
                handler.removeMessages(0);
                W35OperateManager.getInstance(W35ConnectStatusService.this).autoConnSearch();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The same receiver handles both the connection-state actions and the three music-control
        // actions sent by the watch.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bozhilun.android.w35.connected");
        filter.addAction("com.example.bozhilun.android.w35.disconnected");

        filter.addAction("com.example.bozhilun.android.w35_last");
        filter.addAction("com.example.bozhilun.android.w35_next");
        filter.addAction("com.example.bozhilun.android.w35_play_pause");

        // Registered here and unregistered in onDestroy; the audio focus requested just below uses
        // a listener that ignores every focus change.
        registerReceiver(broadcastReceiver, filter);
        //音乐
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //申请音频焦点
        audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

    }


    @Override
    public IBinder onBind(Intent arg0) {
        // Every bind returns the same binder instance, created with the service.
        return w35ConnectBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exception from unregisterReceiver is caught, so onDestroy still finishes if the
        // receiver is no longer registered.
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a bound client get the service object itself from the IBinder it receives in
     * onServiceConnected.
     */
    public class W35ConnectBinder extends Binder {

        public W35ConnectStatusService getW35Status() {
            return W35ConnectStatusService.this;
        }

    }

    /**
     * The action checks are separate ifs, not else-ifs, but each action string matches at most one
     * of them.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG, "--------action=" + action);
            if (action.equals("com.example.bozhilun.android.w35.disconnected")) {
                // The device is marked as unnamed before the checks below, so this happens even
                // when no reconnect follows.
                MyCommandManager.DEVICENAME = null;
                String mylanmac = (String) SharedPreferencesUtils.readObject(W35ConnectStatusService.this,"mylanmac");
                // With no stored device MAC there is nothing to reconnect to, so the handler gets
                // no message.
                if (WatchUtils.isEmpty(mylanmac))
                    return;
                String deviceTypeName = MyApp.getInstance().getDeviceTypeName();
                String mylanya = (String) SharedPreferencesUtils.readObject(W35ConnectStatusService.this, "mylanya");
                // A reconnect is started only when the stored device kind is "W35" or the app's
                // device type name is "moy"; any other saved device is left disconnected.
                if ((!WatchUtils.isEmpty(mylanya) && mylanya.equals("W35")) ||
                        (deviceTypeName != null && deviceTypeName.equals("moy"))) {
                    handler.sendEmptyMessage(0);
                }
            }

            if (action.equals("com.example.bozhilun.android.w35_play_pause")) {
                // The toggle depends on the live playback state. If music is playing, PLAY_PAUSE
                // is sent to pause it; otherwise the explicit PLAY key is sent, so a stopped
                // player starts rather than toggling.
                if (audioManager == null) return;
                if (audioManager.isMusicActive()) {
                    //音乐正在播放
                    pauseMusic();
                } else {
                    playMusic();
                }
            }

            if (action.equals("com.example.bozhilun.android.w35_last")) {
                previousMusic();
            }

            if (action.equals("com.example.bozhilun.android.w35_next")) {
                nextMusic();
            }


        }
    };

    //监听音频焦点的变化
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // Focus changes are ignored: the service does not pause or resume anything when another
        // app takes focus.
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    //下一首
    private void nextMusic() {
        try {
            if (audioManager != null) {
                // The down and up events share one timestamp, taken a millisecond before now, so
                // the pair reads as a single instant press.
                long eventTime = SystemClock.uptimeMillis() - 1;
                KeyEvent key_down = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                audioManager.dispatchMediaKeyEvent(key_down);
                Intent keyup = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent key_up = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                keyup.putExtra(Intent.EXTRA_KEY_EVENT, key_up);
                // The up event goes out twice, as an ordered media-button broadcast and through
                // AudioManager, so both receiver-based players and the active media session can
                // see the key release.
                sendOrderedBroadcast(keyup, null);
                audioManager.dispatchMediaKeyEvent(key_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上一首
    private void previousMusic() {
        // Same down, broadcast and up sequence as nextMusic, with KEYCODE_MEDIA_PREVIOUS.
        try {
            if (audioManager != null) {
                long eventTime = SystemClock.uptimeMillis() - 1;
                KeyEvent key_down = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                audioManager.dispatchMediaKeyEvent(key_down);
                Intent keyup = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent key_up = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                keyup.putExtra(Intent.EXTRA_KEY_EVENT, key_up);
                sendOrderedBroadcast(keyup, null);
                audioManager.dispatchMediaKeyEvent(key_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //暂停
    private void pauseMusic() {
        // Sends KEYCODE_MEDIA_PLAY_PAUSE, which toggles the state; it is called only after
        // isMusicActive reported playback, so it acts as a pause.
        try {
            if (audioManager != null) {
                long eventTime = SystemClock.uptimeMillis() - 1;
                KeyEvent key_down = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                audioManager.dispatchMediaKeyEvent(key_down);
                Intent keyup = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent key_up = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                keyup.putExtra(Intent.EXTRA_KEY_EVENT, key_up);
                sendOrderedBroadcast(keyup, null);
                audioManager.dispatchMediaKeyEvent(key_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放
    private void playMusic() {
        // Sends the explicit KEYCODE_MEDIA_PLAY rather than the toggle, so it cannot pause a
        // player that is already playing.
        try {
            if (audioManager != null) {
                long eventTime = SystemClock.uptimeMillis() - 1;
                KeyEvent key_down = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY, 0);
                audioManager.dispatchMediaKeyEvent(key_down);
                Intent keyup = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent key_up = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY, 0);
                keyup.putExtra(Intent.EXTRA_KEY_EVENT, key_up);
                sendOrderedBroadcast(keyup, null);
                audioManager.dispatchMediaKeyEvent(key_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
