/*
 * Writes XML copies of a DAS request and its response when the specific request is a
 * CommonDasRequest that names target files. Both public methods take the file name from that
 * request object. createXmlFile marshals the given object with JAXB only after canCreateFile
 * confirms the path can be written. Failures are logged and never thrown back into request
 * processing.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.File;
import java.io.IOException;

/**
 * Utility class used by {@link DasProcessorServiceHandler}.
 *
 */
public final class DasProcessorServiceHandlerUtil {

  private static final IBProtocol logger = IBProtocol.getLogger(DasProcessorServiceHandlerUtil.class);

  private DasProcessorServiceHandlerUtil() {

  }

  /**
   * The method is used to create a request file. This is an XML file of the
   * request.
   * <p>
   * If the request is a {@link CommonDasRequest} then operates the method. Else
   * nothing happens.
   * </p>
   * 
   * @param specificRequestObject The request Object that provides the file name.
   * @param dasRequest            The Das request to store in a file.
   */
  public static void createRequestFile(Object specificRequestObject, DasRequest dasRequest) {
    // Any other type, including null, writes nothing. The file holds the whole DasRequest, while
    // the specific object only supplies the name.
    if (specificRequestObject instanceof CommonDasRequest) {
      String requestFileName = ((CommonDasRequest) specificRequestObject).getCreateRequestFile();
      createXmlFile(requestFileName, dasRequest);
    }
  }

  /**
   * The method is used to create a response file. This is an XML file of the
   * repsonse.
   * <p>
   * If the request is a {@link CommonDasRequest} then operates the method. Else
   * nothing happens.
   * </p>
   * 
   * @param specificRequestObject The request Object used as file name
   * @param dasResponse           The DasResponse to store in a file.
   */
  public static void createResponseFile(Object specificRequestObject, DasResponse dasResponse) {
    if (specificRequestObject instanceof CommonDasRequest) {
      // The name comes from the request object, not the response, so the request alone decides
      // whether a response file is written.
      String responseFileName = ((CommonDasRequest) specificRequestObject).getCreateResponseFile();
      createXmlFile(responseFileName, dasResponse);
    }
  }

  /**
   * Creates an XML file for the given object.
   * 
   * @param xmlFileName - the xml file name
   * @param xmlObject   - the Object to store in a file
   */
  private static void createXmlFile(String xmlFileName, Object xmlObject) {
    // A null, empty or unwritable name returns quietly without marshalling.
    if (!canCreateFile(xmlFileName)) {
      return;
    }
    try {
      JAXBContext jc = JAXBContextHelper.getJAXBContextOverFactory(xmlObject.getClass());
      Marshaller marshaller = jc.createMarshaller();
      // With fragment mode off the marshaller writes the XML declaration, and formatted output
      // indents the elements.
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      File outputFile = new File(xmlFileName);
      // Any existing file at this path is overwritten.
      marshaller.marshal(xmlObject, outputFile);
    } catch (JAXBException e) {
      // Only JAXB errors are caught here; they are logged, and the caller carries on after a
      // failed write.
      logger.error(e.getMessage(), e);
    }
  }

  /**
   * Checks if a file can be created with the given filename.
   * 
   * @param fileName filename of the file which should be created
   * @return true if this file can be created otherwise false
   */
  private static boolean canCreateFile(final String fileName) {
    boolean success = false;
    if (fileName != null && !fileName.isEmpty()) {
      // An existing file only needs to be writable, while a missing one is probed by creating and
      // then deleting an empty file.
      File file = new File(fileName);
      if (file.exists()) {
        success = file.canWrite();
      } else {
        try {
          if (file.createNewFile()) {
            // A failed delete still counts as success, and the empty file left behind is
            // overwritten by the later marshal.
            if (!file.delete()) {
              logger.error("Not able to delete file [" + fileName + "]");
            }
            success = true;
          } else {
            logger.error("Not able to create file [" + fileName + "]");
            success = false;
          }
        } catch (IOException e) {
          logger.error("Not able to create file [" + fileName + "]" + ", cause of: " + e.getLocalizedMessage(), e);
          success = false;
        }
      }
    } else {
      success = false;
    }
    return success;
  }

}
