/*
 * Request folder variant identified by its nucleus, which replaces the request tag with its own
 * fixed tag.
 */
package com.ixtatia.ib.india.asc.dbl;

public class DBLRedocDataTypeFolder extends DBLRequestFolder {

        @Override
        public String getXmlTag() {
        return "DBL-REDOC-DATA-TYPE-FOLDER";
        }

        @Override
        public String getIdentifier() {
                return getNucleus().getIdentifier();
        }

}
