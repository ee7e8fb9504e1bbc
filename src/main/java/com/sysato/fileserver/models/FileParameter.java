package com.sysato.fileserver.models;

/**
 * 上传文件参数
 * Sent by UploadFileUtils as JSON in the form field "fileParamet" and read back by the server;
 * fileName holds the extension for upload and the whole file name for uploadWechat.
 */
public class FileParameter {
	private byte[] bytes;
	private String fileName;
	/**
	 * This may be null; the server then stores under user 0.
	 */
	private Long userId;
	private String companyId;

	/**
	 * JSON.parseObject rebuilds the object through this constructor and the setters.
	 */
	public FileParameter() {
	}

	public FileParameter(byte[] bytes, String fileName, Long userId, String companyId) {
		this.bytes = bytes;
		this.fileName = fileName;
		this.userId = userId;
		this.companyId = companyId;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
