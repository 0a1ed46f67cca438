package com.selnenia.dario.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one access block: which products use which API, and which authentication id
 * replaces the old ones. Fields are null until set.
 */
public class APIAccessInformation {
    private String name;
    private DARIOGUID identifier;
    private String predecessorID;
    private DARIOGUID authenticationInfoIdentifierID;
    private String oldAuthenticationInfoIdentifierIDs;
    private DARIOGUID aPIInfoIdentifierID;
    private List<DARIOGUID> supportedProductsIDs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DARIOGUID getIdentifier() {
        return identifier;
    }

    public void setIdentifier(DARIOGUID identifier) {
        this.identifier = identifier;
    }

    public String getPredecessorID() {
        return predecessorID;
    }

    public void setPredecessorID(String predecessorID) {
        this.predecessorID = predecessorID;
    }

    public DARIOGUID getAuthenticationInfoIdentifierID() {
        return authenticationInfoIdentifierID;
    }

    public void setAuthenticationInfoIdentifierID(DARIOGUID authenticationInfoIdentifierID) {
        this.authenticationInfoIdentifierID = authenticationInfoIdentifierID;
    }

    /**
     * @return the old ids as the comma-separated text of the element
     */
    public String getOldAuthenticationInfoIdentifierIDs() {
        return oldAuthenticationInfoIdentifierIDs;
    }

    public void setOldAuthenticationInfoIdentifierIDs(String oldAuthenticationInfoIdentifierIDs) {
        this.oldAuthenticationInfoIdentifierIDs = oldAuthenticationInfoIdentifierIDs;
    }

    public DARIOGUID getaPIInfoIdentifierID() {
        return aPIInfoIdentifierID;
    }

    public void setaPIInfoIdentifierID(DARIOGUID aPIInfoIdentifierID) {
        this.aPIInfoIdentifierID = aPIInfoIdentifierID;
    }

    public List<DARIOGUID> getSupportedProductsIDs() {
        return supportedProductsIDs;
    }

    /**
     * @param supportedProductsIDs the comma-separated product ids, split like the old ids, with no
     * trimming
     */
    public void setSupportedProductsIDs(String supportedProductsIDs) {
        this.supportedProductsIDs = new ArrayList<DARIOGUID>();
        for (String id : supportedProductsIDs.split(",")) {
            DARIOGUID guid = new DARIOGUID();
            guid.setId(id);
            this.supportedProductsIDs.add(guid);
        }
    }
}
