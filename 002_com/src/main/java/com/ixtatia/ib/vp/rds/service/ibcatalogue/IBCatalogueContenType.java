package com.ixtatia.ib.vp.rds.service.ibcatalogue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IBCatalogueContenType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IBCatalogueContenType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IBCatalogueEntry" type="{}IBCatalogueEntryType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueContenType", propOrder = { "ibCatalogueEntry" })
public class IBCatalogueContenType {

  // Maps to repeated IBCatalogueEntry elements, zero or more, written in list order. The field
  // stays null until the getter first runs.
  @XmlElement(name = "IBCatalogueEntry")
  private List<IBCatalogueEntryType> ibCatalogueEntry;

  /**
   * Gets the value of the ibCatalogueEntry property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the ibCatalogueEntry property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getIBCatalogueEntry().add(newItem);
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
    // Lazy creation means the getter never returns null; an empty catalogue and a freshly built
    // object both give an empty list.
    if (ibCatalogueEntry == null) {
      ibCatalogueEntry = new ArrayList<IBCatalogueEntryType>();
    }
    // The same instance is returned on every call once it exists.
    return this.ibCatalogueEntry;
  }

}
