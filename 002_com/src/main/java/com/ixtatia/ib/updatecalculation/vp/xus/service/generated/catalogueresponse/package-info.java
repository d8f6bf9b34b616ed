/**
 * Puts every element of this package in the given namespace; QUALIFIED makes nested elements carry
 * it too.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/Gigatronik.Daimler.RetailUpdateService.RegioDiBaService.IB.Data", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.catalogueresponse;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
