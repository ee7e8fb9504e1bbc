package com.sysato.fileserver.service.impl;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import com.sysato.fileserver.service.UploadFileService;
import com.sysato.fileserver.utils.Config;

/*
 * @desc 文件上传处理, on disk under the storage folder of the settings
*/
public class UploadFileServiceImpl implements UploadFileService {
	/**
	 * This is read once per instance; each new service points at the same configured folder.
	 */
	private final File root = new File(Config.getStoragePath());

	@Override
	public String upload(byte[] bytes, String fileName, Long userId, String companyId) throws IOException {
		// fileName carries the extension here: the file gets a new unique name that keeps it.
		String name = UUID.randomUUID().toString().replace("-", "") + "." + fileName;
		// The name is 32 hex digits, a dot and the extension, so "mp3" gives 36 characters ending
		// in ".mp3". Missing parent folders are created.
		FileUtils.writeByteArrayToFile(getFile(userId, companyId, name), bytes);
		return name;
	}

	@Override
	public boolean uploadWechat(byte[] bytes, String fileName, String companyId) throws IOException {
		// An existing file of the same name is overwritten. Failures throw, so the result is only
		// ever true.
		FileUtils.writeByteArrayToFile(getWechatFile(companyId, fileName), bytes);
		return true;
	}

	@Override
	public void remove(Long userId, String companyId, String fileName) {
		// A missing file is no error, so removing twice is harmless.
		FileUtils.deleteQuietly(getFile(userId, companyId, fileName));
	}

	@Override
	public void removeWechat(String companyId, String fileName) {
		FileUtils.deleteQuietly(getWechatFile(companyId, fileName));
	}

	/**
	 * 用户文件: p/companyId/userId/fileName; a null company is "0" as in the links, and a null user
	 * is 0, as decodePath gives for the empty segment that encodePath makes of it.
	 * @param userId
	 * @param companyId
	 * @param fileName
	 * @return
	 */
	public File getFile(Long userId, String companyId, String fileName) {
		return new File(root, "p/" + StringUtils.defaultString(companyId, "0") + "/" + (null == userId ? 0L : userId) + "/" + fileName);
	}

	/**
	 * 微信文件: w/companyId/fileName
	 * @param companyId
	 * @param fileName
	 * @return
	 */
	public File getWechatFile(String companyId, String fileName) {
		return new File(root, "w/" + StringUtils.defaultString(companyId, "0") + "/" + fileName);
	}
}
