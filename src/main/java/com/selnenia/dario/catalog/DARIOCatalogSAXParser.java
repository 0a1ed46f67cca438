/*
 * Builds an in-memory catalog model from SAX events of a catalog XML document and also fills
 * public lookup maps that callers read after parsing. startElement records the element name on a
 * stack and creates the object for that element from its attributes. endElement uses the popped
 * name to copy collected text into the open access-information object and to attach finished
 * objects to their enclosing dictionaries. The collection and access list end up on the manifest
 * that getManifest returns. Elements must nest as expected, since each end handler works on the
 * "current" object that the matching start handler created.
 */
package com.selnenia.dario.catalog;

import com.selnenia.dario.model.APIAccessInformation;
import com.selnenia.dario.model.APIAuthenticationInfo;
import com.selnenia.dario.model.APIInfo;
import com.selnenia.dario.model.APIInfoDictionary;
import com.selnenia.dario.model.AuthenticationInfo;
import com.selnenia.dario.model.AuthenticationInfoDictionary;
import com.selnenia.dario.model.DARIOConstants;
import com.selnenia.dario.model.DARIOGUID;
import com.selnenia.dario.model.DictionaryCollection;
import com.selnenia.dario.model.MigrationFaciliationManifest;
import com.selnenia.dario.model.ProductInfo;
import com.selnenia.dario.model.ProductInfoDictionary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This classes is user for parsing the DARIOCatalog.xml
 * 
 */

public class DARIOCatalogSAXParser extends DefaultHandler {

	/**
	 * Names of the currently open elements; endElement pops the closing name from here instead of
	 * trusting its qName argument.
	 */
	private Stack<String> elementStack = new Stack<String>();
	/**
	 * Text gathered for the innermost open element; startElement resets it and characters appends
	 * to it.
	 */
	private String currentText = null;
	private MigrationFaciliationManifest manifest = null;
	private DictionaryCollection dictionaryCollection = null;
	private ProductInfoDictionary productInfoDictionary = null;
	/**
	 * The current* fields hold the object whose start tag has been seen but whose end tag has not;
	 * end handlers read them and clear most of them.
	 */
	private ProductInfo currentProductInfo = null;
	/**
	 * Each list gathers finished objects of one kind and is never cleared, so a repeated
	 * dictionary element would receive earlier entries as well.
	 */
	private ArrayList<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
	private AuthenticationInfoDictionary authenticationInfoDictionary = null;
	private APIAuthenticationInfo currentApiAuthenticationInfo = null;
	private AuthenticationInfo currentAuthenticationInfo = null;
	private ArrayList<APIAuthenticationInfo> apiAuthenticationInfoList = new ArrayList<APIAuthenticationInfo>();
	private APIInfoDictionary apiInfoDictionary = null;
	private APIInfo currentApiInfo = null;
	private ArrayList<APIInfo> apiInfoList = new ArrayList<APIInfo>();
	private APIAccessInformation currentApiAccessInformation = null;
	private ArrayList<APIAccessInformation> apiAccessInformationList = new ArrayList<APIAccessInformation>();

	/**
	 * Product identifier id to its ProductInfo; a later product with the same id replaces the
	 * earlier one.
	 */
	public HashMap<String, ProductInfo> mprod_HashMap = new HashMap<String, ProductInfo>();
	/**
	 * API authentication identifier id to its APIAuthenticationInfo, filled when that element
	 * closes.
	 */
	public HashMap<String, APIAuthenticationInfo> mapiAuth_HashMap = new HashMap<String, APIAuthenticationInfo>();
	/**
	 * Supported product id to the access-information object that lists it; if two access entries
	 * list the same product, the later one wins.
	 */
	public HashMap<String, APIAccessInformation> mSupportedProductID_To_APIAccessInfoObject = new HashMap<String, APIAccessInformation>();
	/**
	 * Each old authentication id from any access entry maps to that entry's current authentication
	 * id.
	 */
	public HashMap<String, String> mOldKeyToNewKey=new HashMap<String, String>();
	/**
	 * APIInfo identifier id to its object, filled at the start tag, so only API infos that carry
	 * an identifier appear here.
	 */
	public Map<String,APIInfo> mapiInfoHashMap=new HashMap<String,APIInfo>();
	/**
	 * Supported product id to (API info id to (old authentication id to new authentication id));
	 * all products of one access entry share the same inner map instance.
	 */
	public Map<String,Map<String,Map<String,String>>> mproduct_APIAccess_Map=new HashMap<String,Map<String,Map<String,String>>>();

	private static final Logger logger = Logger.getLogger(DARIOCatalogSAXParser.class);
	/**
	 * AuthenticationInfo objects closed since the last API authentication element ended; that
	 * element takes this list and a fresh one replaces it.
	 */
	public List<AuthenticationInfo> authList = new ArrayList<AuthenticationInfo>();
	@Override
	public void startDocument() {
		logger.info("Start the parsing DARIOCatalog...");
	}

	@Override
	public void endDocument() {
		logger.info("Parsing DARIOCatalog is completed.");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Pushing every element, known or not, keeps the stack balanced with the pops in
		// endElement.
		elementStack.push(qName);
		// Clearing here means a parent's text is discarded when a child starts, so only leaf
		// elements yield usable text.
		currentText = "";

		// Names are matched case-insensitively, and an element that matches no constant only gets
		// pushed.
		if (qName
				.equalsIgnoreCase(DARIOConstants.MIGRATIONFACILIATIONMANIFEST)) {
			parseManifest(attributes);
		} else if (qName.equalsIgnoreCase(DARIOConstants.DICTIONARY_COLLECTION)) {
			dictionaryCollection = new DictionaryCollection();
		} else if (qName
				.equalsIgnoreCase(DARIOConstants.PRODUCT_INFODICTIONARY)) {
			productInfoDictionary = new ProductInfoDictionary();
		} else if (qName.equalsIgnoreCase(DARIOConstants.PRODUCT_INFO)) {
			parseProductInfo(attributes);
		} else if (qName.equalsIgnoreCase(DARIOConstants.AUTH_INFO_DICTIONARY)) {
			authenticationInfoDictionary = new AuthenticationInfoDictionary();
		} else if (qName.equalsIgnoreCase(DARIOConstants.API_AUTH_INFO)) {
			parseApiAuthenticationInfo(attributes);
		} else if (qName.equalsIgnoreCase(DARIOConstants.AUTH_INFO)) {
			parseAuthenticationInfo(attributes);
		} else if (qName.equalsIgnoreCase(DARIOConstants.API_INFODICTIONARY)) {
			apiInfoDictionary = new APIInfoDictionary();
		} else if (qName.equalsIgnoreCase(DARIOConstants.API_INFO)) {
			parseApiInfo(attributes);
		} else if (qName.equalsIgnoreCase(DARIOConstants.API_ACCESS_INFO)) {
			parseApiAccessInformation(attributes);
		}

	}

	/**
	 * Starts a new access-information object from its attributes; its link ids and product ids
	 * come later from child element text in endElement.
	 */
	private void parseApiAccessInformation(Attributes attributes) {
		if (null == attributes) {
			return;
		}
		currentApiAccessInformation = new APIAccessInformation();
		// attributes related to ApiAccessInformation
		String name = attributes
				.getValue(DARIOConstants.NAME_ATTRIBUTE);
		// Every attribute reader here and below skips a missing or empty value, leaving the
		// model's default for that property.
		if ((null != name) && (!name.isEmpty())) {
			currentApiAccessInformation.setName(name);
		}

		String identifier = attributes
				.getValue(DARIOConstants.IDENTIFIER_ATTRIBUTE);
		if ((null != identifier) && (!identifier.isEmpty())) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(identifier);
			currentApiAccessInformation.setIdentifier(guid);
		}

		String predecessorId = attributes
				.getValue(DARIOConstants.PREDECESSORID_ATTRIBUTE);
		if ((null != predecessorId) && (!predecessorId.isEmpty())) {
			currentApiAccessInformation.setPredecessorID(predecessorId);
		}
	}

	/**
	 * Creates the current APIInfo from its attributes and indexes it by identifier right away.
	 */
	private void parseApiInfo(Attributes attributes) {
		if (null == attributes) {
			return;
		}

		currentApiInfo = new APIInfo();
		// attributes related to ApiInfo
		String name = attributes
				.getValue(DARIOConstants.NAME_ATTRIBUTE);
		if ((null != name) && (!name.isEmpty())) {
			currentApiInfo.setName(name);
		}

		String version = attributes
				.getValue(DARIOConstants.VERSION_ATTRIBUTE);
		if ((null != version) && (!version.isEmpty())) {
			currentApiInfo.setVersion(version);
		}

		String identifier = attributes
				.getValue(DARIOConstants.IDENTIFIER_ATTRIBUTE);
		if ((null != identifier) && (!identifier.isEmpty())) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(identifier);
			currentApiInfo.setIdentifier(guid);
			// Registered at the start tag, so the map holds the object even before its end tag is
			// processed.
			mapiInfoHashMap.put(currentApiInfo.getIdentifier().getId(), currentApiInfo);
		}

		String baseUri = attributes
				.getValue(DARIOConstants.BASEURI_ATTRIBUTE);
		if ((null != baseUri) && (!baseUri.isEmpty())) {
			currentApiInfo.setBaseURI(baseUri);
		}

		String timeout = attributes
				.getValue(DARIOConstants.TIMEOUT_ATTRIBUTE);
		if ((null != timeout) && (!timeout.isEmpty())) {
			currentApiInfo.setTimeout(timeout);
		}

	}

	/**
	 * Creates one AuthenticationInfo from type, key and value attributes; endElement then appends
	 * it to authList.
	 */
	private void parseAuthenticationInfo(Attributes attributes) {
		if (null == attributes) {
			return;
		}
		currentAuthenticationInfo = new AuthenticationInfo();
		// attributes related to AuthenticationInfo
		String type = attributes
				.getValue(DARIOConstants.TYPE_ATTRIBUTE);
		if ((null != type) && (!type.isEmpty())) {
			currentAuthenticationInfo.setType(type);
		}
		String key = attributes.getValue(DARIOConstants.KEY_ATTRIBUTE);
		if ((null != key) && (!key.isEmpty())) {
			currentAuthenticationInfo.setKey(key);
		}
		String value = attributes.getValue(DARIOConstants.VALUE_ATTRIBUTE);
		if ((null != value) && (!value.isEmpty())) {
			currentAuthenticationInfo.setValue(value);
		}
	}

	/**
	 * Creates the current APIAuthenticationInfo from attributes, parsing its flag and two dates.
	 */
	private void parseApiAuthenticationInfo(Attributes attributes) {
		if (null == attributes) {
			return;
		}

		currentApiAuthenticationInfo = new APIAuthenticationInfo();
		// attributes related to APIAuthenticationInfo
		String name = attributes
				.getValue(DARIOConstants.NAME_ATTRIBUTE);
		if ((null != name) && (!name.isEmpty())) {
			currentApiAuthenticationInfo.setName(name);
		}
		String version = attributes
				.getValue(DARIOConstants.VERSION_ATTRIBUTE);
		if ((null != version) && (!version.isEmpty())) {
			currentApiAuthenticationInfo.setVersion(version);
		}
		String identifier = attributes
				.getValue(DARIOConstants.IDENTIFIER_ATTRIBUTE);
		if ((null != identifier) && (!identifier.isEmpty())) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(identifier);
			currentApiAuthenticationInfo.setIdentifier(guid);
		}
		String encrypted = attributes
				.getValue(DARIOConstants.ENCRYPTED_ATTRIBUTE);
		if ((null != encrypted) && (!encrypted.isEmpty())) {
			// Boolean.parseBoolean yields true only for "true" in any letter case, so a value like
			// "yes" sets false.
			currentApiAuthenticationInfo.setEncrypted(Boolean
					.parseBoolean(encrypted));
		}
		String expirationDate = attributes
				.getValue(DARIOConstants.EXPIRYDATE_ATTRIBUTE);
		if ((null != expirationDate) && (!expirationDate.isEmpty())) {
			// A local formatter per call keeps no formatter state shared between calls.
			SimpleDateFormat sdfDate = new SimpleDateFormat(
					DARIOConstants.DATE_FORMAT_STRING);
			Date dtExpiry = null;
			try {
				dtExpiry = sdfDate.parse(expirationDate);
			} catch (ParseException ex) {
				logger.error("Date is NULL:" + ex);
			}
			// When parsing fails the error is logged and a null expiry date is stored.
			currentApiAuthenticationInfo.setExpiryDate(dtExpiry);

		}
		String releaseDate = attributes
				.getValue(DARIOConstants.RELEASEDATE_ATTRIBUTE);
		if ((null != releaseDate) && (!releaseDate.isEmpty())) {
			SimpleDateFormat sdfDate = new SimpleDateFormat(
					DARIOConstants.DATE_FORMAT_STRING);
			Date dtRelease = null;
			try {
				dtRelease = sdfDate.parse(releaseDate);
			} catch (ParseException ex) {
				logger.info("Release Date is NULL:" + ex);
			}
			// As with the expiry date, a release date that fails to parse is logged and stored as
			// null.
			currentApiAuthenticationInfo.setReleaseDate(dtRelease);
		}
	}

	/**
	 * Creates the current ProductInfo from vendor id, identifier and name attributes; endElement
	 * indexes it by identifier.
	 */
	private void parseProductInfo(Attributes attributes) {
		if (null == attributes) {
			return;
		}

		currentProductInfo = new ProductInfo();
		// attributes related to ProductInfo
		String vendId = attributes
				.getValue(DARIOConstants.VENDOR_ID_ATTRIBUTE);
		if ((null != vendId) && (!vendId.isEmpty())) {
			currentProductInfo.setVendorId(vendId);
		}

		String identifier = attributes
				.getValue(DARIOConstants.IDENTIFIER_ATTRIBUTE);
		if ((null != identifier) && (!identifier.isEmpty())) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(identifier);
			currentProductInfo.setIdentifier(guid);
		}
		String name = attributes
				.getValue(DARIOConstants.NAME_ATTRIBUTE);
		if ((null != name) && (!name.isEmpty())) {
			currentProductInfo
					.setName(name);
		}
	}

	/**
	 * Creates the manifest from the root element's attributes; its dictionary collection and
	 * access list are attached when that element closes.
	 */
	private void parseManifest(Attributes attributes) {
		if (null == attributes) {
			return;
		}

		manifest = new MigrationFaciliationManifest();
		// attributes related to individual manifest
		String assemblingIdentifier = attributes
				.getValue(DARIOConstants.ASSEMBLING_IDENTIFIER_ATTRIBUTE);
		if ((null != assemblingIdentifier) && (!assemblingIdentifier.isEmpty())) {
			manifest.setAssemblingIdentifier(assemblingIdentifier);
		}
		String catalogIdentifier = attributes
				.getValue(DARIOConstants.CATALOGGROUP_IDENTIFIER_ATTRIBUTE);
		if ((null != catalogIdentifier) && (!catalogIdentifier.isEmpty())) {
			manifest.setCatalogGroupIdentifier(catalogIdentifier);
		}
		String creationDateTime = attributes
				.getValue(DARIOConstants.CREATION_DATETIME_ATTRIBUTE);
		if ((null != creationDateTime) && (!creationDateTime.isEmpty())) {
			SimpleDateFormat sdfDate = new SimpleDateFormat(
					DARIOConstants.DATE_FORMAT_STRING);
			Date createDate = null;
			try {
				createDate = sdfDate.parse(creationDateTime);
			} catch (ParseException ex) {
				System.out.println("Release Date is NULL:" + ex);
			}
			// A creation date that fails to parse is printed and stored as null.
			manifest.setCreationDateTime(createDate);
		}
		String identifier = attributes
				.getValue(DARIOConstants.IDENTIFIER_ATTRIBUTE);
		if ((null != identifier) && (!identifier.isEmpty())) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(identifier);
			manifest.setIdentifier(guid);
		}

		String predecessorId = attributes
				.getValue(DARIOConstants.PREDECESSORID_ATTRIBUTE);
		if ((null != predecessorId) && (!predecessorId.isEmpty())) {
			manifest.setPredecessorID(predecessorId);
		}

		String version = attributes
				.getValue(DARIOConstants.VERSION_ATTRIBUTE);
		if ((null != version) && (!version.isEmpty())) {
			manifest.setVersion(version);
		}

		String schemaVersion = attributes
				.getValue(DARIOConstants.SCHEMAVERSION_ATTRIBUTE);
		if ((null != schemaVersion) && (!schemaVersion.isEmpty())) {
			manifest.setSchemaVersion(schemaVersion);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Both names start as DARIOConstants.EMPTY so the checks below have a non-null string when
		// the stack is already empty.
		String token = DARIOConstants.EMPTY;
		String lastToken = DARIOConstants.EMPTY;

		// Guarding the pop avoids an EmptyStackException on an end tag with no matching start.
		if (elementStack.size() > 0) {
			token = elementStack.pop();
		}

		if (elementStack.size() > 0) {
			lastToken = elementStack.peek();
		}

		// Read data from ApiAccessInformation
		if ((token.equalsIgnoreCase(DARIOConstants.AUTH_INFO_IDENTIFIER_ID))) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(currentText);
			currentApiAccessInformation
			.setAuthenticationInfoIdentifierID(guid);
		}
		if ((token
				.equalsIgnoreCase(DARIOConstants.OLD_AUTH_INFO_IDENTIFIER_IDs))) {
			currentApiAccessInformation
					.setOldAuthenticationInfoIdentifierIDs(currentText);
		}
		if ((token.equalsIgnoreCase(DARIOConstants.API_INFO_IDENTIFIER_ID))) {
			DARIOGUID guid = new DARIOGUID();
			guid.setId(currentText);
			currentApiAccessInformation.setaPIInfoIdentifierID(guid);
		}
		if ((token.equalsIgnoreCase(DARIOConstants.SUPPORTED_PRODUCT_ID))) {
			currentApiAccessInformation
					.setSupportedProductsIDs(currentText);
		}
		if ((token
				.equalsIgnoreCase(DARIOConstants.API_ACCESS_INFO))) {
			// Worked example: old ids "a1,a2", authentication id "n1", API info id "p1" and
			// products s1, s2 give mOldKeyToNewKey {a1→n1, a2→n1} and mproduct_APIAccess_Map
			// {s1→{p1→{a1→n1, a2→n1}}, s2→the same map}. String.split does not trim, so "a1, a2"
			// yields the key " a2".
			String[] oldAuthInfoIds = currentApiAccessInformation.getOldAuthenticationInfoIdentifierIDs().split(",");
			Map<String,String> oldKeyMap=new HashMap<String,String>();
			Map<String,Map<String,String>> apiAccessMap=new HashMap<String,Map<String,String>>();
			for(String oldKey :oldAuthInfoIds)
			{
				mOldKeyToNewKey.put(oldKey,currentApiAccessInformation.getAuthenticationInfoIdentifierID().getId());
				oldKeyMap.put(oldKey,currentApiAccessInformation.getAuthenticationInfoIdentifierID().getId());
				
			}
			apiAccessMap.put(currentApiAccessInformation.getaPIInfoIdentifierID().getId(), oldKeyMap);
			
			// Each supported product id points to this access object and to the one shared
			// apiAccessMap built above.
			for(DARIOGUID guid :currentApiAccessInformation.getSupportedProductsIDs())
			{
				mSupportedProductID_To_APIAccessInfoObject.put(guid.getId(), currentApiAccessInformation);
				mproduct_APIAccess_Map.put(guid.getId(), apiAccessMap);
			}
			apiAccessInformationList.add(currentApiAccessInformation);
		}

		// Read data from APIInfo
		if (token.equalsIgnoreCase(DARIOConstants.API_INFO)) {
			// Appended even without an identifier, so apiInfoList can hold entries that
			// mapiInfoHashMap lacks.
			apiInfoList.add(currentApiInfo);
			currentApiInfo = null;
		}
		
		if ((token.equalsIgnoreCase(DARIOConstants.API_INFODICTIONARY))) {
			// Hands the accumulated list itself to the dictionary.
			apiInfoDictionary.setApiInfo(apiInfoList);

		}

		// Read data from AuthenticationInfo
		if (token.equalsIgnoreCase(DARIOConstants.AUTH_INFO)) {
			// Collected here until the enclosing API authentication element closes; entries closed
			// outside one join the next one's list.
			authList.add(currentAuthenticationInfo);
			currentAuthenticationInfo = null;
		}
		// Read data from ApiAuthenticationInfo
		if (token.equalsIgnoreCase(DARIOConstants.API_AUTH_INFO)) {
			// The object keeps this list, so a new list must replace authList before the next
			// element adds to it.
			currentApiAuthenticationInfo.setmAuthenticationInfoObj(authList);
			authList = new ArrayList<AuthenticationInfo>();
			// Keyed by identifier id, so the element needs an identifier attribute for this lookup
			// to resolve.
			mapiAuth_HashMap.put(currentApiAuthenticationInfo
					.getIdentifier().getId(), currentApiAuthenticationInfo);
			apiAuthenticationInfoList.add(currentApiAuthenticationInfo);
			currentApiAuthenticationInfo = null;
		}

		// Attaches every API authentication object gathered so far.
		if (token.equalsIgnoreCase(DARIOConstants.AUTH_INFO_DICTIONARY)) {
			authenticationInfoDictionary.setApiKeyInfo(apiAuthenticationInfoList);
		}

		// Read data from ProductInfo
		if (token.equalsIgnoreCase(DARIOConstants.PRODUCT_INFO)) {
			// Indexed by identifier id, then kept in order in productInfoList for the dictionary.
			mprod_HashMap.put(
					currentProductInfo.getIdentifier().getId(),
					currentProductInfo);
			productInfoList.add(currentProductInfo);
			currentProductInfo = null;
		}

		if (token.equalsIgnoreCase(DARIOConstants.PRODUCT_INFODICTIONARY)) {
			productInfoDictionary.setList_ProductInfo(productInfoList);
		}

		// Set data on dictionaryCollection
		if (token.equalsIgnoreCase(DARIOConstants.DICTIONARY_COLLECTION)) {
			// Attaches the three dictionaries that were filled while this element was open, then
			// drops the parser's references to them.
			dictionaryCollection
					.setMprodInfoDictionary(productInfoDictionary);
			dictionaryCollection
					.setMauthInfoDictionary(authenticationInfoDictionary);
			dictionaryCollection.setMaPIInfoDictionary(apiInfoDictionary);
			productInfoDictionary = null;
			authenticationInfoDictionary = null;
			apiInfoDictionary = null;
		}

		// Set data on manifest
		if (token
				.equalsIgnoreCase(DARIOConstants.MIGRATIONFACILIATIONMANIFEST)) {
			// The access list is attached here rather than to the dictionary collection; the
			// manifest itself stays set for getManifest.
			manifest.setDictionaryCollection(dictionaryCollection);
			manifest.setObject_list_APIAccessInfo(apiAccessInformationList);
			dictionaryCollection = null;
			currentApiAccessInformation = null;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// An element's text may arrive in several calls, so each call appends to the text that
		// startElement cleared. Leaf elements in endElement therefore read their whole text.
		currentText = currentText + new String(ch, start, length);
	}

	/**
	 * Returns null when no manifest element has been parsed.
	 */
	public MigrationFaciliationManifest getManifest() {
		return manifest;
	}
}
