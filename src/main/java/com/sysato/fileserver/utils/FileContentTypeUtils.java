/*
 * Maps a file name to a content-type string by its last dot-separated extension, compared
 * case-insensitively; convertContentType extracts the extension and hands it to contentType, and a
 * name that is null, empty, has no extension or has an unmatched one yields
 * application/octet-stream.
 */
package com.sysato.fileserver.utils;

import org.apache.commons.lang3.StringUtils;

public class FileContentTypeUtils {
	public static String convertContentType(String fileName) {
		String result = "application/octet-stream";
		if (fileName == null || fileName.length() == 0) {
			return result;
		}
		// StringUtils.split treats each dot as a separator and drops empty tokens, so "a..txt"
		// gives [a, txt] while ".txt" and "txt" both give a single token.
		String[] parts = StringUtils.split(fileName, ".");
		// A single token means there is no usable extension, so the default is returned; for
		// "song.MP3" the parts are [song, MP3] and the result is audio/mpeg.
		if (!(parts.length > 1 && !"".equals(parts[parts.length - 1]))) {
			return result;
		}
		String ext = parts[parts.length - 1];
		return contentType(ext);
	}
	/**
	 * A null ext matches no branch and gets the default. Image, text and office extensions return
	 * the same default as unknown ones, so only the audio and video branches give a specific type.
	 */
	public static String contentType(String ext) {
		if (StringUtils.equalsIgnoreCase(ext, "bmp")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "gif")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "jpeg") || StringUtils.equalsIgnoreCase(ext, "jpg") || StringUtils.equalsIgnoreCase(ext, "png")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "html")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "txt")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "vsd")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "ppt") || StringUtils.equalsIgnoreCase(ext, "pptx")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "doc") || StringUtils.equalsIgnoreCase(ext, "docx")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "xml")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "pdf")) {
			return "application/octet-stream";
		} else if (StringUtils.equalsIgnoreCase(ext, "mp3")) {
			return "audio/mpeg";
		} else if (StringUtils.equalsIgnoreCase(ext, "wav")) {
			return "audio/wav";
		} else if (StringUtils.equalsIgnoreCase(ext, "wmv")) {
			return "video/x-ms-wmv";
		} else if (StringUtils.equalsIgnoreCase(ext, "wm")) {
			return "video/x-ms-wm";
		} else if (StringUtils.equalsIgnoreCase(ext, "rv")) {
			return "video/vnd.rn-realvideo";
		} else if (StringUtils.equalsIgnoreCase(ext, "mp4") || StringUtils.equalsIgnoreCase(ext, "m4e")) {
			return "video/mpeg4";
		} else if (StringUtils.equalsIgnoreCase(ext, "mpeg")) {
			return "video/mpg";
		} else if (StringUtils.equalsIgnoreCase(ext, "rmvb")) {
			return "application/vnd.rn-realmedia-vbr";
		}else{
			return "application/octet-stream";
		}
	}
}
