/*
 * Offers two static connectivity checks. ping runs the system ping command against a public host
 * and reports whether it exited with status 0. isNetworkAvailable asks the Android connectivity
 * service whether an active network is available.
 */
package com.example.bozhilun.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client = new OkHttpClient();




    /**
     * Blocks the caller while the process runs and its output is read, so it should not run on the
     * main thread.
     */
    public static final boolean ping(){
        String result = null;
        Process p;
        try {
            // -c 3 sends three echo requests and -w sets an overall deadline for the run.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + "www.baidu.com");//ping3次
            //代码等于0，说明执行成功
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content="";
            // Output is read to the end before waitFor, so the process does not stall on a full
            // output pipe.
            while ((content=in.readLine())!=null){
                stringBuffer.append(content);
            }
            // Only exit status 0 returns true. A non-zero status or either exception falls through
            // to return false, and the finally block logs the outcome in every case.
            int status=p.waitFor();
            if (status==0){
                result="success";
                return true;
            }else {
                result="failed";
            }
        } catch (IOException e) {
            result="IOException";
        } catch (InterruptedException e) {
            result="InterruptedException";
        }finally {
            Log.d("----result---","result = "+result);
        }
        return false;
    }



    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case is
        // treated as unavailable.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }
}
