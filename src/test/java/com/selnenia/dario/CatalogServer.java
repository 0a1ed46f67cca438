package com.selnenia.dario;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

/**
 * Test server on 127.0.0.1: serves the texts in files by request path, gzip-compressed, and keeps
 * the Proxy-Authorization header of each request, so it can also play an HTTP proxy. Closing it
 * also removes the files that a failed download leaves in the working folder.
 */
public class CatalogServer implements AutoCloseable {
	public static final String INDEX_PATH = "/CatalogIndex.xml.gz";
	// identifiers of the stand-in catalog
	public static final String PRODUCT_ID = "6c01c35a-66f6-4606-83fb-4052e6611a23";
	public static final String API_ID = "bbe8e1a6-991d-41cb-b6c2-c06323772bd1";
	public static final String OLD_KEY_ID = "80d293d6-c8e6-4f5e-92ea-35eb0c01f8a1";
	public static final String NEW_KEY_ID = "5e3a9c47-2d18-4f6b-a0e5-c7b41d92f863";
	public static final String[] TEMP_FILES = {"catalogIndexLocationLocaleFile.gz", "catalogIndex.xml", "darioCatalogLocationLocaleFile.gz", "darioCatalog.xml"};
	public final Map<String, String> files = new HashMap<String, String>();
	public final List<String> proxyAuthorizations = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public CatalogServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			proxyAuthorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Proxy-Authorization")));
			String body = files.get(exchange.getRequestURI().getPath());
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, 0);
				try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			exchange.close();
		});
		server.start();
	}

	/**
	 * Serves the stand-in's index, naming the given base location, and the catalog it points to.
	 * @return this server's index url
	 */
	public String serveStubCatalog(String baseLocation) throws IOException {
		files.put(INDEX_PATH, stub("CatalogIndex.xml").replace("${baseLocation}", baseLocation));
		files.put("/DARIOCatalog-1.10.xml.gz", stub("DARIOCatalog-1.10.xml"));
		return "http://" + baseLocation() + INDEX_PATH;
	}

	public String baseLocation() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public static String stub(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs", name)), StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		server.stop(0);
		for (String file : TEMP_FILES) {
			new File(file).delete();
		}
	}
}
