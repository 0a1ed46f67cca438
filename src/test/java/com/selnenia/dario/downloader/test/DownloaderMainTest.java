/*
 * Runs DownloaderTest.main against a local CatalogServer and checks its log output. The output is
 * captured by a WriterAppender on the logger named after DownloaderTest.
 */
package com.selnenia.dario.downloader.test;

import static org.junit.Assert.assertTrue;

import com.selnenia.dario.CatalogServer;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class DownloaderMainTest {

	@Test
	public void mainLogsTheNewKeyFromTheCatalog() throws Exception {
		StringWriter log = new StringWriter();
		Logger logger = Logger.getLogger(DownloaderTest.class);
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		logger.addAppender(appender);
		// try-with-resources stops the server and deletes temporary files even when main throws;
		// finally detaches the appender and clears the property.
		try (CatalogServer server = new CatalogServer()) {
			System.setProperty("dario.catalogIndexUrl", server.serveStubCatalog(server.baseLocation()));
			DownloaderTest.main(new String[0]);
		} finally {
			logger.removeAppender(appender);
			System.clearProperty("dario.catalogIndexUrl");
		}
		assertTrue(log.toString(), log.toString().contains("Is New Key Available: true"));
		// The key and value text comes from AuthenticationInfo.toString, so changing that format
		// breaks this check.
		assertTrue(log.toString(), log.toString().contains("key=X-Api-Secret, value=fleet-2026-secret"));
	}
}
