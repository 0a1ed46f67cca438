/*
 * Checks APIKeyManagerImpl on a parser that loadDarioCatalog builds from the stub catalog file for
 * each test instance, so no server or property is needed. IsNewKeyAvailable must look at API ids
 * under each product, and GetKey must follow product, API and old key to the new key's record,
 * falling back to an empty record.
 */
package com.selnenia.dario.APIEndPoints;

import static com.selnenia.dario.CatalogServer.API_ID;
import static com.selnenia.dario.CatalogServer.NEW_KEY_ID;
import static com.selnenia.dario.CatalogServer.OLD_KEY_ID;
import static com.selnenia.dario.CatalogServer.PRODUCT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAuthenticationInfo;

import org.junit.Test;

public class APIKeyManagerImplTest {
	private final APIKeyManagerImpl keyManager = new APIKeyManagerImpl();
	private final DARIOCatalogSAXParser parser;

	public APIKeyManagerImplTest() throws Exception {
		parser = new APIInvokerImpl().loadDarioCatalog("stubs/DARIOCatalog-1.10.xml");
	}

	@Test
	public void isNewKeyAvailableOnlyForAnApiThatTheAccessInformationCovers() {
		// The search runs over the API level of every product's map, not the product level.
		assertTrue(keyManager.IsNewKeyAvailable(parser, API_ID));
		// a product id is no API id
		assertFalse(keyManager.IsNewKeyAvailable(parser, PRODUCT_ID));
	}

	@Test
	public void getKeyGivesTheNewKeyOrAnEmptyOne() {
		APIAuthenticationInfo newKey = keyManager.GetKey(parser, API_ID, OLD_KEY_ID, PRODUCT_ID);
		assertEquals(NEW_KEY_ID, newKey.getIdentifier().getId());
		assertEquals("fleet-2026-key", newKey.getmAuthenticationInfoObj().get(0).getValue());

		// the old key of another product's access block
		APIAuthenticationInfo none = keyManager.GetKey(parser, API_ID, "e1f4b8c3-07a2-4d96-8b5e-6c3d9a2f1e70", PRODUCT_ID);
		// An unmapped old key yields a fresh APIAuthenticationInfo, with no identifier and an
		// empty, non-null entry list.
		assertNull(none.getIdentifier());
		assertTrue(none.getmAuthenticationInfoObj().isEmpty());
	}
}
