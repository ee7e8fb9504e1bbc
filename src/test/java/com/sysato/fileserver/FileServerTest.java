/*
 * Starts the real server once for the class and drives it through UploadFileUtils and the links
 * PublicFileUtils builds. The tests check the bytes on disk, the served content type and body, and
 * a 404 after removal. They depend on the configured port and storage folder.
 */
package com.sysato.fileserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.sysato.fileserver.service.impl.UploadFileServiceImpl;
import com.sysato.fileserver.utils.PublicFileUtils;
import com.sysato.fileserver.utils.UploadFileUtils;

/**
 * The client's posts and the links it hands out, against the server as FileServer.main starts it.
 */
public class FileServerTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// The server runs before any test and is shared by all three.
		server = FileServer.start();
	}

	@AfterClass
	public static void stopServer() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * No request is sent until the response code or body is read.
	 */
	private static HttpURLConnection open(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	@Test
	public void uploadServesAndRemovesPublicFile() throws IOException {
		byte[] bytes = "ID3 sound".getBytes(StandardCharsets.UTF_8);
		// Only the extension is passed; the server returns a generated name that ends in ".mp3".
		String fileName = UploadFileUtils.upload(bytes, "mp3", 8888L, "12");
		assertTrue(fileName.endsWith(".mp3"));
		// Builds the same path the server wrote to, so the stored bytes are checked on disk
		// directly.
		File stored = new UploadFileServiceImpl().getFile(8888L, "12", fileName);
		assertArrayEquals(bytes, FileUtils.readFileToByteArray(stored));
		HttpURLConnection link = open(PublicFileUtils.getPublicFileUrl(8888L, "12", fileName));
		assertEquals("audio/mpeg", link.getContentType());
		assertArrayEquals(bytes, IOUtils.toByteArray(link.getInputStream()));

		UploadFileUtils.remove(8888L, "12", fileName);
		assertFalse(stored.exists());
		// getResponseCode is used because getInputStream would throw on a 404.
		assertEquals(404, open(PublicFileUtils.getPublicFileUrl(8888L, "12", fileName)).getResponseCode());
	}

	@Test
	public void nullCompanyAndUserLinkWorks() throws IOException {
		// With null user and company the file is stored under company "0" and user 0.
		String fileName = UploadFileUtils.upload(new byte[] { 7 }, "txt", null, null);
		// The link built from the same nulls must resolve to that stored file.
		assertEquals(200, open(PublicFileUtils.getPublicFileUrl(null, null, fileName)).getResponseCode());
		UploadFileUtils.remove(null, null, fileName);
		assertEquals(404, open(PublicFileUtils.getPublicFileUrl(null, null, fileName)).getResponseCode());
	}

	@Test
	public void uploadWechatServesAndRemoves() throws IOException {
		byte[] bytes = { 1, 2, 3 };
		// The wechat upload keeps the given name, so the link can be built from it directly.
		assertTrue(UploadFileUtils.uploadWechat(bytes, "12", "voice.wav"));
		HttpURLConnection link = open(PublicFileUtils.getWechatFileUrl("12", "voice.wav"));
		assertEquals("audio/wav", link.getContentType());
		assertArrayEquals(bytes, IOUtils.toByteArray(link.getInputStream()));

		UploadFileUtils.removeWechat("12", "voice.wav");
		assertEquals(404, open(PublicFileUtils.getWechatFileUrl("12", "voice.wav")).getResponseCode());
	}
}
