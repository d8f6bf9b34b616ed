package com.ixtatia.ib.updatecalculation.vp.util.copy;

/**
 * Thrown in case of undefined XUS use case.
 * 
 * 
 */
@SuppressWarnings("serial")
public class UndefinedXusUseCaseException extends Exception {
}
