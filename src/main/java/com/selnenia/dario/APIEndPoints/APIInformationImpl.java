/*
 * Answers product queries from a freshly downloaded catalog. Each call to either query method
 * starts a new APIInvokerImpl, which downloads and parses the catalog without a proxy. The product
 * identifier is then mapped to its access information, and from there either to API info for a
 * version check or to authentication info. If loading fails at any stage, the result is false or
 * null rather than an exception.
 */
package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAccessInformation;
import com.selnenia.dario.model.APIAuthenticationInfo;
import com.selnenia.dario.model.APIInfo;

public class APIInformationImpl implements IAPIInformation{

	@Override
	public boolean IsNewAPIAvailable(String productIdentifier,
			String currentVersion) {

		boolean retValue = false;
		APIInvokerImpl invoker = new APIInvokerImpl();
		DARIOCatalogSAXParser darioCatalog = loadDarioCatalog(invoker);
		// A chain of null checks lets a missing catalog, an unknown product or an unknown API id
		// each end with retValue unchanged.
		APIAccessInformation accessInfo = darioCatalog == null ? null : darioCatalog.mSupportedProductID_To_APIAccessInfoObject.get(productIdentifier);
		APIInfo apiInfo = accessInfo == null ? null : darioCatalog.mapiInfoHashMap.get(accessInfo.getaPIInfoIdentifierID().getId());
		if (apiInfo != null) {
			// The result is true only when the catalog version is strictly higher: for example,
			// 2.1 against 2.0.5 compares 1 > 0 at the second part and gives true, while 2.0
			// against 2.0.0 gives false.
			retValue = invoker.compareVersions(apiInfo.getVersion(), currentVersion) > 0;
		}

		
		return retValue;
	}

	@Override
	public APIAuthenticationInfo GetAPIInfo(String productIdentifier,
			String version) {
		APIAuthenticationInfo retValue = null;

		// The guard runs before any download, so a null identifier costs no network traffic.
		if(productIdentifier == null)
			{
				System.out.println("Product identifier value is null. This is a mandatary parameter");
				return retValue;
			}
		DARIOCatalogSAXParser darioCatalog = loadDarioCatalog(new APIInvokerImpl());
		APIAccessInformation accessInfo = darioCatalog == null ? null : darioCatalog.mSupportedProductID_To_APIAccessInfoObject.get(productIdentifier);
		if (accessInfo != null) {
			// The authentication info is looked up by the id of the access info's authentication
			// identifier, and a missing key leaves the result null.
			retValue = darioCatalog.mapiAuth_HashMap.get(accessInfo.getAuthenticationInfoIdentifierID().getId());
		}
		return retValue;
	}

	/**
	 * @return the downloaded catalog, or null when it could not be loaded
	 */
	private DARIOCatalogSAXParser loadDarioCatalog(APIInvokerImpl invoker) {
		// Passing null selects the direct, no-proxy path, and any download, gunzip or parse
		// exception is reduced to a null return here.
		try {
			return invoker.Initialize(null);
		} catch (Exception e) {
			System.out.println("Loading the DARIO catalog failed: " + e);
			return null;
		}
	}
}
