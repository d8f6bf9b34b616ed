/**
 * Binds every class in this package to one XML namespace, and QUALIFIED makes their local elements
 * carry that namespace too.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/Gigatronik.Daimler.RetailUpdateService.RegioDiBaService.IB.Data", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
