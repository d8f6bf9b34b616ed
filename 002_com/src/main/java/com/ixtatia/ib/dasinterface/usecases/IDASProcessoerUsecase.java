/*
 * Gives a use case a description string used in DAS error responses.
 */
package com.ixtatia.ib.dasinterface.usecases;

public interface IDASProcessoerUsecase {
    String getDescription();
}
