/*
 * Common contract for FINLOG sections: a section key, plus string values set and read by any key
 * name.
 */
package com.ixtatia.ib.infrastructure.finlog.model;

/**
 * Finlog section interface
 *
 */
public interface IFinLogSection {
    String getSectionKey();

    public void setByGenericKey(String key, String value);

    public String getByGenericKey(String key);

}
