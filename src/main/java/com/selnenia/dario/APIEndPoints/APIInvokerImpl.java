/*
 * Fetches a gzipped catalog index, picks the newest manifest listed under the API-key group, then
 * downloads, decompresses and SAX-parses the catalog that manifest points to. Initialize drives
 * the sequence: downloadFile copies a URL into a local file through URLConnectionMgr, gunzipFile
 * expands it, parseIndex fills manifestPaths and the base location fields, and resolveBaseUrl
 * joins them into baseUrl. These fields carry state from one step to the next, so the steps must
 * run in that order on one instance. Nothing resets manifestPaths, so entries from one Initialize
 * call remain for the next call on the same instance.
 */
package com.selnenia.dario.APIEndPoints;

import com.selnenia.dario.catalog.DARIOCatalogSAXParser;
import com.selnenia.dario.common.DomHelper;
import com.selnenia.dario.downloader.URLConnectionMgr;
import com.selnenia.dario.model.Proxy;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class APIInvokerImpl implements IAPIInvoker{
	private static final Logger logger = Logger.getLogger(APIInvokerImpl.class);
	private URLConnectionMgr connectionMgr = new URLConnectionMgr();
	/**
	 * The index URL is read once at construction, and the system property dario.catalogIndexUrl
	 * overrides the default.
	 */
	private final String catalogIndexUrl = System.getProperty("dario.catalogIndexUrl", "https://downloads.vendor.example/catalog/CatalogIndex.gz"); 
	private final String mirrorIndexUrl = "https://203.0.113.10/drivers/CatalogIndex.xml.gz"; 
	/**
	 * The working file names are relative, so they resolve against the process working directory.
	 */
	private final String catalogIndexGzFile = "catalogIndexLocationLocaleFile.gz";
	private final String catalogIndexFile = "catalogIndex.xml";
	private final String darioCatalogGzFile = "darioCatalogLocationLocaleFile.gz";
	private String darioCatalogFile = "darioCatalog.xml";
	/**
	 * These three fields stay null until parseIndex sets the location values; resolveBaseUrl then
	 * builds baseUrl from them.
	 */
	private String baseLocation = null;
	private String baseAccessProtocols = null;
	private String baseUrl = null;
	/**
	 * Maps each manifest version string to its relative path; a repeated version keeps the path
	 * that was parsed last.
	 */
	private Map<String,String> manifestPaths = new HashMap<String, String>();
	
	@Override
	public DARIOCatalogSAXParser Initialize(Collection<Proxy> proxy) throws Exception {
		logger.log(Level.INFO, "Initializing DownloaderImpl");
		// A null or empty collection means a direct connection; otherwise the proxy from the first
		// element is applied before the same download sequence runs.
		if (proxy == null || proxy.size()==0)	{
			logger.log(Level.INFO, "No Proxy information passed.");
			try {
				downloadFile(catalogIndexUrl, catalogIndexGzFile);
				gunzipFile(catalogIndexGzFile, catalogIndexFile);
				parseIndex(catalogIndexFile);
				// An empty map means the index listed no matching manifest, so the index files are
				// removed before the call fails.
				if(manifestPaths.isEmpty()){
					deleteFile(catalogIndexGzFile);
					deleteFile(catalogIndexFile);
					throw new Exception("No dario catalog is preent in the downloads.vendor.example");
				}
				// resolveBaseUrl needs manifestPaths to be non-empty and the location fields set
				// by parseIndex, which is why it runs only after this check.
				resolveBaseUrl();
                downloadFile(baseUrl, darioCatalogGzFile);
				gunzipFile(darioCatalogGzFile, darioCatalogFile);
			} catch (Exception e) {
				logger.log(Level.ERROR, "Exception: ", e);
				throw e;
			}
		} else {
				logger.log(Level.INFO, "Proxy information passed.");			
				// The loop breaks after its first element, so only the first proxy in iteration
				// order ever reaches connectionMgr.
				for (Iterator<Proxy> iterator = proxy.iterator(); iterator.hasNext();) {
					Proxy next = iterator.next();
					connectionMgr.setProxyDetails(next.getmURL(), next.getmPort(), next.getmUserName(), next.getmPassword());
					break;
				}
				try {
					downloadFile(catalogIndexUrl, catalogIndexGzFile);
					gunzipFile(catalogIndexGzFile, catalogIndexFile);
					parseIndex(catalogIndexFile);
					if(manifestPaths.isEmpty()){
						deleteFile(catalogIndexGzFile);
						deleteFile(catalogIndexFile);
						throw new Exception("No dario catalog is preent in the downloads.vendor.example");
					}
					resolveBaseUrl();
	                downloadFile(baseUrl, darioCatalogGzFile);
					gunzipFile(darioCatalogGzFile, darioCatalogFile);
				} catch (Exception e) {
					logger.log(Level.ERROR, "Exception: ", e);
					throw e;
				}			
		}	
		// The intermediate files are removed only on the success path; a thrown exception leaves
		// them on disk.
		deleteFile(catalogIndexGzFile);
		deleteFile(catalogIndexFile);
		deleteFile(darioCatalogGzFile);
		// The catalog XML is parsed into the handler before the file is deleted, and the returned
		// handler keeps the parsed maps after the file is gone.
		DARIOCatalogSAXParser darioCatalogParser = loadDarioCatalog(darioCatalogFile);
		deleteFile(darioCatalogFile);
		return darioCatalogParser;
	}	
	
	
	/**
	 * deletes the file
	 * @param fileName
	 */
	private void deleteFile(String fileName) {
		// Delete failures are logged rather than thrown, so a cleanup problem does not interrupt
		// Initialize.
		try {
		      Files.deleteIfExists(Paths.get(fileName));
		      logger.info("File deletion successful: "+fileName);
		} catch (NoSuchFileException e) {
			logger.error("No such file/directory exists: " + fileName);
		} catch (DirectoryNotEmptyException e) {
			logger.error("Directory is not empty. " + fileName);
		} catch (IOException e) {
			logger.error("Invalid permissions. " + fileName);
		}

	}
	

	/**
	 * Downloads the given URL into a local file.
	 * @param urlStr
	 * @param fileName
	 * @throws Exception 
	 */
	private void downloadFile(String urlStr, String fileName) throws Exception  {
        logger.debug("Downloading file from url: "+urlStr);

        InputStream input = null;
        FileOutputStream fileOutput = null;
      
     	try {
    		try {
				// Opening the output before connecting truncates any earlier copy of fileName
				// before the network is touched.
				fileOutput = new FileOutputStream(fileName);
			} catch (FileNotFoundException e) {
				logger.error("Failed opening local file for writing", e);
				logger.log(Level.ERROR, "Exception: ", e);
				throw e;
			}
    	
    		input = connectionMgr.connectToURL(urlStr);
    		//throw exception in case of null urlConnection
    		if(null == input){
    			logger.info("Not able to connect the Url:"+urlStr);
    			if (fileOutput != null) {
					fileOutput.close();
				}
    			throw new Exception("Not able to connect the Url:"+urlStr);
    		}
    		
    		// The copy moves at most 10 bytes per read; a 25-byte body takes reads of 10, 10 and 5
    		// bytes, and the next read returns -1 and ends the loop.
    		byte[] buffer = new byte[10];
    		int length = 0;
    		
    		try {
    			while ((length = input.read(buffer)) != -1) {
    				fileOutput.write(buffer, 0, length);
    			}
    		} catch (IOException e) {
    			logger.error("Failed downloading file", e);
    			logger.log(Level.ERROR, "Exception: ", e);
    			throw e;
    		} finally {
    			// Both streams are closed whether or not the copy succeeded, and an IOException
    			// thrown here replaces any exception already in flight.
    			try {
    				input.close();
    				fileOutput.close();
    			} catch (IOException e) {
    				logger.error("Failed, local IO error", e);
    				logger.log(Level.ERROR, "Exception: ", e);
    				throw e;
    			}
    		}
    	} catch (Exception e) {
    		logger.error("Error in downloading the file. Exception: ", e);
    		throw e;
    	}
        
        logger.debug("Exiting the method downloadFile: url: "+urlStr);
	}
	

	/**
	 * 
	 * @param fileName
	 * @throws Exception 
	 */
	private void parseIndex(String fileName) throws Exception {
		// Only GroupManifest elements whose name attribute equals this text, ignoring case,
		// contribute manifest entries.
		String updateCatalogForApiKeys = "Update Catalog for API Keys"; 
		DomHelper helper = new DomHelper();
		try {
			DOMParser parser = new DOMParser();
			// the index comes from the network, so external entities are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(fileName);
			Document document = parser.getDocument();
			NodeList documentNodeList = document.getChildNodes();
			Node manifestIndex = helper.getNode("ManifestIndex", documentNodeList);

			if (manifestIndex.getAttributes().getLength() != 0) {				
				baseLocation = helper.getNodeAttr("baseLocation", manifestIndex);
				baseAccessProtocols =  helper.getNodeAttr("baseLocationAccessProtocols", manifestIndex); 
			} else {
				baseLocation = "downloads.vendor.example";
				baseAccessProtocols = "HTTPS";
			}
			NodeList docs = manifestIndex.getChildNodes();
			
			logger.info("Node List lenght: "+docs.getLength());
			for (int i = 0;i < docs.getLength(); i++) {
				Node nodeI = docs.item(i);

				// 2nd level below Manifestindex: GroupManifest node
				if (nodeI.getNodeName().equalsIgnoreCase("GroupManifest")) {
					// The name is checked for null first because the next condition calls
					// equalsIgnoreCase on it.
					if (helper.getNodeAttr("name", nodeI) != null) {
						if (helper.getNodeAttr("name", nodeI).equalsIgnoreCase(updateCatalogForApiKeys)) {
							NodeList manifestNodes = nodeI.getChildNodes();													
							if (manifestNodes != null) {
								for ( int j=0; j<manifestNodes.getLength(); j++) {
									// 3rd level below, ManifestInformation node
									Node childNode = manifestNodes.item(j);
									if (childNode.getNodeName() != null && childNode.getNodeName().equalsIgnoreCase("ManifestInformation")) {							
										// Versions are not validated here, but resolveBaseUrl
										// later parses them as dot-separated integers, so a
										// non-numeric part fails there.
										String version = helper.getNodeAttr("version", childNode);
										String path = helper.getNodeAttr("path", childNode);
										manifestPaths.put(version, path);
									}
								}
							} 
						}
					}
				}

			}			
		} catch (Exception e) {
			logger.info("Parsing index catalog Exception ", e);
			throw e;
		}
	}


	/**
	 * Picks the highest manifest version and builds the catalog download url from it.
	 */
	private void resolveBaseUrl() {
		String manifestPathKey = null;
		Set<String> versions = manifestPaths.keySet();

		if (versions !=null && versions.size()!= 0) {
			// The keys are scanned in HashMap order, keeping the largest: for keys 1.2, 1.10 and
			// 1.9 the result is 1.10, because parts compare as numbers (10 > 9), not as text;
			// among equal versions such as 1.0 and 1.0.0, the first one met is kept.
			String[] key = versions.toArray(new String[0]);
			if (versions.size() > 1) {
				manifestPathKey = key[0];

				for ( int i=0; i<versions.size()-1; i++) {
					if (compareVersions(manifestPathKey,key[i+1]) < 0){
						manifestPathKey = key[i+1]; 
					}
				}
			} else {
				manifestPathKey = key[0];
			}
		}
		baseUrl = baseAccessProtocols+"://"+baseLocation+"/"+manifestPaths.get(manifestPathKey);	
		logger.info("Base url for download dario catalog: "+baseUrl);

	}


	/**
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	int compareVersions(String version1, String version2) {
		String[] vals1 = version1.split("\\.");
		String[] vals2 = version2.split("\\.");
		// The loop runs to the length of the longer version: 1.2 against 1.2.0 returns 0, while
		// 1.2 against 1.2.1 reaches i = 2, where only the second version has a part, and returns
		// -1.
		for (int i = 0; i < vals1.length || i < vals2.length; i++) {
			if (i < vals1.length && i < vals2.length) {
				if(Integer.parseInt(vals1[i])< Integer.parseInt(vals2[i])) {
					return -1;
				}
				else if(Integer.parseInt(vals1[i])> Integer.parseInt(vals2[i])) {
					return 1;
				} 
			}
			// extra ordinals of the longer version count only when non-zero
			else if (i < vals1.length) {
				if (Integer.parseInt(vals1[i]) != 0) {
					return 1;
				}
			} 
			else if (i < vals2.length) {
				if (Integer.parseInt(vals2[i]) != 0) {
					return -1;
				}
			}
		}
		return 0;
	}


	/**
	 * 
	 * @param gzFileName
	 * @param targetFileName
	 * @throws Exception 
	 */
	private void gunzipFile(String gzFileName, String targetFileName) throws Exception {
		byte[] buffer = new byte[1024];	
    	// Try-with-resources closes both streams even when decompression fails, and a read result
    	// of -1 at end of stream ends the loop.
    	try(GZIPInputStream gzis = new GZIPInputStream(new FileInputStream(gzFileName));
    			FileOutputStream out = new FileOutputStream(targetFileName)){
    		int len;
    		while ((len = gzis.read(buffer)) > 0) {
    			out.write(buffer, 0, len);
    		}
    	}catch(IOException ex){
    		logger.info(" Base url for download dario catalog: "+baseUrl);
    		throw ex;
    	}
	}	

	/**
	 * A new DARIOCatalogSAXParser acts as the SAX handler and collects the parsed data. The method
	 * is public, so a catalog file already on disk can be parsed without the download steps.
	 */
	public DARIOCatalogSAXParser loadDarioCatalog(String fileName) throws Exception {		
		DARIOCatalogSAXParser saxParser = new DARIOCatalogSAXParser();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			// the catalog comes from the network, so external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser = factory.newSAXParser();
		        // The handler is returned only after the whole file parses; any exception is
		        // logged and rethrown instead.
		        parser.parse(new File(fileName), saxParser);
		} catch (Exception e) {
			logger.error("Exception: ",e);
			throw e;
		}
		logger.info("Parsed Successfully");
		return saxParser;
	}
}
