/*
 * Checks that the content type follows the last extension regardless of case, and that a name with
 * no dot, or null, falls back to application/octet-stream.
 */
package com.sysato.fileserver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileContentTypeUtilsTest {

	@Test
	public void lastExtensionIgnoringCase() {
		assertEquals("audio/mpeg", FileContentTypeUtils.convertContentType("Song.MP3"));
		assertEquals("audio/wav", FileContentTypeUtils.convertContentType("a.mp3.wav"));
	}

	@Test
	public void noExtensionGivesDefault() {
		assertEquals("application/octet-stream", FileContentTypeUtils.convertContentType("mp3"));
		assertEquals("application/octet-stream", FileContentTypeUtils.convertContentType(null));
	}
}
