/*
 * Exchanges a usecase through files: save writes its request to a target file, and load returns a
 * response read from a source file.
 */
package com.ixtatia.ib.infrastructure.ascc.executor;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.io.File;

public interface FallbackExecutor<IbResponse extends Response> {
    void save(File target) throws BackendException;
    IbResponse load(File source) throws BackendException;
}
