/*
 * Base for Cobra XML documents that wraps an XmlBeans CobraDocument, which a subclass sets through
 * setCobraDocument. It serialises the document with one static set of save options and reads
 * header fields straight from the wrapped Cobra element. It also converts between the project's
 * SimpleData and ComplexData objects and the generated DataType and ComplexDataType nodes,
 * recursing through nested complex data in both directions. Every accessor dereferences the
 * wrapped document, so setCobraDocument has to run first.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.dcx.cobra.common.xmap.protocol.v10.CobraDocument;
import com.dcx.cobra.common.xmap.protocol.v10.ComplexDataType;
import com.dcx.cobra.common.xmap.protocol.v10.DataType;
import com.dcx.cobra.common.xmap.protocol.v10.TypeParamAttribType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public abstract class AbstractCobraDocument {

  private static final IBProtocol logger = IBProtocol.getLogger(AbstractCobraDocument.class);

  private CobraDocument cobraDocument;
  /**
   * One options object is shared by all instances and by every caller of getXmlOptions, so changes
   * made through the getter affect every later save.
   */
  private static final XmlOptions XMLOPTIONS = new XmlOptions();

  private static final int PRINT_IDENT = 4;
  private static final int PRINT_OFFSET = 0;

  static {
    // These options give pretty printing with a four-space indent and no offset, with namespaces
    // written first. setSaveOuter makes the save include the outer element itself, and line
    // numbers are recorded when loading with these options.
    XMLOPTIONS.setSaveNamespacesFirst();
    XMLOPTIONS.setSavePrettyPrintIndent(PRINT_IDENT);
    XMLOPTIONS.setSavePrettyPrintOffset(PRINT_OFFSET);
    XMLOPTIONS.setSavePrettyPrint();
    XMLOPTIONS.setLoadLineNumbers();
    XMLOPTIONS.setSaveOuter();
  }


  /**
   * The document is serialised with the shared options and decoded as UTF-8, the encoding the
   * save writes.
   */
  public String getAsXml() {
    String result = null;
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      cobraDocument.save(os, getXmlOptions());
      os.flush();
      result = os.toString(StandardCharsets.UTF_8.name());
    } catch (IOException e) {

      final String message = AbstractCobraDocument.class.getName() + ".getAsXml"
          + " XML_DOCUMENT_SAVE_ERROR " + e.getMessage();
      logger.error(message);
      // An IO failure is logged and the returned string becomes a message carrying its reason, so
      // this method does not throw for IO errors.
      result =
          "The XML document cannot be saved to a textual representation, reason: " + e.getMessage();
    }
    return result;
  }


  /**
   * Returns the wrapped document itself, so changes made to it show up in later getAsXml output.
   */
  public XmlObject getAsObj() {
    return cobraDocument;
  }

  public abstract boolean isValid();

  public String getHeaderVersion() {
    return cobraDocument.getCobra().getHeader().getVersion();
  }

  public boolean getHeaderTestMode() {
    return cobraDocument.getCobra().getHeader().getTestMode();
  }

  public boolean isSetHeaderTestMode() {
    return cobraDocument.getCobra().getHeader().isSetTestMode();
  }

  public String getHeaderBusinessCase() {
    return cobraDocument.getCobra().getHeader().getBusinesscase();
  }

  public final void setHeaderBusinessCase(final String businessCase) {
    cobraDocument.getCobra().getHeader().setBusinesscase(businessCase);
  }

  public String getHeaderSourceSystem() {
    return cobraDocument.getCobra().getHeader().getSourceSystem();
  }

  public Calendar getHeaderTimestamp() {
    return cobraDocument.getCobra().getHeader().getTimestamp();
  }

  public String getHeaderSourceApplication() {
    return cobraDocument.getCobra().getHeader().getSourceApplication();
  }

  public boolean getHeaderOnlineFlag() {
    return cobraDocument.getCobra().getHeader().getOnlineFlag();
  }

  public String getHeaderAuthenticationUser() {
    // Authentication is an optional header element; each of the three authentication getters
    // returns null when it is absent instead of reading through it.
    if (cobraDocument.getCobra().getHeader().isSetAuthentication()) {
      return cobraDocument.getCobra().getHeader().getAuthentication().getUser();
    } else {
      return null;
    }
  }

  public String getHeaderAuthenticationPw() {
    if (cobraDocument.getCobra().getHeader().isSetAuthentication()) {
      return cobraDocument.getCobra().getHeader().getAuthentication().getPw();
    } else {
      return null;
    }
  }

  public String getHeaderAuthenticationDomain() {
    if (cobraDocument.getCobra().getHeader().isSetAuthentication()) {
      return cobraDocument.getCobra().getHeader().getAuthentication().getDomain();
    } else {
      return null;
    }
  }

  public static XmlOptions getXmlOptions() {
    return XMLOPTIONS;
  }

  protected CobraDocument getCobraDocument() {
    return cobraDocument;
  }

  protected void setCobraDocument(CobraDocument cobraObj) {
    this.cobraDocument = cobraObj;
  }

  protected DataType addDataToDataType(DataType dataType, SimpleData data) {
    // Type, id and value are copied onto the node; a null value is written as an empty string, so
    // reading it back yields an empty string rather than null.
    dataType.setType(TypeParamAttribType.Enum.forString(data.getType()));
    dataType.setId(data.getId());

    String value = data.getValue() == null ? "" : data.getValue().toString();

    dataType.setStringValue(value);
    return dataType;
  }

  protected ComplexDataType addComplexDataToComplexDataType(ComplexDataType complexDataType,
      ComplexData complexData) {

    // Simple children are appended before nested complex children, and each nested child is filled
    // by a recursive call. For example, a ComplexData with two SimpleData and one nested
    // ComplexData adds two data nodes and one complex node, then recurses once.
    complexDataType.setType(TypeParamAttribType.Enum.forString(complexData.getType()));
    complexDataType.setId(complexData.getId());

    List<SimpleData> subDatas = complexData.getSimpleData();
    for (SimpleData actData : subDatas) {
      DataType dataTypeSub = complexDataType.addNewData();
      addDataToDataType(dataTypeSub, actData);
    }

    List<ComplexData> subComplexDatas = complexData.getComplexData();
    for (ComplexData actComplexData : subComplexDatas) {
      ComplexDataType complexDataTypeSub = complexDataType.addNewComplexData();
      addComplexDataToComplexDataType(complexDataTypeSub, actComplexData);
    }

    return complexDataType;
  }

  protected List<SimpleData> getDataFromDataTypeArray(DataType[] dataTypes) {
    List<SimpleData> dataObjects = new ArrayList<>();
    for (int i = 0; i < dataTypes.length; i++) {
      DataType dataType = dataTypes[i];
      // The type enum is turned back into its string form, the inverse of the forString lookup
      // used when writing.
      SimpleData dataObject =
          new SimpleData(dataType.getId(), dataType.getType().toString(), dataType.getStringValue());
      dataObjects.add(dataObject);
    }
    return dataObjects;
  }

  protected List<ComplexData> getComplexDataFromComplexDataTypeArray(
      ComplexDataType[] complexDataTypes) {
    List<ComplexData> retVal = new ArrayList<>();

    for (int i = 0; i < complexDataTypes.length; i++) {
      ComplexDataType complexDataType = complexDataTypes[i];

      // Each node's simple data is converted first and its nested complex nodes recursively, so
      // the result mirrors the XML tree; an empty array gives an empty list.
      List<SimpleData> dataObjectsSub = getDataFromDataTypeArray(complexDataType.getDataArray());
      List<ComplexData> complexDataObjectsSub =
          getComplexDataFromComplexDataTypeArray(complexDataType.getComplexDataArray());

      ComplexData complexDataObject =
          new ComplexData(complexDataType.getId(), complexDataType.getType().toString(),
              dataObjectsSub, complexDataObjectsSub);

      retVal.add(complexDataObject);
    }
    return retVal;
  }
}
