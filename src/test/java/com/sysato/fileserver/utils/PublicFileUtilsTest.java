/*
 * Checks that decodePath reverses encodePath for positive users, and that null and negative users
 * encode to the empty segment, which decodes to 0 like null does.
 */
package com.sysato.fileserver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PublicFileUtilsTest {

	@Test
	public void decodePathRestoresEncodedUser() {
		assertEquals("4444", PublicFileUtils.encodePath(8888L));
		assertEquals(Long.valueOf(1234567890L), PublicFileUtils.decodePath(PublicFileUtils.encodePath(1234567890L)));
	}

	@Test
	public void nullNegativeAndEmptyUsers() {
		assertEquals("", PublicFileUtils.encodePath(null));
		assertEquals("", PublicFileUtils.encodePath(-5L));
		assertEquals(Long.valueOf(0L), PublicFileUtils.decodePath(null));
		assertEquals(Long.valueOf(0L), PublicFileUtils.decodePath(""));
	}
}
