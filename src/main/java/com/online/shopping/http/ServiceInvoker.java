/*
 * Turns one API call into a form-encoded POST to Constants.HOST plus the api path, then checks the
 * HTTP code and reads the body as UTF-8. Next it unwraps the JSON reply, which carries status,
 * desc and data: any status other than 200 raises ShoppingException, and otherwise a non-empty
 * data value is passed as text to the supplied parser. The connection is always closed before any
 * JSON work starts.
 */
package com.online.shopping.http;

import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.Constants;
import com.online.shopping.exception.ServerInternalException;
import com.online.shopping.exception.ShoppingException;
import com.online.shopping.json.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用服务器接口：表单POST到Constants.HOST + api，返回信封解析后的结果
 */
public class ServiceInvoker {

	/**
	 * Timeouts are in milliseconds: 15 s to connect and 30 s of silence allowed while reading.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Runs synchronously, so call it off the main thread. Network failures come out as the
	 * original IOException (UnknownHostException included).
	 */
	public static <T> JsonResponse<T> invoke(String api, Map<String, Object> params, Parser<T> parser)
			throws IOException, JSONException, ServerInternalException, ShoppingException {
		// The body is encoded before connecting because its byte length is needed for fixed-length
		// streaming.
		byte[] body = encode(params).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(Constants.HOST + api).openConnection();
		String text;
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The connection sends exactly body.length bytes without buffering the whole request,
			// so this must match what is written below.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				// Closing the stream finishes the request body before the response code is read.
				out.close();
			}
			int code = conn.getResponseCode();
			// An HTTP code at or above the threshold fails before the body is read, carrying the
			// code in ServerInternalException.
			if (code >= Constants.HTTP_STATUS_BAD_REQUEST) {
				throw new ServerInternalException(code);
			}
			InputStream in = conn.getInputStream();
			try {
				text = IOUtils.toString(in, "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// Disconnects on every path, including when a timeout or error response throws above.
			conn.disconnect();
		}

		JSONObject jsonObject = new JSONObject(text);
		// getInt throws JSONException if status is missing or not a number, so a malformed reply
		// never reaches the status check.
		int status = jsonObject.getInt("status");
		String desc = jsonObject.optString("desc");
		// For example {"status":500,"desc":"x"} throws ShoppingException with status 500 and
		// message x, and data is never parsed.
		if (status != 200) {
			throw new ShoppingException(status, desc);
		}
		JsonResponse<T> response = new JsonResponse<T>(status, desc);
		// Void replies may omit data or send null/""; those are not handed to the parser.
		if (!jsonObject.isNull("data")) {
			String data = jsonObject.optString("data");
			// optString turns an object or array into its JSON text, so {"data":{"a":1}} hands the
			// parser the string {"a":1}, while "" leaves data null.
			if (data.length() > 0) {
				response.setData(parser.parse(data));
			}
		}
		return response;
	}

	/**
	 * key=value&... with UTF-8 URL encoding; a null value is sent as an empty string.
	 */
	private static String encode(Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Adds the separator before every entry except the first; entry order follows the
				// map's iteration order.
				if (sb.length() > 0) {
					sb.append('&');
				}
				Object value = entry.getValue();
				// Keys and values are both URL-encoded, so for example name "a b" and a null x
				// become name=a+b&x=.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
