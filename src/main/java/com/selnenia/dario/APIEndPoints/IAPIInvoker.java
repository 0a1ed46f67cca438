/*
 * Declares one step that takes proxy settings and yields a catalog parser, or fails with an
 * exception.
 */
package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.model.Proxy;

import java.util.Collection;

public interface IAPIInvoker {
	DARIOCatalogSAXParser Initialize(Collection<Proxy> proxy) throws Exception;
}
