package com.selnenia.dario.model;

/**
 * Plain holder for one catalog identifier, kept as text.
 */
public class DARIOGUID {
    private String id;

    public DARIOGUID() {
    }

    /**
     * Copies the id of the given identifier.
     */
    public DARIOGUID(DARIOGUID other) {
        this.id = other.id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
