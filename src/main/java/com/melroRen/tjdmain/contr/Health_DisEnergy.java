/*
 * Builds display strings for one device's daily distance, calorie total and recent calorie history
 * from stored pedometer records. Both methods look up the device settings and the latest daily
 * record for an address and date, store them in the shared ModelHolder fields, then format values
 * read back from those fields. Stored distance and calorie values are divided by 10 before
 * display, and the user's unit setting chooses metric or imperial output.
 */
package com.melroRen.tjdmain.contr;

import android.text.TextUtils;

import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.icentre.UserInfo2;
import com.evdeno.tjdmain.icentre.ModelHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公里和路程的交互类 ;
 */
public class Health_DisEnergy {
	private static final String TAG = "Health_DisEnergy";
	
	/**
	 * One instance of each data-access object is created with the class and shared by both
	 * methods.
	 */
	public static DeviceListDao mDevListInfoDO = new DeviceListDao();
	public static PedoDailyDao mAE_PedoDDO = new PedoDailyDao();
	
	/** 公里 */
	public static class DistancePageData{
		/** 总步数 */
		public String stepCnt;
		/** 总距离 */
		public String distance;
		/** 距离单位 : km / mile / m / ft */
		public String distanceUnit;
		/** 总消耗 : 大卡 */
		public String energy;
		/** 合并 :        距离+单位|消耗 kCal*/
		public String disEnergy;
	}
	
	/** 消耗 */
	public static class EnergyPageData{
		public List<EnergyDiz> mEnergyDiz = null;
		public String energy;
	}
	/** 消耗 */
	public static class EnergyDiz{
		public String mCalorie;
		public String mDateTime;
	}
	
	/** 获取历史数据（手环） */
	public static DistancePageData GetDistance(String mc, String date){
		DistancePageData mDistancePageData = new DistancePageData();
		// With a null address the lookups are skipped, so whatever ModelHolder.stepRecord an
		// earlier call left behind is formatted instead.
		if (mc != null) {
			ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(mc);
            ModelHolder.stepRecord = mAE_PedoDDO.queryLatestDailyByDate(mc, date);
		}
		String UserUnit = UserInfo2.getUnit();
		if(null != ModelHolder.stepRecord){
			// A record whose step string is empty leaves every field of the result null, unlike
			// the missing-record case below, which fills in zero placeholders.
			if(!TextUtils.isEmpty(ModelHolder.stepRecord.mStep)){
				mDistancePageData.stepCnt = ModelHolder.stepRecord.mStep;
				// Distance is stored in tenths and read as metres after dividing by 10; for
				// example "15000" gives 1500, which passes 1000 and shows as "1.50" km, or for "IN
				// LB" 1.5 × 0.6213712 as "0.93" mile. Float.valueOf throws if the string is not
				// numeric.
				float tempDis = Float.valueOf(ModelHolder.stepRecord.mDistance);
				tempDis = tempDis/10;
				boolean UseKmDis = true;
				if(tempDis > 1000){
					DecimalFormat df = new DecimalFormat("0.00");
					if(UserUnit.equals("IN LB")){
						mDistancePageData.distance = df.format(tempDis/1000 * 0.6213712);//1 km = 0.6213712 miles[英里]
						mDistancePageData.distanceUnit = "mile";
					}else{
						tempDis = tempDis/(float)1000;// km
						mDistancePageData.distance = df.format(tempDis);
						mDistancePageData.distanceUnit = "km";
					}
				}else{
					// At exactly 1000 or below, the value stays in metres: "8000" gives 800, shown
					// as "800.0" m, or 800 × 3.2808399 as "2624.7" ft.
					UseKmDis = false;
					DecimalFormat df = new DecimalFormat("0.0");
					if(UserUnit.equals("IN LB")){
						mDistancePageData.distance = df.format(tempDis * 3.2808399); //1m = 3.28083990ft[英尺]
						mDistancePageData.distanceUnit = "ft";
					}else{
						mDistancePageData.distance = df.format(tempDis);
						mDistancePageData.distanceUnit = "m";
					}
				}
				DecimalFormat df2 = new DecimalFormat("0.00");
				// Calories are also stored in tenths: "1234" becomes 123.4 and is shown as
				// "123.40".
				float fl=Float.valueOf(ModelHolder.stepRecord.mCalorie);
				fl=fl/10;
				mDistancePageData.energy = df2.format(fl);
				if(UseKmDis){
					mDistancePageData.disEnergy = mDistancePageData.distance+mDistancePageData.distanceUnit+"|"+mDistancePageData.energy+"kCal";
				}else{
					mDistancePageData.disEnergy = mDistancePageData.distance+mDistancePageData.distanceUnit +"|"+mDistancePageData.energy+"kCal";
				}
			}
		}else{
			// When there is no record, fixed zero strings are used in whichever unit system the
			// user chose.
			if(UserUnit.equals("IN LB")){
				mDistancePageData.stepCnt = "00000";
				mDistancePageData.distance = "0.00";
				mDistancePageData.distanceUnit = "mile";
				mDistancePageData.energy = "0000";
				mDistancePageData.disEnergy = "0.0mile|0kCal";
			}else{
				mDistancePageData.stepCnt = "00000";
				mDistancePageData.distance = "0.00";
				mDistancePageData.distanceUnit = "km";
				mDistancePageData.energy = "0000";
				mDistancePageData.disEnergy = "0.0km|0kCal";
			}
		}
		return mDistancePageData;
	}

	/** 获取历史数据（手环） */
	public static EnergyPageData GetEnergy(String mc, String date){
		// mEnergyDiz stays null when the address is null or no recent records come back.
		EnergyPageData mEnergyPageData = new EnergyPageData();
		if (mc != null) {
			ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(mc);
			ModelHolder.stepRecord = mAE_PedoDDO.queryLatestDailyByDate(mc, date);
			// Takes up to 10 recent daily records, not bounded by date, and copies their calorie
			// strings raw, without the divide-by-10 applied to the energy total.
			List<ModelHolder.StepRecord> AE_PedoDDatLi_ten = mAE_PedoDDO.queryRecentDaily(mc, 10);
			if(null != AE_PedoDDatLi_ten && AE_PedoDDatLi_ten.size() > 0){
				List<EnergyDiz> mEnergyDiz = new ArrayList<EnergyDiz>();
				for (int i = 0; i < AE_PedoDDatLi_ten.size(); i++) {
					EnergyDiz miA = new EnergyDiz();
					ModelHolder.StepRecord HistoryData = AE_PedoDDatLi_ten.get(i);
					miA.mDateTime = HistoryData.mDateTime;
					miA.mCalorie = HistoryData.mCalorie;			
					mEnergyDiz.add(miA);
				}
				mEnergyPageData.mEnergyDiz = mEnergyDiz;
			}
		}
		// If the address was null this reads the record left by an earlier call; energy stays null
		// when that record's step string is empty.
		if(null != ModelHolder.stepRecord){
			if(!TextUtils.isEmpty(ModelHolder.stepRecord.mStep)){
				DecimalFormat df = new DecimalFormat("0.00");
				float fl=Float.valueOf(ModelHolder.stepRecord.mCalorie);
				fl=fl/10;
				mEnergyPageData.energy = df.format(fl);
			}
		}else{
			mEnergyPageData.energy = "0000";
		}
		return mEnergyPageData;
	}
	
	

	
}
