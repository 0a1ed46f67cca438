package com.selnenia.dario.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.log4j.Logger;

/**
 * Opens URL connections, directly or through an HTTP proxy with Basic credentials.
 */
public class URLConnectionMgr {
	private static final Logger logger = Logger.getLogger(URLConnectionMgr.class);
	private Proxy proxy = Proxy.NO_PROXY;
	private String proxyAuthorization = null;

	/**
	 * Sends later connections through the given HTTP proxy.
	 */
	public void setProxyDetails(String url, int port, String userName, String password) {
		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(url, port));
		proxyAuthorization = "Basic " + Base64.getEncoder().encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return the response body, or null when the url cannot be reached or answers with an error
	 */
	public InputStream connectToURL(String urlStr) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection(proxy);
			if (proxyAuthorization != null) {
				connection.setRequestProperty("Proxy-Authorization", proxyAuthorization);
			}
			return connection.getInputStream();
		} catch (IOException e) {
			logger.error("Connecting to " + urlStr + " failed", e);
			return null;
		}
	}
}
