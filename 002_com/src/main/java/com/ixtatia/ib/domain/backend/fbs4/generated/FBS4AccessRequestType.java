/*
 * JAXB binding for the FBS4Request part, holding one Request, which also acts as an
 * IfXmlRequestDocument. getAsXml wraps this object in a new FBS4AccessType, adds a header from
 * Helper, marshals it with the shared FBS4 context and prepends the XML declaration. The result is
 * a complete FBS4Access document.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import com.ixtatia.ib.domain.backend.dbl.util.Helper;
import com.ixtatia.ib.domain.backend.dbl.util.IfXmlRequestDocument;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.StringWriter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4AccessRequestType", propOrder = {
    "request"
})
public class FBS4AccessRequestType implements IfXmlRequestDocument {

    @XmlElement(name = "Request", required = true)
    protected FBS4RequestType request;

    public FBS4RequestType getRequest() {
        return request;
    }

    public void setRequest(FBS4RequestType value) {
        this.request = value;
    }

	@Override
	public String getAsXml() {
        ObjectFactory objFactory = new ObjectFactory();
        FBS4AccessType accessType = objFactory.createFBS4AccessType();
        accessType.setHeader(Helper.getHeader());
        // Only the header and this request part are set, so the marshalled document has no
        // response part.
        accessType.setFBS4Request(this);
        try {
        	Marshaller marshaller = Helper.getMarshallerFbs4(Helper.getJAXBContextFbs4());
        	StringWriter sw = new StringWriter();
        	marshaller.marshal(accessType, sw);
			String retVal = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + sw.toString();
			return retVal;
		} catch (JAXBException e) {
			e.printStackTrace();
			return null;
		}        
	}

}
