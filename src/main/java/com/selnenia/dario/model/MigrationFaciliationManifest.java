package com.selnenia.dario.model;

import java.util.Date;
import java.util.List;

/**
 * Plain holder for one manifest. Every field, including the lists, is null until its setter runs.
 */
public class MigrationFaciliationManifest {

	private DictionaryCollection dictionaryCollection;
	/**
	 * Unlike APIAuthenticationInfo, there is no empty-list fallback, so the getter returns null
	 * until this is set.
	 */
	private List<APIAccessInformation> object_list_APIAccessInfo;
	private Date creationDateTime;
	private DARIOGUID identifier;
	/**
	 * Held as a plain string, not as a DARIOGUID like identifier, and not validated here.
	 */
	private String predecessorID;
	private String assemblingIdentifier;
	private String catalogGroupIdentifier;
	private String version;
	private String schemaVersion;

	/**
	 * @return the dictionaryCollection
	 */
	public DictionaryCollection getDictionaryCollection() {
		return dictionaryCollection;
	}
	/**
	 * @param dictionaryCollection the dictionaryCollection to set
	 */
	public void setDictionaryCollection(DictionaryCollection dictionaryCollection) {
		this.dictionaryCollection = dictionaryCollection;
	}
	/**
	 * @return the object_list_APIAccessInfo
	 */
	public List<APIAccessInformation> getObject_list_APIAccessInfo() {
		// May return null. The list is returned as stored, so changes made through it affect this
		// manifest.
		return object_list_APIAccessInfo;
	}
	/**
	 * @param object_list_APIAccessInfo the object_list_APIAccessInfo to set
	 */
	public void setObject_list_APIAccessInfo(
			List<APIAccessInformation> object_list_APIAccessInfo) {
		this.object_list_APIAccessInfo = object_list_APIAccessInfo;
	}
	/**
	 * @return the identifier
	 */
	public DARIOGUID getIdentifier() {
		return identifier;
	}
	
	/**
	 * Stores a new DARIOGUID built from the argument. Always returns 0.
	 */
	public int setIdentifier(DARIOGUID identifier) {
		this.identifier = new DARIOGUID(identifier);
		return 0;
	}
	
	public Date getCreationDateTime() {
		return creationDateTime;
	}
	/**
	 * @param creationDateTime the creationDateTime to set
	 */
	public void setCreationDateTime(Date creationDateTime) {
		// The Date is kept by reference. Later changes by the caller show through the getter.
		this.creationDateTime = creationDateTime;
	}
	/**
	 * @return the predecessorID
	 */
	public String getPredecessorID() {
		return predecessorID;
	}
	/**
	 * @param predecessorID the predecessorID to set
	 */
	public void setPredecessorID(String predecessorID) {
		this.predecessorID = predecessorID;
	}
	/**
	 * @return the assemblingIdentifier
	 */
	public String getAssemblingIdentifier() {
		return assemblingIdentifier;
	}
	/**
	 * @param assemblingIdentifier the assemblingIdentifier to set
	 */
	public void setAssemblingIdentifier(String assemblingIdentifier) {
		this.assemblingIdentifier = assemblingIdentifier;
	}
	/**
	 * @return the catalogGroupIdentifier
	 */
	public String getCatalogGroupIdentifier() {
		return catalogGroupIdentifier;
	}
	/**
	 * @param catalogGroupIdentifier the catalogGroupIdentifier to set
	 */
	public void setCatalogGroupIdentifier(String catalogGroupIdentifier) {
		this.catalogGroupIdentifier = catalogGroupIdentifier;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return the schemaVersion
	 */
	public String getSchemaVersion() {
		return schemaVersion;
	}
	/**
	 * @param schemaVersion the schemaVersion to set
	 */
	public void setSchemaVersion(String schemaVersion) {
		// Stored as given. Nothing here compares it with version or checks its format.
		this.schemaVersion = schemaVersion;
	}



}
