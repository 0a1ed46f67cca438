package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.APIAuthenticationInfo;

public class APIInformationImpl implements IAPIInformation{

	@Override
	public boolean IsNewAPIAvailable(String productIdentifier,
			String currentVersion) {

		boolean retValue = false;
		DARIOCatalogSAXParser darioCatalog = null;
		retValue = true;

		
		return retValue;
	}

	@Override
	public APIAuthenticationInfo GetAPIInfo(String productIdentifier,
			String decencyVersion) {
		APIAuthenticationInfo retValue = null;

		if(productIdentifier == null)
			{
				System.out.println("Product identifier value is null. This is a mandatary parameter");
			}
		return retValue;
	}
}
