package com.selnenia.dario.model;

/**
 * Plain holder for one authentication entry (type, key and value). Fields are null until set.
 */
public class AuthenticationInfo {
    private String type;
    private String key;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AuthenticationInfo [type=" + type + ", key=" + key + ", value=" + value + "]";
    }
}
