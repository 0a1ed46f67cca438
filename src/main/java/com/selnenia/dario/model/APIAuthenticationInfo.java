package com.selnenia.dario.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Plain holder for one API authentication record. Every field stays null or false until its setter
 * runs.
 */
public class APIAuthenticationInfo {

    private String name;
    private String version;
    private DARIOGUID identifier;
    private boolean encrypted;
    private Date releaseDate;
    private Date expiryDate;
    /**
     * Kept null until set. The getter hides that by handing out a fresh empty list.
     */
    private List<AuthenticationInfo> mAuthenticationInfoObj;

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
        // Stores a new DARIOGUID built from the argument, not the argument itself. Always returns
        // 0.
        this.identifier = new DARIOGUID(identifier);
        return 0;
    }

    /**
     * @return the releaseDate
     */
    public Date getReleaseDate() {
        return releaseDate;
    }

    /**
     * @param releaseDate the releaseDate to set
     */
    public void setReleaseDate(Date releaseDate) {
        // The Date is stored as given. Changes the caller later makes to it show through the
        // getter.
        this.releaseDate = releaseDate;
    }

    /**
     * @return the expiryDate
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @return the mAuthenticationInfoObj or an empty list if there's none
     */
    public List<AuthenticationInfo> getmAuthenticationInfoObj() {
        // The empty list is never stored on this object, so adding to it changes nothing here.
        if (this.mAuthenticationInfoObj == null) {
            return new ArrayList<AuthenticationInfo>();
        }
        return mAuthenticationInfoObj;
    }

    /**
     * @param mAuthenticationInfoObj the mAuthenticationInfoObj to set
     */
    public void setmAuthenticationInfoObj(List<AuthenticationInfo> mAuthenticationInfoObj) {
        // Keeps the caller's list itself. Passing null brings back the empty-list behaviour of the
        // getter.
        this.mAuthenticationInfoObj = mAuthenticationInfoObj;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }
}
