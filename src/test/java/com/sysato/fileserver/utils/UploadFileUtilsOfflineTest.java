package com.sysato.fileserver.utils;

import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.junit.Test;

/**
 * No server is started here, so nothing listens on the intranet address.
 */
public class UploadFileUtilsOfflineTest {

	@Test
	public void uploadWechatWithoutServerIsFalse() throws IOException {
		// A failed post gives false rather than an exception.
		assertFalse(UploadFileUtils.uploadWechat(new byte[] { 1 }, "12", "a.png"));
	}
}
