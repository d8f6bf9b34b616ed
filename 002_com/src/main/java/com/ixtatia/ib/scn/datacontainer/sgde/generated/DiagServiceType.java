package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DiagServiceType complex type: the diagnostic service that reads a value of
 * the ECU information (VeDOC, VIN, serial number), with its parameters. The SGDE builder writes
 * no ECU information, so the type carries no content of its own here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiagServiceType")
public class DiagServiceType
{

    /**
     * <p>Java class for the anonymous Params type: the list of service parameters.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Params
    {

        /**
         * <p>Java class for the anonymous Param type: one service parameter.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Param
        {
        }
    }
}
