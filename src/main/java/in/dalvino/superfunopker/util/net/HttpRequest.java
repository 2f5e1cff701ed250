/*
 * Blocking HTTP GET and POST over URLConnection; the callback variants run on a new thread and
 * hand the body to httpRevMsg on that thread. Response lines are joined without separators, since
 * readLine drops line endings. Failures are printed, and each call still delivers whatever was
 * read, an empty string if nothing.
 */
package in.dalvino.superfunopker.util.net;

import in.dalvino.superfunopker.interfaces.HttpRevMsg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpRequest {

	/** 发送get请求方法 */
	public static void sendGet(final String url, final String param, final HttpRevMsg httpRevMsg) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				String result = "";
				BufferedReader in = null;//输入流
				try {
					// This variant always appends '?' and param, even when param is empty.
					String urlNameString = url + "?" + param;
					// 创建一个连接，并建立到资源的实际连接
					URL realUrl = new URL(urlNameString);
					// 开链接
					URLConnection connection = realUrl.openConnection();
					// 设置通用的请求属性
					connection.setRequestProperty("accept", "*/*");
					connection.setRequestProperty("connection", "Keep-Alive");
					connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
					// 建立实际的连接
					connection.connect();

					// 定义 BufferedReader输入流来读取URL的响应
					in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						result += line;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 使用finally关闭输入流
				finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				
				// Runs on the worker thread after the stream is closed, whether the request
				// succeeded or failed.
				httpRevMsg.revMsg(result);
			
			}
		}).start();

	}

	/** 发送get请求方法 */
	public static String sendGet(String url, String param) {

		// The calling thread blocks until the whole response is read.
		String result = "";
		BufferedReader in = null;//输入流
		try {
			// With a null or empty param, the URL is used unchanged.
			String urlNameString = (param == null || param.isEmpty()) ? url : url + "?" + param;

			// 创建一个连接，并建立到资源的实际连接
			URL realUrl = new URL(urlNameString);
			// 开链接
			URLConnection connection = realUrl.openConnection();
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// 建立实际的连接
			connection.connect();

			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 使用finally关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	/** 发送POST请求方法  */
	public static void sendPost(final String url, final String param, final HttpRevMsg httpRevMsg) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				PrintWriter out = null;
				BufferedReader in = null;
				String result = "";
				try {

					URL realUrl = new URL(url);
					// 打开和URL之间的连接
					URLConnection conn = realUrl.openConnection();
					// 设置通用的请求属性
					conn.setRequestProperty("accept", "*/*");
					conn.setRequestProperty("connection", "Keep-Alive");
					conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
					// 发送POST请求必须设置如下两行
					conn.setDoOutput(true);
					conn.setDoInput(true);
					// 获取URLConnection对象对应的输出流
					out = new PrintWriter(conn.getOutputStream());
					// 发送请求参数
					out.print(param);
					// flush输出流的缓冲
					out.flush();
					// 定义BufferedReader输入流来读取URL的响应
					in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					while ((line = in.readLine()) != null) {
						result += line;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 使用finally块来关闭输出流、输入流
				finally {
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
				
				httpRevMsg.revMsg(result);
			
			}
		}).start();
	}

}
