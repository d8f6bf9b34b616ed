/*
 * Builds one offline SCN use case around a fixed request for a single ECU and checks its save
 * method inside a temporary folder. A writable target path must end up as a file, while a target
 * that already exists as a directory must make save throw IbBackendException. Each test builds a
 * fresh use case, so the tests share no state.
 */
package com.ixtatia.ib.scn.request;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactoryImpl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The offline SCN request: saving it writes the request file through the backend, and a backend
 * failure while writing reaches the caller.
 */
class GetScnOfflineUsecaseTest {

	/**
	 * The same FIN is passed twice to createGetMScnRequestData and also forms part of the target
	 * file name.
	 */
	private static final String FIN = "WDD2130041A000001";

	private static GetScnOfflineUsecase usecase() {
		BackendRequestDataFactoryImpl factory = new BackendRequestDataFactoryImpl();
		return new GetScnOfflineUsecase(new GetScnRequestWrapper(factory.createGetMScnRequestData(FIN,
				factory.createGetMScnRequestEcuData("EZS213", "2139000000", List.of(), null, List.of(), List.of("2139020000")),
				BackendInvocationType.EMPTY, FIN, "2020-01-01", false, false, new SACodeleiste(List.of()), "PKW", "213", "213.004")));
	}

	@Test
	void saveWritesTheRequestFile(@TempDir Path folder) throws Exception {
		// The temporary folder starts out empty, so the isFile check can only pass if save created
		// this file.
		File target = folder.resolve("SCN_" + FIN + "_Request").toFile();

		usecase().save(target);

		assertTrue(target.isFile());
	}

	@Test
	void aRequestFileTheBackendCannotWriteFailsTheSave(@TempDir Path folder) {
		// a folder stands where the request file should go
		File target = folder.toFile();

		// assertThrows also accepts subtypes of IbBackendException, but any other exception type
		// fails the test.
		assertThrows(IbBackendException.class, () -> usecase().save(target));
	}
}
