/*
 * Carries one catalog product's vendor id, identifier and name. Setters store values as given, so
 * any field not yet set reads as null.
 */
package com.selnenia.dario.model;

/**
 * Plain holder for one product. Fields are null until set.
 */
public class ProductInfo {
    private String vendorId;
    /**
     * Unlike vendorId, the identifier is wrapped in a DARIOGUID, so compare it through getId().
     */
    private DARIOGUID identifier;
    private String name;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public DARIOGUID getIdentifier() {
        return identifier;
    }

    public void setIdentifier(DARIOGUID identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
