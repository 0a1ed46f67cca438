package com.selnenia.dario.model;

import java.util.List;

/**
 * Plain holder for the API descriptions of one catalog.
 */
public class APIInfoDictionary {
    private List<APIInfo> apiInfo;

    public List<APIInfo> getApiInfo() {
        return apiInfo;
    }

    public void setApiInfo(List<APIInfo> apiInfo) {
        this.apiInfo = apiInfo;
    }
}
