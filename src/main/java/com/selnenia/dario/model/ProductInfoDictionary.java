package com.selnenia.dario.model;

import java.util.List;

/**
 * Plain holder for the products of one catalog.
 */
public class ProductInfoDictionary {
    private List<ProductInfo> list_ProductInfo;

    public List<ProductInfo> getList_ProductInfo() {
        return list_ProductInfo;
    }

    public void setList_ProductInfo(List<ProductInfo> list_ProductInfo) {
        this.list_ProductInfo = list_ProductInfo;
    }
}
