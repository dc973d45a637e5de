/*
 * Gives static access to the last session message and the shared ICC_APPData instance.
 */
package com.melroRen.tjdmain;

import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.evdeno.tjdmain.icentre.SessionState;

public class AppIC
{


	public static String GetLockPage() { return SessionState.getLastMessage(); }



	public static ICC_APPData SData()
	{
		return ICC_APPData.GetInstance();
	}
}
