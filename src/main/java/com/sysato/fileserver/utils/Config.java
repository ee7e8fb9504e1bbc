/*
 * Loads config.properties from the classpath once, on the class's first use, and answers each
 * getter with a read of that shared Properties. A failed read surfaces as an IllegalStateException
 * from class initialisation.
 */
package com.sysato.fileserver.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置读取
 * Settings from config.properties on the classpath.
 */
public class Config {
	private static final Properties PROPERTIES = new Properties();

	static {
		// A missing resource gives a null stream, which load rejects with NullPointerException
		// rather than IOException.
		try (InputStream in = Config.class.getClassLoader().getResourceAsStream("config.properties")) {
			PROPERTIES.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("config.properties cannot be read", e);
		}
	}

	/**
	 * 内网地址, host:port
	 * @return
	 */
	public static String getIntranetUrl() {
		return PROPERTIES.getProperty("intranetUrl");
	}

	/**
	 * 外网地址, host:port
	 * @return
	 */
	public static String getInternetUrl() {
		return PROPERTIES.getProperty("internetUrl");
	}

	/**
	 * 服务端口
	 * @return
	 */
	public static int getPort() {
		// A missing or non-numeric port throws NumberFormatException.
		return Integer.parseInt(PROPERTIES.getProperty("port"));
	}

	/**
	 * 文件存储目录
	 * @return
	 */
	public static String getStoragePath() {
		return PROPERTIES.getProperty("storagePath");
	}
}
