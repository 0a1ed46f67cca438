/*
 * Runs a manual check of API key lookup from a main method. It sets up console logging, gets a
 * catalog parser from an invoker initialized with null, and asks the key manager whether a new key
 * is available for a fixed identifier. It then fetches the key with the three fixed identifiers in
 * the order apiKey, oldKey, key, and logs the resulting authentication entries.
 */
package com.selnenia.dario.downloader.test;

import com.selnenia.dario.APIEndPoints.APIInvokerImpl;
import com.selnenia.dario.APIEndPoints.APIKeyManagerImpl;
import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAuthenticationInfo;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class DownloaderTest {

    private static final Logger logger = Logger.getLogger(DownloaderTest.class);

    public static void main(String[] args) throws Exception {
        String keyIdentifier = "6c01c35a-66f6-4606-83fb-4052e6611a23";
        final String oldKeyIdentifier = "80d293d6-c8e6-4f5e-92ea-35eb0c01f8a1";
        final String apiKeyIdentifier = "bbe8e1a6-991d-41cb-b6c2-c06323772bd1";
        // Configures log4j with a console appender before any logger call, so the info lines below
        // are printed.
        BasicConfigurator.configure();
        DARIOCatalogSAXParser darioCatalogSAXParser = new APIInvokerImpl().Initialize(null);
        APIKeyManagerImpl apiKeyManager = new APIKeyManagerImpl();
        logger.info("Is New Key Available: " + apiKeyManager.IsNewKeyAvailable(darioCatalogSAXParser, apiKeyIdentifier));
        APIAuthenticationInfo apiAuthenticationInfo = apiKeyManager.GetKey(darioCatalogSAXParser, apiKeyIdentifier, oldKeyIdentifier, keyIdentifier);
        // The getter returns an empty list rather than null when no entries were set, so this logs
        // "[]" instead of throwing.
        logger.info("New Key: " + apiAuthenticationInfo.getmAuthenticationInfoObj());

    }
}
