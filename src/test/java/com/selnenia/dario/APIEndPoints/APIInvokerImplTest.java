/*
 * Exercises APIInvokerImpl end to end. loadDarioCatalog parses the stub catalog file straight from
 * disk, while Initialize downloads the index and then the catalog from a CatalogServer named by
 * the dario.catalogIndexUrl property. The checks cover the parsed manifest and lookup maps,
 * picking the highest catalog version, element text split across SAX callbacks, requests sent
 * through a proxy with Basic credentials, failure messages, and numeric version comparison.
 * tearDown stops the server, deletes temporary downloads and clears the property, so no test leaks
 * into the next.
 */
package com.selnenia.dario.APIEndPoints;

import static com.selnenia.dario.CatalogServer.API_ID;
import static com.selnenia.dario.CatalogServer.NEW_KEY_ID;
import static com.selnenia.dario.CatalogServer.OLD_KEY_ID;
import static com.selnenia.dario.CatalogServer.PRODUCT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnenia.dario.CatalogServer;
import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAuthenticationInfo;
import com.selnenia.dario.model.DARIOConstants;
import com.selnenia.dario.model.DictionaryCollection;
import com.selnenia.dario.model.MigrationFaciliationManifest;
import com.selnenia.dario.model.Proxy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class APIInvokerImplTest {
	private final CatalogServer server;

	public APIInvokerImplTest() throws Exception {
		server = new CatalogServer();
	}

	@After
	public void tearDown() {
		server.close();
		System.clearProperty("dario.catalogIndexUrl");
	}

	@Test
	public void loadDarioCatalogParsesManifestDictionariesAndMaps() throws Exception {
		// Reads the file directly with no server, so this test needs no system property.
		DARIOCatalogSAXParser parser = new APIInvokerImpl().loadDarioCatalog("stubs/DARIOCatalog-1.10.xml");

		MigrationFaciliationManifest manifest = parser.getManifest();
		assertEquals("1.10", manifest.getVersion());
		assertEquals(DARIOConstants.DARIO_CATALOG_ID, manifest.getIdentifier().getId());
		DictionaryCollection dictionaries = manifest.getDictionaryCollection();
		assertEquals(2, dictionaries.getMprodInfoDictionary().getList_ProductInfo().size());
		assertEquals(3, dictionaries.getMauthInfoDictionary().getApiKeyInfo().size());
		assertEquals(2, dictionaries.getMaPIInfoDictionary().getApiInfo().size());
		assertEquals(2, manifest.getObject_list_APIAccessInfo().size());
		// The access map nests three levels: product id, then API id, then old key id gives the
		// new key id.
		assertEquals(NEW_KEY_ID, parser.mproduct_APIAccess_Map.get(PRODUCT_ID).get(API_ID).get(OLD_KEY_ID));
		assertEquals("2.1", parser.mapiInfoHashMap.get(API_ID).getVersion());
		assertEquals("Fleet Console", parser.mprod_HashMap.get(PRODUCT_ID).getName());

		APIAuthenticationInfo newKey = parser.mapiAuth_HashMap.get(NEW_KEY_ID);
		// Parsing the expected text with the same pattern the catalog uses makes the Date values
		// compare equal.
		SimpleDateFormat format = new SimpleDateFormat(DARIOConstants.DATE_FORMAT_STRING);
		assertEquals(format.parse("2026-01-10T00:00:00"), newKey.getReleaseDate());
		assertEquals(format.parse("2027-01-10T00:00:00"), newKey.getExpiryDate());
		assertTrue(newKey.isEncrypted());
		// get(1) is the new key's second authentication entry.
		assertEquals("X-Api-Secret", newKey.getmAuthenticationInfoObj().get(1).getKey());
	}

	@Test
	public void initializeDownloadsTheHighestManifestAndCleansUp() throws Exception {
		System.setProperty("dario.catalogIndexUrl", server.serveStubCatalog(server.baseLocation()));

		// the index lists 1.9, 1.10 and 1.2; only 1.10 is served
		DARIOCatalogSAXParser parser = new APIInvokerImpl().Initialize(null);

		// 1.10 wins over 1.9 and 1.2 because each ordinal is compared as a number; compared as
		// text, 1.9 would sort highest.
		assertEquals("1.10", parser.getManifest().getVersion());
		// This flat map gives the new key straight from the old one, without a product or API id.
		assertEquals(NEW_KEY_ID, parser.mOldKeyToNewKey.get(OLD_KEY_ID));
		// After a successful run, none of the temporary download files may remain in the working
		// folder.
		for (String file : CatalogServer.TEMP_FILES) {
			assertFalse(file, new File(file).exists());
		}
	}

	@Test
	public void initializeKeepsElementTextThatArrivesInSeveralParts() throws Exception {
		System.setProperty("dario.catalogIndexUrl", server.serveStubCatalog(server.baseLocation()));
		// a product list of over 32K characters always reaches the handler in more than one part
		String products = PRODUCT_ID + String.join("", Collections.nCopies(1000, ",f2b9e4d1-3a7c-4e58-b0d6-91c2a5e7f304"));
		// The list grows to 36 + 1000 × 37 = 37,036 characters; replace changes every element
		// whose whole text is the product id.
		server.files.put("/DARIOCatalog-1.10.xml.gz", server.files.get("/DARIOCatalog-1.10.xml.gz").replace(">" + PRODUCT_ID + "<", ">" + products + "<"));

		DARIOCatalogSAXParser parser = new APIInvokerImpl().Initialize(null);

		// 1001 ids are the original plus 1000 copies, which shows the parts were joined before the
		// comma split.
		assertEquals(1001, parser.getManifest().getObject_list_APIAccessInfo().get(0).getSupportedProductsIDs().size());
		// The first id still maps to the new key, so the start of the text was neither lost nor
		// cut.
		assertEquals(NEW_KEY_ID, parser.mproduct_APIAccess_Map.get(PRODUCT_ID).get(API_ID).get(OLD_KEY_ID));
	}

	@Test
	public void initializeSendsEveryRequestThroughTheProxyWithBasicCredentials() throws Exception {
		// a host that does not resolve: only the proxy can answer for it
		server.serveStubCatalog("catalog.invalid");
		// The index now names catalog.invalid as its base location, so the catalog download must
		// also go through the proxy.
		System.setProperty("dario.catalogIndexUrl", "http://catalog.invalid" + CatalogServer.INDEX_PATH);
		Proxy proxy = new Proxy();
		proxy.setmURL("127.0.0.1");
		// The port is the part of host:port after the colon.
		proxy.setmPort(Integer.parseInt(server.baseLocation().split(":")[1]));
		proxy.setmUserName("user");
		proxy.setmPassword("secret");

		DARIOCatalogSAXParser parser = new APIInvokerImpl().Initialize(Collections.singletonList(proxy));

		assertEquals("1.10", parser.getManifest().getVersion());
		String basic = "Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes("UTF-8"));
		// Two requests, index then catalog, each carry the same header. The server records one
		// entry per request, and "null" for a request without the header.
		assertEquals(Collections.nCopies(2, basic), server.proxyAuthorizations);
	}

	@Test
	public void initializeFailsWithoutTheKeyGroupOrTheCatalog() throws Exception {
		String indexUrl = server.serveStubCatalog(server.baseLocation());
		System.setProperty("dario.catalogIndexUrl", indexUrl);
		server.files.remove("/DARIOCatalog-1.10.xml.gz");
		// With the catalog gone its download gets a 404, which Initialize reports with the
		// catalog's full url.
		assertInitializeFails("Not able to connect the Url:http://" + server.baseLocation() + "/DARIOCatalog-1.10.xml.gz");

		// Replacing that title in the index text leads Initialize to fail with a different
		// message.
		server.files.put(CatalogServer.INDEX_PATH, CatalogServer.stub("CatalogIndex.xml").replace("Update Catalog for API Keys", "Driver Updates"));
		assertInitializeFails("No dario catalog is preent in the downloads.vendor.example");
	}

	private void assertInitializeFails(String message) {
		try {
			new APIInvokerImpl().Initialize(null);
			// fail throws an AssertionError, which is no Exception, so the catch below does not
			// swallow it.
			fail("Initialize passed");
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void compareVersionsComparesEachOrdinalAsANumber() {
		APIInvokerImpl invoker = new APIInvokerImpl();
		assertTrue(invoker.compareVersions("1.10", "1.9") > 0);
		assertTrue(invoker.compareVersions("1.2", "1.10") < 0);
		// The tests expect a missing ordinal to count as zero: 2 equals 2.0, and 2 is below 2.0.1
		// because 0 < 1 in the third ordinal.
		assertEquals(0, invoker.compareVersions("2.0", "2"));
		assertTrue(invoker.compareVersions("2", "2.0.1") < 0);
	}
}
