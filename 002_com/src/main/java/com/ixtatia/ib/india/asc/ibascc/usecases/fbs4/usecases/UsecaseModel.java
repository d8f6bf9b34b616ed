/*
 * Base contract exposing the backend Usecase definition a model represents.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public interface UsecaseModel {
   Usecase getUsecase();
}
