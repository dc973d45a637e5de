/*
 * Runs a toggling measurement session on the connected device and reports its progress through one
 * static TemperatureListener. Get_TemperatureMeasureResult either opens a session or, when
 * TestFlag shows one is already open, closes it. For remote type 0 it opens with a text command;
 * for any other type it sends a V1 packet. After a successful send it installs an L4M result
 * listener that reads device replies and ends the session with OnData and OnClose(END) on a value,
 * a failure or a timeout. TestFlag, TestCnt and the listener are static, so every caller shares
 * one session.
 */
package com.melroRen.tjdmain.contr;

import android.os.Handler;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.melroRen.tjdmain.L4M;

import java.util.List;

public class Health_Temperature {

	private static final String TAG = "Health_Temperature";
		
	public static final String START = "Start"; 
	public static final String CONNECT = "Connect"; 
	public static final String WRONGCONNECTION = "WrongConnection"; 
	public static final String NOTSUPPORT = "NotSuppport"; 
	public static final String ARESYNCHRONIZED = "AreSynchronized"; 
	public static final String RESULTDATA = "ResultData";  
	public static final String CONNECTLATER = "ConnectLater"; 
	public static final String TIMEOUT = "TimerOut";
	public static final String END = "End";  
	public static final String CLOSE = "Close";    
	public static final String FAIL = "Fail";  
	public static final String OPENOK = "OpenOK";  
	public static final String OPENSTART = "OpenStart";  
	/**
	 * Each callback receives one of the status constants above, with RESULTDATA or FAIL passed to
	 * OnData.
	 */
	public static interface TemperatureListener {
		public void OnOpen(String status);
		public void OnClose(String status);
		public void OnData(String status, String value);
		public void OnErr(String status, String string);
	}
	/**
	 * Set when a session starts; the reply handler clears it after every OnClose(END), so replies
	 * that arrive later are dropped.
	 */
	public static TemperatureListener mTemperatureListener;	
	
	static Handler mHandler = new Handler();
	/**
	 * 1 while a session is open and 0 otherwise; it decides whether the next
	 * Get_TemperatureMeasureResult call opens a session or closes it.
	 */
	static int TestFlag = 0;
	/**
	 * Counts acknowledgements and empty readings together; once it passes 6 the session ends as
	 * FAIL.
	 */
	static int TestCnt = 0;			
	
	public static void InitData()
	{		
		TestFlag = 0;
		TestCnt = 0;	
	}	
	
	public static class TemperatureDiz {
		public String mMsrTime;
		public String mTemperature;
	}

	public static class TemperaturePageData {
		public String DevType;
		public String Temperature;
		public List<TemperatureDiz> mTemperatureDiz;
	}	
	
public static TemperaturePageData GetTemperaturePageDataData(String nowAddr, String todayDate)
	{
		TemperaturePageData mTmpPD = new TemperaturePageData(); 
	
		return mTmpPD;
	}		
	
    /**
     * Sends the V1 info query with a 3000 timeout and returns the send result, which
     * Get_TemperatureMeasureResult does not inspect.
     */
    public static int HGET0() {

		int nResult = 0;
		nResult = BTManager.getInstance().sendV1Packet(0, 0, 
				BtV1Protocol.getInfoCommand, "", 3000);
		return nResult;
	}
    
    public static int HOCD1() {

		int nResult = 0;
    	// The final field 1 switches the function on; HOCD3 sends the same message with 0 to
    	// switch it off.
    	String PKG_Active = "$LHBT TJD_APP TJD_Dev 0 19 X1,SET,HrvOpen,1#";
		String[] postMsgs = new String[]
	    {
	      PKG_Active
	    };			

		nResult = BTManager.getInstance().sendV1Batch(0, "", postMsgs, 3000);	
		return nResult;
	}	
    
    public static int HOCD2() {

		int nResult = 0;
		nResult = BTManager.getInstance().sendV1Packet(1, 0, 
                BtV1Protocol.cmdAlarmOn, "", 3000);
		return nResult;
	}	    
    
    public static int HOCD3() {

		int nResult = 0;
    	String PKG_Active = "$LHBT TJD_APP TJD_Dev 0 19 X1,SET,HrvOpen,0#";
		String[] postMsgs = new String[]
	    {
	      PKG_Active
	    };			

		nResult = BTManager.getInstance().sendV1Batch(0, "", postMsgs, 3000);	
		return nResult;
	}
    
	/**
	 * Only resets the session state; it sends nothing to the device and calls no listener.
	 */
	public static void ForceEnd_TemperatureMeasure()
	{
		TestFlag = 0;
		TestCnt = 0;	
	}
    
	public static void ForceClose_TemperatureMeasure()
	{
		TestFlag = 0;
		TestCnt = 0;	

		if(L4M.GetRemoteType() == 0) {
			HOCD3();
		}
		Get_TemperatureMeasureResult(null);
	}    
    
	public static void Get_TemperatureMeasureResult(final TemperatureListener mTemperatureListener)
	{		
		if(null == mTemperatureListener)
			return;
		
		Health_Temperature.mTemperatureListener = mTemperatureListener;  				
		
    	// With remote version 0 it sends the info query and asks the caller to connect later,
    	// without opening a session.
    	if(L4M.GetRemoteVer() == 0)
    	{
   			HGET0();
	    	mTemperatureListener.OnErr(CONNECT, CONNECTLATER);
    	    return;
		}
    	
		// With no connected device it returns without any callback.
		if(L4M.GetConnectedMAC() == null)
			return;			
    	
		// A second call while a session is open closes it instead of starting another one.
		if(TestFlag == 1)
		{
			if(L4M.GetRemoteType() == 0) {
				HOCD3();
			}
			TestFlag = 0;
    		mTemperatureListener.OnClose(CLOSE);
			return;
		}		
		
		// Set before sending; a send that does not return 0 clears it again, so the next call will
		// then start rather than close.
		TestFlag = 1;
		mTemperatureListener.OnOpen(OPENSTART);
        int nResult;
		if(L4M.GetRemoteType() == 0) {
			nResult = HOCD1();
		} else {
			nResult = HOCD2();
		}
		if(nResult != 0)
			TestFlag = 0;
        
		// Send results map as follows: -3 or -4 gives WRONGCONNECTION, -2 gives ARESYNCHRONIZED
		// and -1 gives CONNECTLATER. Only 0 installs the reply handler.
		if(nResult == -3 || nResult == -4)
		{
    		mTemperatureListener.OnErr(CONNECT, WRONGCONNECTION);
			return;
		}		
		else if(nResult == -2)
		{
    		mTemperatureListener.OnErr(CONNECT, ARESYNCHRONIZED);
			return;
		}
		else if(nResult == -1)
		{			
			mTemperatureListener.OnErr(CONNECT, CONNECTLATER);      
		    return;
		}
		else if(nResult == 0)
		{	
			// For type 0, replies are matched by their text. For type 1 they are matched by the
			// decoded command code, and nowCode stays "" for type 0.
			L4M.SetResultListener(new L4M.BTResultListenr(){
				@Override
				public void On_Result(String retCode, final String recoder, Object obj) {					 				
					String nowCode = "";		
					
					if(Health_Temperature.mTemperatureListener == null)
						return;
					if(L4M.GetRemoteType() == 1) {
						nowCode = BtV1Protocol.getCurrentCode("", recoder);							
					}
				

				if(recoder.contains("X1,PRSET,HrvOpen") || nowCode.equals(BtV1Protocol.cmdAlarmOn))
				{
					if(TestFlag == 1)	
		            {
						// Acknowledgements add to TestCnt too, so one acknowledgement followed by
						// six empty readings brings TestCnt to 7 and ends the session.
						TestCnt++;   						
			    		Health_Temperature.mTemperatureListener.OnOpen(OPENOK);
		            }
					return;
				}
				else if(recoder.contains("X1,GET,HrvDat"))
				{
					String HRVStr = "";
					
					// A reply ending at the prefix carries no value.
					String[] recoderSplit = recoder.split("X1,GET,HrvDat,");						
					// For example, "...X1,GET,HrvDat,72#" yields "72". A value of "0" counts as no
					// reading yet.
					HRVStr = recoderSplit.length > 1 ? recoderSplit[1].replace("#", "") : null;
					
					if(HRVStr != null && !HRVStr.equals("0"))
					{
			            TestFlag = 0;
						TestCnt = 0;
							
						StatsDataUtils.saveHeartRate(HRVStr);	
						Health_Temperature.mTemperatureListener.OnData(RESULTDATA, HRVStr);					
						Health_Temperature.mTemperatureListener.OnClose(END);
						Health_Temperature.mTemperatureListener = null;	
					}
					else
					{
						TestCnt ++;
						if(TestCnt > 6)
						{
							TestFlag = 0;
							TestCnt = 0;
							Health_Temperature.mTemperatureListener.OnData(FAIL, "");			
							Health_Temperature.mTemperatureListener.OnClose(END);
							Health_Temperature.mTemperatureListener = null;	
						}
					}
					return;
				}
				else if(L4M.GetRemoteType() == 1 && nowCode.equals(BtV1Protocol.cmdLiveMeasure)) {
					// rec[3] == 1 marks a reading, and rec[4] is read unsigned, so byte 0xC8
					// reports "200". Any other rec[3] ends the session as FAIL.
					byte[] rec = ByteUtils.toBytes(recoder.toCharArray());
					{
						TestFlag = 0;
						TestCnt = 0;
											

						if(rec[3] == 1)
						{
							Health_Temperature.mTemperatureListener.OnData(RESULTDATA, String.valueOf(rec[4] & 0xff));
							Health_Temperature.mTemperatureListener.OnClose(END);
							Health_Temperature.mTemperatureListener = null;	
						}
						else
						{
							Health_Temperature.mTemperatureListener.OnData(FAIL, "");			
							Health_Temperature.mTemperatureListener.OnClose(END);
							Health_Temperature.mTemperatureListener = null;	
						}
					}
					return;
				}
				
				// A timeout ends an open session as FAIL; other errors are ignored.
				if(retCode.equals("ERROR"))
				{	
					if(recoder.equals("TIMEOUT") && TestFlag == 1)
					{
						TestFlag = 0;
						TestCnt = 0;
						Health_Temperature.mTemperatureListener.OnData(FAIL, "");
						Health_Temperature.mTemperatureListener.OnClose(END);
						Health_Temperature.mTemperatureListener = null;
					}
					return;
				}
				}});
		}
	}		    
    
}
