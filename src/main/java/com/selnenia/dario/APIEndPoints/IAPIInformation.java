/*
 * Product-level queries: whether a newer API version exists, and the authentication details for a
 * product.
 */
package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.model.APIAuthenticationInfo;

public interface IAPIInformation {
	boolean IsNewAPIAvailable(String productIdentifier,String currentVersion);
	APIAuthenticationInfo GetAPIInfo(String productIdentifier, String version);
}
