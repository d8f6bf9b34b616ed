package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.ibcatalogue;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for IBCatalogueContenType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="IBCatalogueContenType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="IBCatalogueEntry" type="{}IBCatalogueEntryType" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueContenType", propOrder = {
    "ibCatalogueEntry"
})
public class IBCatalogueContenType {

    // Holds one entry per IBCatalogueEntry element, in document order. It is null until
    // unmarshalling adds one or the getter runs. The schema asks for at least one entry, but
    // nothing here enforces that, so empty content gives an empty list.
    @XmlElement(name = "IBCatalogueEntry")
    protected List<IBCatalogueEntryType> ibCatalogueEntry;

    /**
     * Gets the value of the ibCatalogueEntry property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ibCatalogueEntry property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIBCatalogueEntry().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IBCatalogueEntryType }
     * 
     * 
     */
    public List<IBCatalogueEntryType> getIBCatalogueEntry() {
        // Created on first access, so this getter never returns null. The returned list is live:
        // changes to it change what is marshalled.
        if (ibCatalogueEntry == null) {
            ibCatalogueEntry = new ArrayList<>();
        }
        return this.ibCatalogueEntry;
    }

}
