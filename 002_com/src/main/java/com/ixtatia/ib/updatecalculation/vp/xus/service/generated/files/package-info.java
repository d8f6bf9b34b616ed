/**
 * The files package uses the same namespace and qualification as the catalogue response package.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/Gigatronik.Daimler.RetailUpdateService.RegioDiBaService.IB.Data", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.files;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
