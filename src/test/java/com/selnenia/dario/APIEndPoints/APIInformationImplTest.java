/*
 * Checks APIInformationImpl against a local CatalogServer. The implementation finds the server
 * through the dario.catalogIndexUrl system property, which is set before each test and cleared
 * after it. The tests cover comparing a product's API version with the catalog and looking up a
 * product's authentication info, including a null product id.
 */
package com.selnenia.dario.APIEndPoints;

import static com.selnenia.dario.CatalogServer.NEW_KEY_ID;
import static com.selnenia.dario.CatalogServer.PRODUCT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnenia.dario.CatalogServer;
import com.selnenia.dario.model.APIAuthenticationInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class APIInformationImplTest {
	private final APIInformationImpl information = new APIInformationImpl();
	private final CatalogServer server;

	/**
	 * JUnit builds a fresh instance for each test, so every test gets its own server on a free
	 * port.
	 */
	public APIInformationImplTest() throws Exception {
		server = new CatalogServer();
	}

	@Before
	public void setUp() throws Exception {
		System.setProperty("dario.catalogIndexUrl", server.serveStubCatalog(server.baseLocation()));
	}

	@After
	public void tearDown() {
		// Closing stops the server and deletes leftover download files from the working folder.
		server.close();
		System.clearProperty("dario.catalogIndexUrl");
	}

	@Test
	public void isNewAPIAvailableWhenTheCatalogVersionIsHigher() {
		// the product's API is at 2.1 in the catalog
		assertTrue(information.IsNewAPIAvailable(PRODUCT_ID, "2.0"));
		// Equal versions report no update; only a strictly higher catalog version counts.
		assertFalse(information.IsNewAPIAvailable(PRODUCT_ID, "2.1"));
		assertFalse(information.IsNewAPIAvailable("00000000-0000-0000-0000-000000000000", "0.1"));

		// With nothing served the download fails, and the method answers false instead of
		// throwing.
		server.files.clear();
		assertFalse(information.IsNewAPIAvailable(PRODUCT_ID, "2.0"));
	}

	@Test
	public void getAPIInfoGivesTheProductsAuthenticationInfo() {
		APIAuthenticationInfo info = information.GetAPIInfo(PRODUCT_ID, null);
		assertEquals(NEW_KEY_ID, info.getIdentifier().getId());
		assertEquals(2, info.getmAuthenticationInfoObj().size());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured here and restored in finally, so a failing call can't leave
		// System.out redirected.
		System.setOut(new PrintStream(printed));
		try {
			// A null product id gives null and a printed message, not an exception.
			assertNull(information.GetAPIInfo(null, "1.0"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Product identifier value is null"));
	}
}
