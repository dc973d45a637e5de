/*
 * Lazily created singleton that lets different parts of the SDK share lists of sports, sleep,
 * heart, blood and remind records, plus an Integer list held in indexsResendCommand. Each list is
 * null until a setter supplies one, and each getter hands back that same list object. onDestory
 * empties and releases the sports, sleep, heart, remind and index lists, then drops the singleton.
 * The next getInstance call therefore builds a fresh manager whose lists are null.
 */
package com.sdk.bluetooth.manage;

import com.sdk.bluetooth.bean.BloodData;
import com.sdk.bluetooth.bean.HeartData;
import com.sdk.bluetooth.bean.RemindData;
import com.sdk.bluetooth.bean.SleepData;
import com.sdk.bluetooth.bean.SportsData;

import java.util.LinkedList;

public class GlobalDataManager {
    private static GlobalDataManager dataManager;
    private LinkedList<SportsData> sportsDatas;
    private LinkedList<SleepData> sleepDatas;
    private LinkedList<HeartData> heartDatas;
    private LinkedList<BloodData> bloodDatas;
    private LinkedList<RemindData> remindDatas;
    private LinkedList<Integer> indexsResendCommand;

    

    /**
     * Double-checked creation: the outer test skips locking once an instance exists, and the inner
     * test stops two threads that both saw null from creating two instances.
     */
    public static GlobalDataManager getInstance() {
        if (dataManager == null) {
            synchronized (GlobalDataManager.class) {
                if (dataManager == null) {
                    dataManager = new GlobalDataManager();
                }
            }
        }
        return dataManager;
    }

    public LinkedList<SportsData> getSportsDatas() {
        return sportsDatas;
    }

    public void setSportsDatas(LinkedList<SportsData> sportsDatas) {
        this.sportsDatas = sportsDatas;
    }

    public LinkedList<SleepData> getSleepDatas() {
        return sleepDatas;
    }

    public void setSleepDatas(LinkedList<SleepData> sleepDatas) {
        this.sleepDatas = sleepDatas;
    }

    public LinkedList<HeartData> getHeartDatas() {
        return heartDatas;
    }

    public void setHeartDatas(LinkedList<HeartData> heartDatas) {
        this.heartDatas = heartDatas;
    }

    public LinkedList<BloodData> getBloodDatas() {
        return bloodDatas;
    }

    public void setBloodDatas(LinkedList<BloodData> bloodDatas) {
        this.bloodDatas = bloodDatas;
    }

    public LinkedList<RemindData> getRemindDatas() {
        return remindDatas;
    }

    public void setRemindDatas(LinkedList<RemindData> remindDatas) {
        this.remindDatas = remindDatas;
    }

    public LinkedList<Integer> getIndexsResendCommand() {
        return indexsResendCommand;
    }

    public void setIndexsResendCommand(LinkedList<Integer> indexsResendCommand) {
        this.indexsResendCommand = indexsResendCommand;
    }



    public void onDestory() {
        if (sportsDatas != null) {
            // clear() empties the list object itself, so any caller still holding a reference from
            // a getter sees it emptied too.
            sportsDatas.clear();
            sportsDatas = null;
        }

        if (sleepDatas != null) {
            sleepDatas.clear();
            sleepDatas = null;
        }

        if (heartDatas != null) {
            heartDatas.clear();
            heartDatas = null;
        }

        if (remindDatas != null) {
            remindDatas.clear();
            remindDatas = null;
        }

        if (indexsResendCommand != null) {
            indexsResendCommand.clear();
            indexsResendCommand = null;
        }

        // Discards the singleton; references obtained earlier still point at the old instance.
        dataManager = null;
    }
}
