/*
 * Sends UTF-8 form POSTs over HttpURLConnection through one shared, stateless instance. It returns
 * the reply text, or null on any I/O failure.
 */
package com.sysato.fileserver.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * HTTP 请求工具
 */
public class HttpUtils {
	private static final HttpUtils INSTANCE = new HttpUtils();

	public static HttpUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * 表单 POST (UTF-8); null values are left out.
	 * @param url
	 * @param params
	 * @return the reply body, or null when the request fails
	 */
	public String doPost(String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getValue() != null) {
					// The '&' goes only between kept pairs, so {a=1, b=null, c="x y"} becomes
					// "a=1&c=x+y", in the map's iteration order.
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			try {
				// HttpURLConnection throws IOException here for error statuses, so a 4xx or 5xx
				// reply also ends as null.
				return IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
			} finally {
				// Runs even when reading the reply fails.
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
