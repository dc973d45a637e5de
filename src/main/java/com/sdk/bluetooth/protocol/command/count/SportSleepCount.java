package com.sdk.bluetooth.protocol.command.count;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 查询表内 运动和 睡眠数据总数
 */
public class SportSleepCount extends BaseCommand{

    public static final byte SPORT_TYPE=0;
    public static final byte SLEEP_TYPE=1;


    //内容
    private byte queryType;
    private long countTotal=0;

    /**
     * @param queryType 查询  SportSleepCount.SPORT_TYPE 或 SportSleepCount.SLEEP_TYPE
     * */
    public SportSleepCount(CommandResultCallback resultCallback, byte queryType, long time_stamp) {
        super(resultCallback, CommandConstant.COMMANDCODE_TOTAL_SPORT_SLEEP_COUNT, CommandConstant.ACTION_CHECK);
        byte[] valueBytes = BaseUtil.longToByte(time_stamp);
        byte[] data = new byte[1 + valueBytes.length];
        data[0]=queryType;
        System.arraycopy(valueBytes, 0, data, 1, valueBytes.length);
        super.setContentLen(BaseUtil.intToByteArray(data.length, 2));
        super.setContent(data);
        this.queryType=queryType;
    }

    /**
     * Here the caller sets the content length; the count is written into dataLen bytes, and the
     * length field is 2 bytes.
     */
    public SportSleepCount(CommandResultCallback resultCallback,int dataLen,int count) {
        super(resultCallback, CommandConstant.COMMANDCODE_TOTAL_SPORT_SLEEP_COUNT, CommandConstant.ACTION_CHECK);
        byte[] lenBytes=BaseUtil.intToByteArray(dataLen,2);
        byte[] valueBytes= BaseUtil.intToByteArray(count,dataLen);
        Log.i(TAG,"查询 : 准备获取运动和睡眠条数...");
        super.setContentLen(lenBytes);
        super.setContent(valueBytes);
    }

    public byte getQueryType() {
        return queryType;
    }

    public long getCountTotal() {
        return countTotal;
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error=0;
        // A reply of only 1 byte reaches the reads of the type and total below, so this check
        // alone does not ensure enough bytes for them.
        if(len>=1){
            byte queryType=data[0];
            long countTotal= BaseUtil.bytesToLong(data,1,data.length-1);

            // A negative total is ignored, so the last good total is kept.
            if(countTotal>=0){
                this.countTotal=countTotal;
                // The total is stored as the sport or sleep count named by the type byte.
                if(queryType==SPORT_TYPE){
                    GlobalVarManager.getInstance().setSportCount(countTotal);
                }else if(queryType==SLEEP_TYPE){
                    GlobalVarManager.getInstance().setSleepCount(countTotal);
                }
            }

        }else{
            error=-1;
        }

        return error;
    }
}
