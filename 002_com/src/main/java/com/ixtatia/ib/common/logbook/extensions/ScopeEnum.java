/*
 * Maps three scopes to lowercase text values. fromValue looks one up by exact, case-sensitive
 * match and returns null for null or unknown text.
 */
package com.ixtatia.ib.common.logbook.extensions;

public enum ScopeEnum {

    
    INITIALSTARTUP("initialstartup"), 
    INDIA("india"),  
    ASCC("ascc");
   
    private final String value;

    private ScopeEnum(String v) {
       value = v;
    }

    public String getValue() {
        return value;
    }

    static ScopeEnum fromValue(String v) {
        if(v!=null){
        for (ScopeEnum c: ScopeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        }
        return null;
    }
}
