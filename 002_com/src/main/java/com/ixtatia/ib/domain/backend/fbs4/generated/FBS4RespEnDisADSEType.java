package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespEnDisADSEType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespEnDisADSEType">
 * &lt;sequence>
 * &lt;element name="EnDisADSE"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespEnDisADSEType",propOrder = {
          "enDisADSE"})
public class FBS4RespEnDisADSEType {
  
   // Required but not nillable, unlike the sibling EnDisKids and EnDisMws types. A null value is
   // left out of the output entirely instead of written as xsi:nil.
   @XmlElement(name = "EnDisADSE", required = true)
  protected String enDisADSE;

  public String getEnDisADSE() {
     return enDisADSE;
  }
  
  public void setEnDisADSE(String value) {
    this.enDisADSE = value;
  }
}
