package com.selnenia.dario.model;

import java.util.List;

/**
 * Plain holder for the API authentication records of one catalog.
 */
public class AuthenticationInfoDictionary {
    private List<APIAuthenticationInfo> apiKeyInfo;

    public List<APIAuthenticationInfo> getApiKeyInfo() {
        return apiKeyInfo;
    }

    public void setApiKeyInfo(List<APIAuthenticationInfo> apiKeyInfo) {
        this.apiKeyInfo = apiKeyInfo;
    }
}
