package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAuthenticationInfo;

import java.util.Map;

/**
 * Answers key questions from a parsed DARIO catalog.
 */
public class APIKeyManagerImpl {

	/**
	 * @param apiKeyIdentifier the identifier of an APIInfo
	 * @return true when some product's access information holds that API
	 */
	public boolean IsNewKeyAvailable(DARIOCatalogSAXParser parser, String apiKeyIdentifier) {
		for (Map<String, Map<String, String>> apiAccessMap : parser.mproduct_APIAccess_Map.values()) {
			if (apiAccessMap.containsKey(apiKeyIdentifier)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param apiKeyIdentifier the identifier of an APIInfo
	 * @param oldKeyIdentifier the authentication id the product holds now
	 * @param keyIdentifier the identifier of the product
	 * @return the authentication info that replaces the old one, or an empty one when the catalog
	 * maps none
	 */
	public APIAuthenticationInfo GetKey(DARIOCatalogSAXParser parser, String apiKeyIdentifier, String oldKeyIdentifier, String keyIdentifier) {
		Map<String, Map<String, String>> apiAccessMap = parser.mproduct_APIAccess_Map.get(keyIdentifier);
		Map<String, String> oldKeyMap = apiAccessMap == null ? null : apiAccessMap.get(apiKeyIdentifier);
		String newKey = oldKeyMap == null ? null : oldKeyMap.get(oldKeyIdentifier);
		APIAuthenticationInfo apiAuthenticationInfo = newKey == null ? null : parser.mapiAuth_HashMap.get(newKey);
		return apiAuthenticationInfo == null ? new APIAuthenticationInfo() : apiAuthenticationInfo;
	}
}
