/*
 * Used as the cause when buildCopymodule meets a use case other than XUS or RDS_OVER_XUS.
 */
package com.ixtatia.ib.vp.util.copy;

public class UndefinedXusUseCaseException extends Exception {
}
