package com.sysato.fileserver.service;

import java.io.IOException;

/*
 * @desc 文件上传处理接口
*/
public interface UploadFileService {

	/**
	 * 上传文件
	 * @param bytes
	 * @param fileName
	 * @param userId
	 * @param companyId
	 * @return
	 * @throws IOException 
	 */
	public String upload(byte[] bytes,String fileName,Long userId,String companyId) throws IOException;

	/**
	 * 上传图片
	 * @param bytes
	 * @param fileName
	 * @param companyId
	 * @return
	 * @throws IOException 
	 */
	public boolean uploadWechat(byte[] bytes,String fileName,String companyId) throws IOException;
	
	/**
	 * 移除文件
	 * @param userId
	 * @param companyId
	 * @param fileName
	 */
	public void remove(Long userId,String companyId,String fileName);
	
	/**
	 * 移除文件
	 * @param companyId
	 * @param fileName
	 */
	public void removeWechat(String companyId,String fileName);
}
