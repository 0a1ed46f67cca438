package com.selnenia.dario.model;

/**
 * Plain holder for one named parameter. Every value is kept as text, including index and
 * mandatory, so callers must do any numeric or boolean conversion themselves.
 */
public class Parameters {
    private String name;
    private String value;
    private String index;
    private String mandatory;
    private String defaultvalue;
    /**
     * oldname and oldindex are stored alongside name and index. Nothing here ties the two pairs
     * together.
     */
    private String oldname;
    private String oldindex;
    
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
     * @return the value
     */
    public String getValue() {
        return value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * @return the index
     */
    public String getIndex() {
        return index;
    }
    /**
     * @param index the index to set
     */
    public void setIndex(String index) {
        // Not parsed or range-checked, so a non-numeric value is stored as is.
        this.index = index;
    }
    /**
     * @return the mandatory
     */
    public String getMandatory() {
        return mandatory;
    }
    /**
     * @param mandatory the mandatory to set
     */
    public void setMandatory(String mandatory) {
        // Any text is accepted. Nothing here limits it to true or false.
        this.mandatory = mandatory;
    }
    /**
     * @return the defaultvalue
     */
    public String getDefaultvalue() {
        return defaultvalue;
    }
    /**
     * @param defaultvalue the defaultvalue to set
     */
    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }
    /**
     * @return the oldname
     */
    public String getOldname() {
        return oldname;
    }
    /**
     * @param oldname the oldname to set
     */
    public void setOldname(String oldname) {
        this.oldname = oldname;
    }
    /**
     * @return the oldindex
     */
    public String getOldindex() {
        return oldindex;
    }
    /**
     * @param oldindex the oldindex to set
     */
    public void setOldindex(String oldindex) {
        this.oldindex = oldindex;
    }
    
    

}
