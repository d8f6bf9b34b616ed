/*
 * Teach-in exception thrown when certificate network addition ends without OK status.
 */
package com.ixtatia.ib.cebas.secoc;

class SecOcIbCsrCreatedException extends SecOcIbTeachInException {
    SecOcIbCsrCreatedException(String messsage) {
        super(messsage);
    }
}
