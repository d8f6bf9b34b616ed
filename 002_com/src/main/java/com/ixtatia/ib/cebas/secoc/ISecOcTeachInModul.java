/*
 * Declares one run step yielding a SecOcDataResultModel or throwing SecOcIbTeachInException.
 */
package com.ixtatia.ib.cebas.secoc;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ISecOcTeachInModul {

    SecOcDataResultModel run()  throws SecOcIbTeachInException, ControlFlowException;

}
