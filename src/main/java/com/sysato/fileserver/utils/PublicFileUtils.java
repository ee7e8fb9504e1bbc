/*
 * Builds public download URLs for stored files and hides the numeric user id in the path by
 * replacing each decimal digit through a fixed table; encodePath and decodePath use two tables
 * that undo each other, so decodePath(encodePath(n)) returns n.
 */
package com.sysato.fileserver.utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PublicFileUtils {

	/**
	 * 用户目录编写
	 * 0-9变换
	 * @param userId
	 * @return
	 */
	public static String encodePath(Long userId){
		// A null or negative id gives an empty string, which leaves an empty path segment in
		// getPublicFileUrl.
		if(null!=userId && userId>=0){
			int[] en = {5,8,1,7,6,2,9,0,4,3};
			String u = userId.toString();
			String s = "";
			for(int i =0;i<u.length();i++){
				char w = u.charAt(i);
				int ii = Integer.parseInt(w+"");
				s+=en[ii];
			}
			return s;
		}
		return "";
	}
	
	/**
	 * 还原用户路径
	 * @param userId
	 * @return
	 */
	public static Long decodePath(String userId){
		if(null!=userId && userId.length()>=1){
			int[] de = {7,2,5,9,8,0,4,3,1,6};
			String u = userId.toString();
			String s = "";
			for(int i =0;i<u.length();i++){
				char w = u.charAt(i);
				// Any non-digit character, such as a minus sign, makes Integer.parseInt throw
				// NumberFormatException.
				int ii = Integer.parseInt(w+"");
				s+=de[ii];
			}
			return Long.parseLong(s);
		}
		return 0L;
	}
	
	/**
	 * 获取公共文件链接地址
	 * @param userId
	 * @param companyId
	 * @param fileName
	 * @return
	 */
	public static String getPublicFileUrl(Long userId, String companyId, String fileName) {
		// A null company id falls back to the "0" directory, as it also does in getWechatFileUrl.
		if(null==companyId){
			companyId="0";
		}
		return "http://" + Config.getInternetUrl() + "/p/" + companyId + "/" + encodePath(userId) + "/" + fileName;
	}
	
	/**
	 * 获取微信图片地址
	 * @param companyId
	 * @param fileName
	 * @return
	 */
	public static String getWechatFileUrl(String companyId, String fileName) {
		if(null==companyId){
			companyId="0";
		}
		return "http://" + Config.getInternetUrl() + "/w/" + companyId + "/" + fileName;
	}
	
	
	/**
	 * 主要方法
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		Path path = Paths.get("E:/workspace/yunhus/fileserver/src/log4j.properties"); 
		System.out.println(Files.probeContentType(path));
		
	}

}
