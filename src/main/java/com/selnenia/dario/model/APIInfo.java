package com.selnenia.dario.model;

/**
 * Plain holder for one API description. Fields are null until set.
 */
public class APIInfo {
    private String name;
    private String version;
    private DARIOGUID identifier;
    private String baseURI;
    /**
     * Kept as text. Nothing here checks that it is numeric or says what unit it is in.
     */
    private String timeout;
    /**
     * Holds a single Parameters object, not a list.
     */
    private Parameters paramters;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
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
     * @return the identifier
     */
    public DARIOGUID getIdentifier() {
        return identifier;
    }

    /**
     * @param identifier the identifier to set
     */
    public int setIdentifier(DARIOGUID identifier) {
        // Stores a new DARIOGUID built from the argument. Always returns 0, with no failure path.
        this.identifier = new DARIOGUID(identifier);
        return 0;
    }

    /**
     * @return the baseURI
     */
    public String getBaseURI() {
        return baseURI;
    }

    /**
     * @param baseURI the baseURI to set
     */
    public void setBaseURI(String baseURI) {
        this.baseURI = baseURI;
    }

    /**
     * @return the timeout
     */
    public String getTimeout() {
        return timeout;
    }

    /**
     * @param timeout the timeout to set
     */
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    /**
     * @return the paramters
     */
    public Parameters getParamters() {
        return paramters;
    }

    /**
     * @param paramters the paramters to set
     */
    public void setParamters(Parameters paramters) {
        this.paramters = paramters;
    }

}
