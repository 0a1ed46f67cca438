/*
 * Stand-in for the vendor's download server, which can't be reached from here. A small HTTP file
 * server on 127.0.0.1: a request for /NAME.gz gets the file NAME of the stubs folder, gzip-compressed
 * when served. "${baseLocation}" in a file becomes this server's host:port, so the catalog index
 * sends the catalog download back here.
 *
 * Start from the project root: java stubs/VendorDownloadServer.java [port] [folder]
 * (port 8089 and folder stubs by default); the index is then http://127.0.0.1:8089/CatalogIndex.xml.gz
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

public class VendorDownloadServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path folder = Paths.get(args.length > 1 ? args[1] : "stubs");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String baseLocation = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
			Path file = folder.resolve(name.replaceFirst("\\.gz$", ""));
			if (!name.endsWith(".gz") || !Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readString(file).replace("${baseLocation}", baseLocation).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, 0);
				try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
					out.write(body);
				}
			}
			exchange.close();
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
		});
		server.start();
		System.out.println("Vendor download server stand-in: http://" + baseLocation + "/CatalogIndex.xml.gz");
	}
}
