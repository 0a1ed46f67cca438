/*
 * Groups the product, authentication and API dictionaries of one manifest behind plain getters and
 * setters. Nothing is checked or copied, so each getter returns the very object its setter last
 * received.
 */
package com.selnenia.dario.model;

/**
 * Plain holder for the three dictionaries of one manifest. Each is null until set.
 */
public class DictionaryCollection {
    /**
     * Products of the manifest, each with a vendor id, an identifier and a name.
     */
    private ProductInfoDictionary mprodInfoDictionary;
    /**
     * Authentication records, one APIAuthenticationInfo per key.
     */
    private AuthenticationInfoDictionary mauthInfoDictionary;
    /**
     * API descriptions, kept as a list of APIInfo entries.
     */
    private APIInfoDictionary maPIInfoDictionary;

    public ProductInfoDictionary getMprodInfoDictionary() {
        return mprodInfoDictionary;
    }

    public void setMprodInfoDictionary(ProductInfoDictionary mprodInfoDictionary) {
        this.mprodInfoDictionary = mprodInfoDictionary;
    }

    public AuthenticationInfoDictionary getMauthInfoDictionary() {
        return mauthInfoDictionary;
    }

    public void setMauthInfoDictionary(AuthenticationInfoDictionary mauthInfoDictionary) {
        this.mauthInfoDictionary = mauthInfoDictionary;
    }

    public APIInfoDictionary getMaPIInfoDictionary() {
        return maPIInfoDictionary;
    }

    public void setMaPIInfoDictionary(APIInfoDictionary maPIInfoDictionary) {
        this.maPIInfoDictionary = maPIInfoDictionary;
    }
}
