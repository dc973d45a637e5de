/*
 * Builds request URLs from a base address plus a URL-encoded query string, sends GET or POST
 * requests through Java's URLConnection, and returns the response body as one string. The String
 * constructor overwrites the static baseUrl, which every instance shares. The boolean constructor
 * switches both request methods to backupBaseUrl. Both requests encode their parameters through
 * buildQueryString and urlEncode. downloadFile copies a URL to a local file and reports fractional
 * progress to a listener.
 */
package com.evmero.protocol.http;

import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.util.VPLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class ApiHttpClient {

	public static String baseUrl = "https://www.wearable-api.example:505/api/";
	public  final String backupBaseUrl = "https://203.0.113.10:88/api/";
	Boolean useBackupUrl =false;

	public ApiHttpClient(){
	}

	public ApiHttpClient(String baseurl){
		// Because this assigns the static field, the new base affects sendGet on every instance
		// that does not use the backup base.
		baseUrl=baseurl;
	}

	public ApiHttpClient(boolean isBackup){
		useBackupUrl=isBackup;
	}


	/**
	 * 请求map格式化
	 * 
	 * @param input
	 * @return
	 */
	private String buildQueryString(Map<?, ?> input) {
		String output = "";
		boolean firstEntity = true;
		StringBuilder builder = new StringBuilder();
		
		// Entries are joined with & in the map's iteration order, and an empty map yields an empty
		// string; for example, {a=1, b=x y} gives a=1&b=x+y.
		for (Map.Entry<?, ?> entry : input.entrySet()) {
			Object key = entry.getKey();
			Object value = entry.getValue();
			
			if(!firstEntity)
			{
				builder.append("&");
			}
			builder.append(String.format("%s=%s",urlEncode(key.toString()),urlEncode(value.toString())));
			firstEntity = false;
		}
		
		output = builder.toString();
		
		return output;
	}

	/**
	 * url编码格式化
	 * 
	 * @param input
	 * @return
	 */
	private String urlEncode(String input) {
		String output = null;

		try {
			output = java.net.URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// The JVM always supports UTF-8, so this checked exception is rethrown unchecked
			// instead of being declared.
			throw new UnsupportedOperationException(e);
		}

		return output;
	}

	/**
	 * get请求URL
	 * 
	 * @param urlName
	 * @param inputParams
	 */
	public String sendGet(String urlName,Map<String, String> inputParams) {
		StringBuffer text = new StringBuffer();

		String inputJson = buildQueryString(inputParams);
		// The ? is added even when the query is empty, so an empty map produces a URL ending in ?.
		inputJson="?" + inputJson;
		
		VPLogger.i("sendGet param: " + inputJson);
		
		BufferedReader in = null;
		try {
			
			if (useBackupUrl) {
				urlName = backupBaseUrl + urlName + inputJson;
			} else {
				urlName = baseUrl + urlName + inputJson;
			}


			String urlNameString = urlName;
			
			VPLogger.i("sendGet urlNameString: " + urlNameString);
			
			URL realUrl = new URL(urlNameString);

			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();

			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");

			connection.setConnectTimeout(120000);
			connection.connect();

			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			String line;
			// Lines are appended without separators, so a multi-line body comes back joined into
			// one line.
			while ((line = in.readLine()) != null) {
				
				text.append(line);
			}

		} catch (MalformedURLException e) {
			// On failure the error is only printed, and whatever text was read before it is
			// returned, possibly an empty string.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		return text.toString();
	}
	
	
	/**
	 * 对外提供的http等的post请求
	 * 
	 * @param urlName
	 * @param inputParams
	 * @param callback
	 */
	public String sendPost(String urlName, Map<String, String> inputParams, final ResponseCallback callback) {
		String text = "";
		PrintWriter out = null;
		BufferedReader in = null;
		
		
		String inputJson = buildQueryString(inputParams);
		
		
		try {
			URL realUrl;

			if (useBackupUrl) {

				realUrl = new URL(backupBaseUrl + urlName);

			} else {
				// 固定使用默认地址，不受baseUrl影响
				realUrl = new URL("https://www.wearable-api.example:505/api/" + urlName);
			}

			// 打开和URL之间的连接
			HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();

			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

			// for post method get data
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Setting doOutput and writing the body makes HttpURLConnection send a POST; the
			// encoded parameters form the body.
			out = new PrintWriter(connection.getOutputStream());

			// 发送请求参数
			out.print(inputJson);

			// flush输出流的缓冲
			out.flush();

			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;

			while ((line = in.readLine()) != null) {
				text += line;
			}

			// The callback runs only after the whole body has been read; any exception skips it,
			// and the partial text is returned.
			callback.onResponse(connection.getResponseCode(), text);

		} catch (Exception e) {

		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return text;
	}


	/**
	 * Unlike the request methods, I/O errors propagate to the caller, and onFinish fires only
	 * after the whole stream has been copied.
	 */
	public void downloadFile(String fileUrl, String path, OnDownLoadListener listener) throws IOException {
		BufferedInputStream bin = null;
		FileOutputStream fos = null;
		try {

			URL url = new URL(fileUrl);

			// This opens a separate connection just to read the length, which is -1 when unknown;
			// for example, 512 of 2048 bytes reports 0.25.
			int size = url.openConnection().getContentLength();//得到文件的大小

			bin = new BufferedInputStream(url.openStream());
			// Passing false truncates any existing file at path instead of appending to it.
			fos = new FileOutputStream(path, false);

			byte[] buffer = new byte[1024];
			int readLength;//读取长度

			int bytesum = 0;//总字节长度

			while ((readLength = bin.read(buffer, 0, 1024)) != -1) {
				fos.write(buffer, 0, readLength);
				bytesum += readLength;

				listener.onProgress((float) bytesum / size);
			}
			listener.onFinish();
		} finally {
			if (bin != null) {
				bin.close();
			}
			if (fos != null) {
				fos.close();
			}
		}

	}

	/**
	 * 此处的监听类
	 *
	 */
	public interface ResponseCallback {
		/**
		 * responseCode is the HTTP status read from the connection, and response is the joined
		 * body text.
		 */
		void onResponse(int responseCode, final String response);
	}



}
