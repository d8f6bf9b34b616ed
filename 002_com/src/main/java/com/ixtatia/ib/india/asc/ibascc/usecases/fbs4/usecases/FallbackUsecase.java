/*
 * Contract for a use case whose input can be saved to and loaded from a file, listed as named
 * parameters, summarised by a checksum and turned into typed backend request data. Loading may
 * also fail for missing configuration.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.io.File;
import java.util.Map;

public interface FallbackUsecase<T extends BackendRequestData> extends UsecaseModel {
   String getChecksum();

   Map<String, String> getInputParametersWithNames(ITextBlockMapper textBlockMapper);

   void save(File file) throws IbBackendException;
   void load(File file) throws IbBackendException, MissingConfigurationDataException;

   String getDefaultSaveFilename();
   String getExpectedLoadFilename();

   T createRequestDataIncludingMetadata();
}
