/*
 * Runs an HTTP server on the configured port that stores, deletes and serves files through one
 * UploadFileServiceImpl. The upload and remove routes read a URL-encoded form body and pass its
 * fields to the service. They reply with the stored name, a true/false text or an empty body. The
 * /p/ and /w/ routes split the request path into company, user and file name and send the matching
 * file back. Every handler ends in send, which closes the response and so finishes the exchange.
 */
package com.sysato.fileserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysato.fileserver.models.FileParameter;
import com.sysato.fileserver.service.impl.UploadFileServiceImpl;
import com.sysato.fileserver.utils.Config;
import com.sysato.fileserver.utils.FileContentTypeUtils;
import com.sysato.fileserver.utils.PublicFileUtils;

/**
 * 文件服务器
 * Takes the posts of UploadFileUtils on /uploadfile/* and serves the links of PublicFileUtils on
 * /p/ and /w/, on the port of the settings.
 */
public class FileServer {

	/**
	 * 启动服务
	 * @return the running server
	 * @throws IOException
	 */
	public static HttpServer start() throws IOException {
		// One instance is shared by all six contexts; it holds only the storage root taken from
		// Config when it is built.
		final UploadFileServiceImpl service = new UploadFileServiceImpl();
		// A backlog of 0 lets the system pick its default queue length for pending connections.
		HttpServer server = HttpServer.create(new InetSocketAddress(Config.getPort()), 0);
		server.createContext("/uploadfile/upload", exchange -> {
			// The whole FileParameter arrives as JSON in the single form field "fileParamet"; the
			// reply body is the generated stored name that upload returns.
			FileParameter f = JSON.parseObject(readForm(exchange).get("fileParamet"), FileParameter.class);
			send(exchange, 200, service.upload(f.getBytes(), f.getFileName(), f.getUserId(), f.getCompanyId()).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/uploadfile/uploadwechat", exchange -> {
			FileParameter f = JSON.parseObject(readForm(exchange).get("fileParamet"), FileParameter.class);
			// The boolean result goes back as the text "true" or "false".
			send(exchange, 200, String.valueOf(service.uploadWechat(f.getBytes(), f.getFileName(), f.getCompanyId())).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/uploadfile/remove", exchange -> {
			Map<String, String> form = readForm(exchange);
			// UploadFileUtils.remove sends a null userId as the text "null".
			String userId = form.get("userId");
			// Any value other than "null" must parse as a long; a missing userId reaches
			// Long.valueOf(null), which throws NumberFormatException.
			service.remove("null".equals(userId) ? null : Long.valueOf(userId), form.get("companyId"), form.get("fileName"));
			// The reply is 200 with no body whether or not a file was deleted.
			send(exchange, 200, new byte[0]);
		});
		server.createContext("/uploadfile/removewechat", exchange -> {
			Map<String, String> form = readForm(exchange);
			service.removeWechat(form.get("companyId"), form.get("fileName"));
			send(exchange, 200, new byte[0]);
		});
		server.createContext("/p/", exchange -> {
			// /p/companyId/encodePath(userId)/fileName
			String[] path = exchange.getRequestURI().getPath().split("/", 5);
			// Only the user segment is decoded to a Long; company and file name are used as they
			// arrive.
			sendFile(exchange, service.getFile(PublicFileUtils.decodePath(path[3]), path[2], path[4]));
		});
		server.createContext("/w/", exchange -> {
			// /w/companyId/fileName
			String[] path = exchange.getRequestURI().getPath().split("/", 4);
			sendFile(exchange, service.getWechatFile(path[2], path[3]));
		});
		server.start();
		return server;
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		// StringUtils.split drops empty tokens, so "a=1&&b=2" yields two pairs and an empty body
		// yields an empty map.
		for (String pair : StringUtils.split(IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8), '&')) {
			// Splitting on the first '=' only keeps any later '=' in the value; a pair with no '='
			// has no field[1] and throws.
			String[] field = pair.split("=", 2);
			// URLDecoder turns '+' into a space, and a repeated key keeps its last value.
			form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
		}
		return form;
	}

	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		// A missing path or a directory both get 404 with no body.
		if (!file.isFile()) {
			send(exchange, 404, new byte[0]);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", FileContentTypeUtils.convertContentType(file.getName()));
		// The whole file is read into memory before the headers go out.
		send(exchange, 200, FileUtils.readFileToByteArray(file));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		// Length -1 means no body follows; 0 would mean a chunked body of unknown length instead.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * 主要方法
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		start();
		// start has already bound the port and started the server by the time this prints.
		System.out.println("File server listening on port " + Config.getPort());
	}
}
