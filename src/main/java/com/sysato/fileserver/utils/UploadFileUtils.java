/*
 * Forwards upload and delete requests to a file server at the intranet address from Config,
 * posting form parameters through the shared HttpUtils instance. Uploads send a FileParameter
 * serialized as JSON under the key fileParamet, while removals send plain fields. Public and
 * wechat files use separate endpoints, matching the /p/ and /w/ URLs that PublicFileUtils builds.
 */
package com.sysato.fileserver.utils;

import com.alibaba.fastjson.JSON;
import com.sysato.fileserver.models.FileParameter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class UploadFileUtils {
	/**
	 * 上传文件
	 * 
	 * @param bytes
	 * @param ext
	 * @param userId
	 * @return
	 * @throws IOException
	 */
	public static String upload(byte[] bytes, String ext, Long userId, String companyId) throws IOException {
		FileParameter f = new FileParameter(bytes,ext,userId,companyId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("fileParamet", JSON.toJSONString(f));
		String url = "http://" + Config.getIntranetUrl() + "/uploadfile/upload";
		// The response body is returned unchanged; main treats it as the stored file name and
		// passes it to getPublicFileUrl.
		return HttpUtils.getInstance().doPost(url, params);
	}

	/**
	 * 移除文件
	 * 
	 * @param userId
	 * @param companyId
	 * @param fileName
	 * @throws IOException
	 */
	public static void remove(Long userId, String companyId, String fileName) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf on a null Long sends the text "null" rather than omitting the field.
		params.put("userId", String.valueOf(userId));
		params.put("companyId", companyId);
		params.put("fileName", fileName);
		String url = "http://" + Config.getIntranetUrl() + "/uploadfile/remove";
		HttpUtils.getInstance().doPost(url, params);
	}
	
	
	
	/**
	 * 上传微信文件
	 * @param bytes
	 * @param companyId
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static boolean uploadWechat(byte[] bytes, String companyId, String fileName) throws IOException {
		// The file name goes into the same constructor slot that upload fills with ext, and userId
		// is null, which matches the wechat URL having no user segment.
		FileParameter f = new FileParameter(bytes,fileName,null,companyId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("fileParamet", JSON.toJSONString(f));
		String url = "http://" + Config.getIntranetUrl() + "/uploadfile/uploadwechat";
		String response = HttpUtils.getInstance().doPost(url, params);
		// Only a body equal to "true", ignoring case, counts as success; an empty reply or any
		// other reply gives false.
		if (StringUtils.isNotBlank(response) && StringUtils.equalsIgnoreCase(response, "true") ) {
			return true;
		}
		
		return false;
	}

	/**
	 * 移除微信文件
	 * @param companyId
	 * @param fileName
	 */
	public static void removeWechat(String companyId, String fileName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("companyId", companyId);
		params.put("fileName", fileName);
		String url = "http://" + Config.getIntranetUrl() + "/uploadfile/removewechat";
		HttpUtils.getInstance().doPost(url, params);
	}

	/**
	 * main
	 * 
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		String fileName = upload(FileUtils.readFileToByteArray(new File("C:\\Users\\Administrator\\Desktop\\a.sql")),
				"sql", 8888L, "0");
		System.out.println(fileName);
		System.out.println(PublicFileUtils.getPublicFileUrl(8888L, "0", fileName));
	}
}
