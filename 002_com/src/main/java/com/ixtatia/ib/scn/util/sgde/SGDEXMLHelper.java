/*
 * Static helpers around the SGDE document. transformToByteArray stamps the schema version onto the
 * bean and marshals it with a marshaller created per call from the shared JAXB context.
 * transformToHexByteArray turns hex text into bytes, and logXML prints a marshalled document.
 */
package com.ixtatia.ib.scn.util.sgde;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE;
import com.ixtatia.ib.scn.util.CodingUtil;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Static helpers that turn the SGDE bean into XML bytes and hex text into bytes.
 */
public final class SGDEXMLHelper {

    private static final IBProtocol logger = IBProtocol.getLogger(SGDEXMLHelper.class);

    private SGDEXMLHelper() {
        // Util hide constructor
    }

    /**
     * Marshals the bean as UTF-8 XML. The document carries the schema version as its Version
     * attribute and names the schema location in the schema instance namespace
     * (xsi:noNamespaceSchemaLocation).
     */
    static byte[] transformToByteArray(SGDE sgdeBean, SchemaData schemaData) throws JAXBException, IOException {
        // Changes the caller's bean, so the version stays set even if marshalling then fails.
        sgdeBean.setVersion(schemaData.getVersion());
        // A new marshaller is created per call; JAXB marshallers are not thread-safe, so
        // concurrent calls do not share one.
        Marshaller marshaller = JAXBContextHelper.getJAXBContextOverFactory(SGDE.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.UTF_8.name());
        // Indented output, which also keeps the text from logXML readable.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.setProperty(Marshaller.JAXB_NO_NAMESPACE_SCHEMA_LOCATION, schemaData.getLocation());
        // Closing a ByteArrayOutputStream has no effect, so the bytes can still be taken out at
        // the end of the block.
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            marshaller.marshal(sgdeBean, out);
            return out.toByteArray();
        }
    }

    /**
     * Two hex digits per byte, e.g. "2E" gives 0x2E. Byte data (signature, coding string) must
     * have an even number of digits, else an IllegalStateException is thrown; identifiers (SID,
     * DID) with an odd number get a leading '0', e.g. "1A0" gives 0x01 0xA0.
     */
    static byte[] transformToHexByteArray(String hexText, boolean evenLengthRequired) {
        if (evenLengthRequired) {
            return CodingUtil.convertStringToBytes(hexText);
        }
        // The byte count is rounded up: 3 digits give (3 + 1) / 2 = 2 bytes, and 4 digits also
        // give 2.
        return CodingUtil.convertStringToBytes(hexText, (hexText.length() + 1) / 2, (byte) 0);
    }

    /**
     * Logs the SGDE document as UTF-8 text at info level.
     */
    public static void logXML(byte[] sgdeXml) {
        logger.info(new String(sgdeXml, StandardCharsets.UTF_8));
    }
}
