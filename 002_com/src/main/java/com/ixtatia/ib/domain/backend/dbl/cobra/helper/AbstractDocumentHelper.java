/*
 * Static helpers that finish a CobraDocument for output. One adds the schema-location attribute
 * and the xsi namespace declaration to the root Cobra element, and the other sets the version and
 * encoding of the XML declaration.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.helper;

import com.dcx.cobra.common.xmap.protocol.v10.CobraDocument;

import org.apache.xmlbeans.XmlCursor;

public final class AbstractDocumentHelper {

  private static final String XML_VERSION = "1.0";
  private static final String XML_SCHEMA_NAME_1_0 = "cobra_v10.xsd";
  private static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
  private static final String XML_CHARACTER_ENCODING = "UTF-8";

  private AbstractDocumentHelper() {
  }

  public static void addNamespaceAndSchema(CobraDocument cobraObj) {
    XmlCursor curs = cobraObj.getCobra().newCursor();
    // Stepping one token past the element start puts the cursor where inserted items become
    // attributes of that element.
    curs.toNextToken();
    curs.insertAttributeWithValue("noNamespaceSchemaLocation", NAMESPACE, XML_SCHEMA_NAME_1_0);
    curs.dispose();

    curs = cobraObj.getCobra().newCursor();
    curs.toNextToken();
    curs.insertNamespace("xsi", NAMESPACE);
    curs.dispose();
  }


  public static void addPrologue(CobraDocument cobraObj) {
    cobraObj.documentProperties().setVersion(XML_VERSION);
    cobraObj.documentProperties().setEncoding(XML_CHARACTER_ENCODING);
  }

}
