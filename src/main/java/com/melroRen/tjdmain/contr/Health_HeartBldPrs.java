/*
 * Runs on-demand heart-rate and blood-pressure measurements on a connected band and reads stored
 * readings for display. GetHeart_Data and GetBloodPrs_Data fetch the device record, the latest
 * record on a date and up to 100 recent records through the DAOs, and copy them into page objects.
 * Get_HeartrateMeasureResult and Get_BldPrsMeasureResult check the connection and device type and
 * send an open command chosen by L4M.GetRemoteType. They then install an L4M reply callback that
 * parses the band's answers and reports through the caller's listener. Each kind of measurement
 * keeps its own static listener, running flag and poll counter, which results, failures, timeouts
 * and stop calls reset.
 */
package com.melroRen.tjdmain.contr;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.melroRen.tjdmain.L4M;

import java.util.ArrayList;
import java.util.List;

/** 
* @类名: Health_HeartBldPrs
* @功能描述: 心率血压值信息
*/

@SuppressLint("HandlerLeak")

public class Health_HeartBldPrs {
	 private static final String TAG = "Health_HeartBloodPrs";
	 /**
	  * FAIL and RESULTDATA go as the first argument of OnData. OPENSTART and OPENOK go as the
	  * OnOpen type, END and CLOSE as the OnClose type, and START and CONNECT as the OnErr code.
	  */
	 public  final static String FAIL          = "Fail";
	 public  final static String RESULTDATA           = "ResultData";
	 public  final static String  START = "Start";
	 public  final static String  END   = "End";
	 public  final static String OPENSTART = "OpenStart";
	 public  final static String  OPENOK   = "OpenOK";
	 public  final static String  CLOSE    = "Close";
	 public  final static String   TIMEOUT       = "TimerOut";
	 
	 /**
	  * These are the second argument of OnErr: NOTSUPPORT follows START, while WRONGCONNECTION,
	  * ARESYNCHRONIZED and CONNECTLATER follow CONNECT.
	  */
	 public  final static String NOTSUPPORT      = "NotSuppport";
	 public  final static String CONNECT          = "Connect";
	 public  final static String WRONGCONNECTION = "WrongConnection";
	 public  final static String ARESYNCHRONIZED = "AreSynchronized";
	 public  final static String CONNECTLATER     = "ConnectLater";
	 
	 /**
	  * Static DAO instances shared by every method of this class for the device, heart-rate and
	  * blood-pressure tables.
	  */
	 public static DeviceListDao mDevListInfoDO         = new DeviceListDao();  
	 public static HeartRateDao mAE_HrtDDO             = new HeartRateDao();
	 public static BloodPressureDao mAE_BldPrsDDO          = new BloodPressureDao();
	 
	 
 	/**
 	 * One heart-rate history row, copied field by field from a ModelHolder.HeartRateRecord.
 	 */
 	public static class  HrtDiz{
 		public String mMsrTime;          //采集日期时间
 		public String mHrtRate;          //当前心率
 	}
 	
	/**
	 * Page data built by GetHeart_Data. HeartRate is "0" when no record exists for the date, and
	 * mHrtDiz stays null when DevAddr is null or the history query returns nothing.
	 */
	public static class  HeartPageData {
		public String  DevType;                 //设备类型
 		public String  HeartRate;               //当前心率
 		public List<HrtDiz> mHrtDiz;            //心率集
 	}
 	
 
	 /**
	  * Callbacks for one heart-rate run: OnOpen(OPENSTART) after the checks pass, OnOpen(OPENOK)
	  * when the band acknowledges, then OnData with RESULTDATA or FAIL followed by OnClose(END). A
	  * second start call during a run gives OnClose(CLOSE), and some failed checks and failed
	  * sends give OnErr.
	  */
	 public interface  HeartResultListener {
			public void OnOpen (String OpType) ;
			public void OnData (String OpReult,String CollectData);
			public void OnClose (String CloseType);
			
			public void OnErr (String ErCode,String ErPacket);;
	}
	
	/**
	 * Listener of the current heart-rate run. It is set on each non-null start call before any
	 * check, and set to null when a run ends with END.
	 */
	public static Health_HeartBldPrs.HeartResultListener mHeartResultListener = null;

	
	/**
	 * Created at class initialization with the no-argument constructor, so it posts to the Looper
	 * of the thread that first uses this class.
	 */
	static Handler mHandler = new Handler();
	/**
	 * TestFlag is 1 while a heart-rate run is in progress and 0 otherwise; a start call that sees
	 * 1 stops the run instead of starting one.
	 */
	static int     TestFlag = 0;       //测试循环 
	/**
	 * Counts polls in the current run, the acknowledgement included; the run fails when the count
	 * reaches 6.
	 */
	static int     TestCnt  = 0;       //轮询次数

	/**
	 * Resets the heart-rate run state without notifying or dropping the listener.
	 */
	public static void InitData () {
		TestFlag = 0;         //清除测试标志
		TestCnt  = 0;       //轮询次数
	}
    
	



	/**
     * @description： 获取心率数据
	 *。 @param  DevAddr：设备MAC  ,  DateStr： 日期(yyyy-MM-dd格式）
     * @case:   数据集合初始化
     *          获取当前日期：dataStr_HeartBoldPrs
     *          心率详情从数据库中获取，如果没有当日记录，则显示0。
     */
	@SuppressWarnings("unused")
	public static HeartPageData GetHeart_Data(String DevAddr,String DateStr) {
	   HeartPageData  mData =  new HeartPageData ();
	   String  dataStr_HeartBoldPrs = TimeUtils.normalizeDate(DateStr);


       // With a null DevAddr no lookup is made, and the fields below come from whatever
       // ModelHolder.settingsRecord and heartRateRecord an earlier call left.
       if (DevAddr != null ) {
           //获取心率设备类型
           ModelHolder.settingsRecord  =  mDevListInfoDO.findDeviceByAddr(DevAddr);
           //获取当前日期的心率统计
           ModelHolder.heartRateRecord =  mAE_HrtDDO.getLatestRecordOnDate(DevAddr,dataStr_HeartBoldPrs);
           //获取历史数据最近100条
           List<ModelHolder.HeartRateRecord>   cAE_HrtDDats =  mAE_HrtDDO.getRecentRecords(DevAddr,100);
           List<HrtDiz> Store_HrtDiz = null;
           // A null or empty history leaves Store_HrtDiz null rather than an empty list.
           if ((cAE_HrtDDats != null) && (cAE_HrtDDats.size() > 0)) {
                Store_HrtDiz = new ArrayList<HrtDiz>();
              for (int i=0;i<cAE_HrtDDats.size();i++)   {
                   HrtDiz   mHrtDiz  = new HrtDiz();
                 ModelHolder.HeartRateRecord  AE_HrtDDat = cAE_HrtDDats.get(i);
                 mHrtDiz.mMsrTime = AE_HrtDDat.mMsrTime;
                 mHrtDiz.mHrtRate = AE_HrtDDat.mHrtRate;
                 Store_HrtDiz.add(mHrtDiz);
               }
            }
           mData.mHrtDiz = Store_HrtDiz;
       }
       //填入当前数据
       if (ModelHolder.heartRateRecord != null) {
           // A stored rate such as "72" is shown as "72". A record with an empty rate leaves
           // HeartRate null, and no record gives "0".
           if (!TextUtils.isEmpty(ModelHolder.heartRateRecord.mHrtRate))
               mData.HeartRate = ModelHolder.heartRateRecord.mHrtRate;
       } else {
           mData.HeartRate = "0";
       }
       //更改类型
       if (ModelHolder.settingsRecord.devType != null)
            mData.DevType = ModelHolder.settingsRecord.devType;
	   return mData;
	}

	
	/*******************************************************************************************
	 * Function: 获取遥控版本数据
	 * return :         
	 *******************************************************************************************/
	public static int HGET0() {
		int resultCode = 0;
		// Requests device info with getInfoCommand and returns BTManager's result code unchanged;
		// it is used when no remote version is known yet.
		resultCode= BTManager.getInstance().sendV1Packet(0, 0,BtV1Protocol.getInfoCommand, "", 3000);

		return resultCode;
	}
	
    //发送打开心率测试V1代码
	/*******************************************************************************************
	 * Function: 开启实时测量
	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
	 *******************************************************************************************/
	public static int HOCD1(){
		// Sends the text command that turns heart-rate measuring on, as a one-item batch. The
		// band's reply contains "X1,PRSET,HrvOpen", which the reply callback treats as the
		// acknowledgement.
		int resultCode = -9;
		//(V1/V2通用)开启实时测量
		resultCode = BTManager.getInstance().sendV1Batch(
				0, "", 
				new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,SET,HrvOpen,1#"} , 
				3000);

		return resultCode;
	}
	
	//发送打开心率测试V2代码
	/*******************************************************************************************
	 * Function: 开启实时测量
	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
	 *******************************************************************************************/
	public static int HOCD2(){
		int resultCode = -9;
		// Remote type 1 starts heart rate with the cmdAlarmOn packet, and the reply callback
		// matches its acknowledgement by the same code.
		resultCode = BTManager.getInstance().sendV1Packet(1, 0, 
				BtV1Protocol.cmdAlarmOn, "", 3000);
		return resultCode;
	}
	
    //发送关闭心率测试V1代码
	/*******************************************************************************************
	 * Function: 关闭实时测量
	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
	 *******************************************************************************************/
	public static int HOCD3(){
		// Same batch as HOCD1 with the final value 0, sent to stop a run on remote type 0.
		int resultCode = -9;
		//(V1/V2通用)关闭实时测量
		resultCode = BTManager.getInstance().sendV1Batch(
				0, "", 
				new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,SET,HrvOpen,0#"} , 
				3000);
		return resultCode;
	}
	
	//手动停止心率测试
	/*******************************************************************************************
	 * Function: 心率测量结束
	 * 
	 * return :         
	 *******************************************************************************************/
	public static void ForceEnd_HeartrateMeasure() {
		 
		// Only the flag and counter are cleared. No stop command is sent and the listener stays
		// set, so a result reply arriving later still reaches it.
		TestFlag = 0;        //清除测试标志
        TestCnt = 0;         //轮询次数
		
	}
	
	//手动关闭心率测试
	/*******************************************************************************************
	 * Function: 心率测量结束
	 * 
	 * return :         
	 *******************************************************************************************/
	public static void ForceClose_HeartrateMeasure() {
		 
 		TestFlag = 0;        //清除测试标志
        TestCnt = 0;         //轮询次数
        // The stop command goes out only for remote type 0.
        if (L4M.GetRemoteType() == 0){      
           HOCD3();   
        } 
        Get_HeartrateMeasureResult(null);
        
	}
	
	/*******************************************************************************************
	 * Function: 获取心率测量结果
	 * param: HeartResultListener 心率状态
	 * return :         
	 *******************************************************************************************/
	public static void Get_HeartrateMeasureResult( HeartResultListener HeartResultListener) {

        // A null listener returns before anything is stored or sent.
        if (HeartResultListener == null) return;
        // Stored before the checks, so the error callbacks below and the reply callback installed
        // later all report to this listener.
        mHeartResultListener  = HeartResultListener;
      
        //检查是否连接了遥控器
        if (L4M.GetRemoteVer() == 0) {
           // With no remote version, an info request is sent and the caller is told to connect
           // later; no run starts and TestFlag is left as it was.
           HGET0(); 
           mHeartResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.CONNECTLATER);
           return;
         }    
         //获取当前连接设备
        String DevAddr = L4M.GetConnectedMAC();
        // No connected MAC, or no device type, ends the call with no listener callback.
        if ( DevAddr == null) return;
       //获取类型
       ModelHolder.settingsRecord   =  mDevListInfoDO.findDeviceByAddr(DevAddr); 
       if ( ModelHolder.settingsRecord.devType == null) return;
       
       //检查是否连接的是此类设备
       if  ((ModelHolder.settingsRecord.devType.contains("_GHP") == false) && 
               ( BTManager.getInstance().getConnectionState() == 0) ){
            // The device is refused only when its type lacks "_GHP" and BTManager reports
            // connection state 0; either condition alone lets the run go on.
            mHeartResultListener.OnErr(Health_HeartBldPrs.START, Health_HeartBldPrs.NOTSUPPORT);  //不支持此设备 
            return ;
       }
      
       //检查是否在测试循环中,如果是间断测试中接收
       if ( TestFlag == 1) {
           if (L4M.GetRemoteType() == 0){
              HOCD3();              //果冻
              
           } 
           
           TestFlag = 0;
          mHeartResultListener.OnClose(Health_HeartBldPrs.CLOSE);   //关闭   
          return ;          
       } else  TestFlag = 1;       //设置测试标志
       
       //向监听发送手环已经在测试流程中
       mHeartResultListener.OnOpen(Health_HeartBldPrs.OPENSTART);

       //发送打开测试命令 
       int resultCode  = 0;
       // Type 0 gets the text command of HOCD1, and any other remote type gets the packet of
       // HOCD2.
       if (L4M.GetRemoteType() == 0){      
            resultCode = HOCD1();    // MTK0  
        }else
            resultCode = HOCD2();    // MTK1
            
        // A failed send clears TestFlag, so the next call starts a new measurement.
        if (resultCode != 0) TestFlag = 0;
        // Codes -3 and -4 map to WRONGCONNECTION, -2 to ARESYNCHRONIZED and -1 to CONNECTLATER.
        // Only 0 installs the reply callback, and any other code gets no listener call.
        if ((resultCode == -3) ||  (resultCode == -4)){  //通知V1/V2模式错误
        	mHeartResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.WRONGCONNECTION);

        } else {
           if (resultCode == -2) //通知同步中
               mHeartResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.ARESYNCHRONIZED); 
           else  if (resultCode == -1) //通知连接错误
               mHeartResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.CONNECTLATER);
           else  if (resultCode == 0) {
        // Registered only after a successful send, it handles replies until one of its branches
        // sets mHeartResultListener to null.
        L4M.SetResultListener(new L4M.BTResultListenr() {
           
			@Override
			public void On_Result(String MacAddr,String ResultStr,Object priv) {
                if (mHeartResultListener == null) return;
                // ProtoolStr is decoded only for remote type 1; for other types it stays "".
                String ProtoolStr = "";
               
                //如果不是连接或同时更新时候的数据
                if (L4M.GetRemoteType() == 1){
                     ProtoolStr = BtV1Protocol.getCurrentCode("", ResultStr);   //解析出in_protocol
                    
                } 
              // Acknowledgement of the open command, either as text for type 0 or as the
              // cmdAlarmOn code for type 1. It is ignored once TestFlag is 0, as after a stop
              // toggle.
              if ((ResultStr.contains("X1,PRSET,HrvOpen") == true)  ||
                       (ProtoolStr.equals(BtV1Protocol.cmdAlarmOn))) {
                  
                    if (TestFlag == 1) {
                        // The acknowledgement counts as the first poll toward the limit of 6
                        // checked below.
                        TestCnt ++;
                        mHeartResultListener.OnOpen(Health_HeartBldPrs.OPENOK);
                        PostGetGrv();   //读取数据处理
                    }
                    return;
               }
        
              //果冻设备获取结果
              if  (ResultStr.contains("X1,GET,HrvDat")) {     
                  // Text reply "...X1,GET,HrvDat,<rate>#". A reply ending at the marker carries
                  // no value.
                  String []mValuStrs = ResultStr.split("X1,GET,HrvDat,"); //解析cmd的S1
                  // For "...X1,GET,HrvDat,72#" the split leaves "72#", and HrtRateStr becomes
                  // "72".
                  String  HrtRateStr = mValuStrs.length > 1 ? mValuStrs[1].replace("#","") : null;
                  //检查获取结果是否正确
                   if ((HrtRateStr != null )&& (!HrtRateStr.equals("0"))) {    
                 
				        // On success the run state is cleared, the rate is saved for the day
				        // through StatsDataUtils, and then OnData and OnClose(END) are called.
				        TestFlag = 0;        //清除测试标志
                        TestCnt = 0;         //轮询次数
                        //添加到数据库相应的表中
                        //保存一天的心率
                        StatsDataUtils.saveHeartRate(HrtRateStr);                   
		                //向监听发送测量结果
                        mHeartResultListener.OnData(Health_HeartBldPrs.RESULTDATA, HrtRateStr);
                        mHeartResultListener.OnClose(Health_HeartBldPrs.END);        //测量结束
                        // The listener is dropped after END. A later reply reaching this callback
                        // is then ignored by the null check at its top.
                        mHeartResultListener = null; 
                        return ;       
                
                    } else { 
                        // Starting from TestCnt 0, the acknowledgement makes the count 1. The
                        // first four empty results raise it to 5, with a new poll each time, and
                        // the fifth reaches 6 and ends the run with OnData(FAIL, "") and
                        // OnClose(END).
                        TestCnt ++;
                        if (TestCnt < 6) 
                            PostGetGrv();
                        else {
			                TestFlag = 0;        //清除测试标志
	                        TestCnt = 0;         //轮询次数
	                        
	                        mHeartResultListener.OnData(Health_HeartBldPrs.FAIL, "");
	                        mHeartResultListener.OnClose(Health_HeartBldPrs.END);          //测量结束
	                        mHeartResultListener = null;
	                        
	                    }
                    }
             }else 
                   //类型1设备获取实时测量结果
                   if ((L4M.GetRemoteType() == 1) && (ProtoolStr.equals(BtV1Protocol.cmdLiveMeasure))) {
                      // Type-1 live replies are hex text decoded to bytes. Byte 3 equal to 1 marks
                      // success, and byte 4 holds the rate read unsigned: byte 0xC8, which is -56
                      // as a Java byte, gives "200".
                      byte[]  ValuStrs = ByteUtils.hexToBytes(ResultStr.toCharArray());
                      
                      // Any live reply ends the run whatever its status byte, so no further poll
                      // follows.
                      TestFlag = 0;        //清除测试标志
                      TestCnt = 0;         //轮询次数
                      if (ValuStrs[3] == 1) { //成功
                          mHeartResultListener.OnData(Health_HeartBldPrs.RESULTDATA,String.valueOf( ValuStrs[4]& 0xff) );
                          mHeartResultListener.OnClose(Health_HeartBldPrs.END);        //测量结束
                          mHeartResultListener = null; 
                          return ; 
                      } else {
                          mHeartResultListener.OnData(Health_HeartBldPrs.FAIL, "");
                          mHeartResultListener.OnClose(Health_HeartBldPrs.END);          //测量结束
                          mHeartResultListener = null;
                      } 
                      
                  }else 
                  if(MacAddr.equals("ERROR")){
                          // A timeout reported under MAC "ERROR" ends a running measurement as FAIL.
                          if(ResultStr.equals("TIMEOUT")){
                               //通讯超时，结束测量
                               if (TestFlag == 1) {
                                   // Without a running measurement the timeout is ignored and the
                                   // listener stays set.
                                   TestFlag = 0;        //清除测试标志
                                   TestCnt = 0;         //轮询次数
                                   mHeartResultListener.OnData(Health_HeartBldPrs.FAIL, "");
                                   mHeartResultListener.OnClose(Health_HeartBldPrs.END);          //测量结束
                                   mHeartResultListener = null;
                               }
                         }
                   }
             }
        });
           }
        }
	}
	
	
	/*******************************************************************************************
	 * Function: 心率轮询（延时10秒）
	 * return :         
	 *******************************************************************************************/
	 private static void PostGetGrv() {
	        // Schedules a Runnable on mHandler after 10 000 ms (1000 * 10). The reply callback
	        // calls this after the acknowledgement and after each empty result below the limit.
	        long delayMillis = 1000 * 10;
	        mHandler.postDelayed(new Runnable() {
	            @Override 
	            public void run() {
	            }  
	        }, delayMillis); 
	 }
	 
	 
	 
	 //////////////////////////////////////////////////////////////////////////////////////////
	public static class  BldPrsDiz {
		        public String mMsrTime;          //采集日期时间
		        public String mHPress;           //收缩压
		        public String mLPress;           //舒张压
	}
		
   	/**
   	 * Page data built by GetBloodPrs_Data. BloodPrs is "high/low", or "00/00" when no record
   	 * exists for the date, and mBldPrsDiz stays null when DevAddr is null or no history is found.
   	 */
   	public static class  BloodPrsData {
   		    public String  DevType;              //设备类型
    		public String  BloodPrs;             //最新血压值
    		public List<BldPrsDiz> mBldPrsDiz;   //血压集
   	}
   	
    	//血压监听
 	public static interface  BldPrsResultListener {
 		 /**
 		  * Same call order as HeartResultListener; on success OnData carries "high,low", such as
 		  * "120,80", for either remote type.
 		  */
 		 void OnOpen (String OpType) ;
 		 void OnData (String OpReult,String CollectData);
 		 void OnClose (String CloseType);
 		 void OnErr (String ErCode,String ErPacket);;
 	}
 	
 	/**
 	 * Listener of the current blood-pressure run, separate from mHeartResultListener. It is set on
 	 * each non-null start call and set to null when a run ends with END.
 	 */
 	public static Health_HeartBldPrs.BldPrsResultListener mBldPrsResultListener = null;
 	
 	
     /**
      * @description： 获取血压数据
      *。 @param  DevAddr：设备MAC  ,  DateStr： 日期(yyyy-MM-dd格式）
      * @cose:   数据集合初始化
      *          获取当前日期：dataStr_HeartBlodPrs
      *          血压详情从数据库中获取，如果没有当日记录，则显示00/00。
      */
    @SuppressWarnings("unused")
    public static BloodPrsData GetBloodPrs_Data(String DevAddr,String DateStr){
        BloodPrsData  mData =  new BloodPrsData ();   
        String dataStr_HeartBlodPrs  = TimeUtils.normalizeDate(DateStr);
         
    
         // A null DevAddr skips the lookups, so ModelHolder.bloodPressureRecord and settingsRecord
         // from an earlier call stay in use.
         if (DevAddr != null ) {
            //获取手环的类型
            ModelHolder.settingsRecord  =  mDevListInfoDO.findDeviceByAddr(DevAddr);
            //获取当前日期的血压统计
            ModelHolder.bloodPressureRecord =  mAE_BldPrsDDO.getLatestRecordOnDate(DevAddr, dataStr_HeartBlodPrs);
            //获取历史数据最近100条
            List<ModelHolder.BloodPressureRecord>   cAE_BldPrsDDats = mAE_BldPrsDDO.getRecentRecords(DevAddr,100);
            List<BldPrsDiz> Store_BldPrsDiz = null;
            // A null or empty history leaves Store_BldPrsDiz null.
            if ((cAE_BldPrsDDats != null) && (cAE_BldPrsDDats.size() > 0))  {
                 Store_BldPrsDiz = new ArrayList<BldPrsDiz>();
              for (int i=0;i< cAE_BldPrsDDats.size();i++)   {
			     BldPrsDiz   mBldPrsDiz  = new BldPrsDiz();
                 ModelHolder.BloodPressureRecord  AE_BldPrsDDat = cAE_BldPrsDDats.get(i);
                 mBldPrsDiz.mMsrTime = AE_BldPrsDDat.mMsrTime;
                 mBldPrsDiz.mHPress = AE_BldPrsDDat.mHPress;
                 mBldPrsDiz.mLPress = AE_BldPrsDDat.mLPress;
                 Store_BldPrsDiz.add(mBldPrsDiz);
               }
            }
           mData.mBldPrsDiz = Store_BldPrsDiz;
        }
        //填入当前数据
        if (ModelHolder.bloodPressureRecord != null) {
            // Stored "120" and "80" give "120/80". A record with an empty mHPress leaves BloodPrs
            // null, and no record gives "00/00".
            if (!TextUtils.isEmpty(ModelHolder.bloodPressureRecord.mHPress))
                mData.BloodPrs = ModelHolder.bloodPressureRecord.mHPress + "/" + ModelHolder.bloodPressureRecord.mLPress;
        } else {
            mData.BloodPrs = "00/00";
        }
        //更改类型
        if (ModelHolder.settingsRecord.devType != null)
             mData.DevType = ModelHolder.settingsRecord.devType;
        return mData;
      
       }
      
    
    	
    	/*******************************************************************************************
    	 * Function: 获取遥控版本数据
    	 * return :         
    	 *******************************************************************************************/
    	public static int BPGET0() {
    		int resultCode = 0;
    		// Same info request as HGET0, sent when no remote version is known.
    		resultCode= BTManager.getInstance().sendV1Packet(0, 0,BtV1Protocol.getInfoCommand, "", 3000);

    		return resultCode;
    	}
    	//发送测试血压开启V1代码
    	/*******************************************************************************************
    	 * Function: 开启实时测量
    	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
    	 *******************************************************************************************/
    	public static int BPOCD1(){
    		// Text command that turns blood-pressure measuring on, as a one-item batch. Its reply
    		// carries "X1,PRSET,BldPrOpen", which is the acknowledgement the reply callback looks
    		// for.
    		int resultCode = -9;

    		//(V1/V2通用)开启实时测量
    		resultCode = BTManager.getInstance().sendV1Batch(
    				0, "", 
    				new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,SET,BldPrOpen,1#"} , 
    				3000);
    		return resultCode;
    	}
    	
    	//发送测试血压开启V2代码
    	/*******************************************************************************************
    	 * Function: 开启实时测量
    	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
    	 *******************************************************************************************/
    	public static int BPOCD2(){
    		int resultCode = -9;
    		// Remote type 1 starts blood pressure with the cmdAlarmOff packet, and the reply
    		// callback matches its acknowledgement by the same code.
    		resultCode = BTManager.getInstance().sendV1Packet(1, 0, 
    				BtV1Protocol.cmdAlarmOff, "", 3000);
    		return resultCode;
    	}
    	
    	//发送测试血压关闭V1代码
    	/*******************************************************************************************
    	 * Function: 关闭实时测量
    	 * return :       0--发送成功；-1--未连接；-2--命令正在发送；-3--V1/V2模式错误；-4--数据错误
    	 *******************************************************************************************/
    	public static int BPOCD3(){
    		// Same batch as BPOCD1 with the final value 0, sent to stop a run on remote type 0.
    		int resultCode = -9;
    		//(V1/V2通用)关闭实时测量
    		resultCode = BTManager.getInstance().sendV1Batch(
    				0, "", 
    				new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,SET,BldPrOpen,0#"} , 
    				3000);
    		return resultCode;
    	}
    	
     	//手动停止血压测试
    	/*******************************************************************************************
    	 * Function: 血压测量结束
    	 * 
    	 * return :         
    	 *******************************************************************************************/
    	public static void ForceEnd_BldPrsMeasure() {
    		 
    		// Only the blood-pressure flag and counter are cleared. No stop command is sent, the
    		// listener stays set and the heart-rate state is not touched.
    		TestFlagBP = 0;        //清除测试标志
            TestCntBP = 0;         //轮询次数
               
        	
    	}
    	
    	//手动关闭血压测试
    	/*******************************************************************************************
    	 * Function: 血压测量结束
    	 * 
    	 * return :         
    	 *******************************************************************************************/
    	public static void ForceClose_BldPrsMeasure() {
    		 
    		TestFlagBP = 0;        //清除测试标志
            TestCntBP = 0;         //轮询次数
            // Type 1 gets no stop command; only type 0 is sent BPOCD3.
            if (L4M.GetRemoteType() == 0){      
               BPOCD3();         //果冻
            } 
            Get_BldPrsMeasureResult(null);
            
    	}
    	
    	/*******************************************************************************************
    	 * Function: 获取血压测量结果
    	 * param: BldPrsResultListener 血压状态
    	 * return :         
    	 *******************************************************************************************/
    	public static void Get_BldPrsMeasureResult( BldPrsResultListener BldPrsResultListener) {

            // Runs the same checks, stop toggle and result-code mapping as
            // Get_HeartrateMeasureResult. It uses TestFlagBP, TestCntBP and mBldPrsResultListener
            // instead, so a heart-rate run and a blood-pressure run keep separate state.
            if (BldPrsResultListener == null) return;
            mBldPrsResultListener  = BldPrsResultListener;
          
            //检查是否连接了遥控器
            if (L4M.GetRemoteVer() == 0) {
               BPGET0(); 
               mBldPrsResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.CONNECTLATER);
               return;
             }
            //获取当前连接设备
            String DevAddr = L4M.GetConnectedMAC();
            if ( DevAddr == null) return;   
            //获取类型
            ModelHolder.settingsRecord   =  mDevListInfoDO.findDeviceByAddr(DevAddr); 
            if ( ModelHolder.settingsRecord.devType == null) return;
            
            //检查是否连接的是此类设备
            if  ((ModelHolder.settingsRecord.devType.contains("_GHP") == false) && 
                    ( BTManager.getInstance().getConnectionState() == 0) ){
            	mBldPrsResultListener.OnErr(Health_HeartBldPrs.START, Health_HeartBldPrs.NOTSUPPORT);  //不支持此设备 
                return ;
            }
           
            //检查是否在测试循环中,如果是间断测试中接收
            if ( TestFlagBP == 1) {
                // A start call during a run stops it: type 0 gets BPOCD3, the flag is cleared and
                // OnClose(CLOSE) is sent.
                if (L4M.GetRemoteType() == 0){
                   BPOCD3();              //果冻
                } 
                TestFlagBP = 0;
                mBldPrsResultListener.OnClose(Health_HeartBldPrs.CLOSE);   //关闭   
               return ;          
            } else TestFlagBP = 1;       //设置测试标志
            
            //向监听发送手环已经在测试流程中
            mBldPrsResultListener.OnOpen(Health_HeartBldPrs.OPENSTART);

            //发送打开测试命令 
            int resultCode  = 0;
            if (L4M.GetRemoteType() == 0){      
                 resultCode = BPOCD1();    // MTK0  
             }else
                 resultCode = BPOCD2();    // MTK1
                 
             // A failed send clears TestFlagBP, so the next call starts a new measurement.
             if (resultCode != 0) TestFlagBP = 0;
             if ((resultCode == -3) ||  (resultCode == -4)){  //通知V1/V2模式错误
            	 mBldPrsResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.WRONGCONNECTION);

             } else {
                if (resultCode == -2) //通知同步中
                	mBldPrsResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.ARESYNCHRONIZED); 
                else  if (resultCode == -1) //通知连接错误
                	mBldPrsResultListener.OnErr(Health_HeartBldPrs.CONNECT, Health_HeartBldPrs.CONNECTLATER);
                else  if (resultCode == 0) {
             // Installed only when the open command was sent with code 0.
             L4M.SetResultListener(new L4M.BTResultListenr() {
                
    			@Override
    			public void On_Result(String MacAddr,String ResultStr,Object priv) {
                     if (mBldPrsResultListener == null) return;
                     String ProtoolStr = "";
                    
                         //如果不是连接或同时更新时候的数据
                    if (L4M.GetRemoteType() == 1){
                         ProtoolStr = BtV1Protocol.getCurrentCode("", ResultStr);   //解析出in_protocol
                        
                    } 
                   // Acknowledgement as text for type 0 or as the cmdAlarmOff code for type 1; it
                   // is ignored once TestFlagBP is 0.
                   if ((ResultStr.contains("X1,PRSET,BldPrOpen") == true)  ||
                            (ProtoolStr.equals(BtV1Protocol.cmdAlarmOff))) {
                       
                         if (TestFlagBP == 1) {
                             // Counts as the first poll toward the limit of 6.
                             TestCntBP ++;
                             mBldPrsResultListener.OnOpen(Health_HeartBldPrs.OPENOK);
                             PostGetGrvBP();   //读取数据处理
                         }
                         return;
                    }
             
                   //果冻设备获取结果
                   if  (ResultStr.contains("X1,GET,BldPrDat")) {     
                       // For "...X1,GET,BldPrDat,120,80#" BldPrDat is "120,80". It is split into
                       // "120" and "80" for saving, while OnData gets "120,80" as it is.
                       String []mValuStrs = ResultStr.split("X1,GET,BldPrDat,"); //解析cmd的S1
                       String  BldPrDat = mValuStrs[1].replace("#","");
                       // A value of "0" is not reported and counts as one more poll.
                       if ((BldPrDat != null )&& (!BldPrDat.equals("0"))) {    

                            String[] Strs = BldPrDat.split(",");
			                TestFlagBP = 0;        //清除测试标志
	                        TestCntBP = 0;         //轮询次数
	                        //保存一天的血压
	                        StatsDataUtils.saveBloodPressure(Strs[0], Strs[1]);
			                //向监听发送测量结果
	                        mBldPrsResultListener.OnData(Health_HeartBldPrs.RESULTDATA, BldPrDat);
	                        mBldPrsResultListener.OnClose(Health_HeartBldPrs.END);     //测量结束
	                        mBldPrsResultListener = null; 
	                        return ;        
	                
	                    } else {
	                        // As with heart rate, the run fails once TestCntBP reaches 6, the
	                        // acknowledgement included. The fifth empty result ends it with
	                        // OnData(FAIL, "") and OnClose(END).
	                        TestCntBP ++;
	                        if (TestCntBP < 6) 
	                            PostGetGrvBP();
	                        else {
				                TestFlagBP = 0;        //清除测试标志
			                    TestCntBP = 0;         //轮询次数
			                    mBldPrsResultListener.OnData(Health_HeartBldPrs.FAIL, "");
			                    mBldPrsResultListener.OnClose(Health_HeartBldPrs.END);     //测量结束
			                    mBldPrsResultListener = null;
	                        }
	                    }
	                }else 
                      //类型1设备获取实时测量结果
                      if ((L4M.GetRemoteType() == 1) && (ProtoolStr.equals(BtV1Protocol.cmdLiveMeasure))) {
                         // Binary reply. Byte 3 = 2 marks blood-pressure success; bytes 4 and 5
                         // (high, low, unsigned) are reported as "high,low", as type 0 reports them.
                         byte[]  ValuStrs = ByteUtils.hexToBytes(ResultStr.toCharArray());
                         
                         // Any live reply ends the run whatever its status byte.
                         TestFlagBP = 0;        //清除测试标志
                         TestCntBP = 0;         //轮询次数
                         // This needs at least 6 decoded bytes.
                         if (ValuStrs[3] == 2) { //成功
                        	 // Bytes 0x78 and 0x50 give "120,80"; any value other than 2 in byte 3
                        	 // ends the run with FAIL.
                        	 mBldPrsResultListener.OnData(Health_HeartBldPrs.RESULTDATA, (ValuStrs[4] & 0xff) + "," + (ValuStrs[5] & 0xff));
                             mBldPrsResultListener.OnClose(Health_HeartBldPrs.END);     //测量结束
                             mBldPrsResultListener = null; 
                             return ; 
                         } else {
                             mBldPrsResultListener.OnData(Health_HeartBldPrs.FAIL, "");
                             mBldPrsResultListener.OnClose(Health_HeartBldPrs.END);     //测量结束
                             mBldPrsResultListener = null;
                         } 
                         
                     }else 
                     if(MacAddr.equals("ERROR")){
                             // A timeout ends a running measurement as FAIL.
                             if(ResultStr.equals("TIMEOUT")){
                                  //通讯超时，结束测量
                                  if (TestFlagBP == 1) {
                                      // Without a running measurement the timeout is ignored.
                                      TestFlagBP = 0;        //清除测试标志
                                      TestCntBP = 0;         //轮询次数
                                      mBldPrsResultListener.OnData(Health_HeartBldPrs.FAIL, "");
                                      mBldPrsResultListener.OnClose(Health_HeartBldPrs.END);     //测量结束
                                      mBldPrsResultListener = null;
                                  }
                            }
                      }
                }
             });
                }
             }
    	}
    	
    	/**
    	 * Named Handler like its class. In PostGetGrvBP the expression Handler.postDelayed refers
    	 * to this field, because Java resolves a simple name as a variable before a type. Like
    	 * mHandler, it is bound to the Looper of the thread that initializes the class.
    	 */
    	static Handler Handler = new Handler();
    	/**
    	 * Blood-pressure counterparts of TestFlag and TestCnt: the flag is 1 while a run is in
    	 * progress, and the counter holds the polls counted so far.
    	 */
    	static int     TestFlagBP = 0;       //测试循环 
    	static int     TestCntBP  = 0;       //轮询次数



    	/**
    	 * Resets the blood-pressure run state without notifying or dropping the listener.
    	 */
    	public static void InitBPData () {
    		TestFlagBP = 0;         //清除测试标志
    		TestCntBP  = 0;       //轮询次数
    	}
       
    	/*******************************************************************************************
    	 * Function: 血压轮询（延时10秒）
    	 * return :         
    	 *******************************************************************************************/
    	 private static void PostGetGrvBP() {
    		 
    	        // Schedules a Runnable on the Handler field after 10 000 ms; it is called after
    	        // the acknowledgement and after each empty result below the limit.
    	        long delayMillis = 1000 * 10; 
    	        Handler.postDelayed(new Runnable() {
    	            @Override 
    	            public void run() {
    	            }  
    	        }, delayMillis); 
    	 }
	 
}
