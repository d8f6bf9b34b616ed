/*
 * Chooses and constructs the coding writer for one ECU. build() creates a preparator context from
 * the ECU and both service clients, then asks the SCN service client for that ECU's coding mode.
 * It returns a standard writer, or a secure var-coding writer whose context also carries an SGDE
 * data builder bound to the same preparator context.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Builds an {@link IScnCodingWriter} which have been
 * initialized with the current {@link ScnCodingVcdPreparatorContext} depending
 * on {@link WriteCsCodingMode} of actual {@link IEcuBl}.
 */
final class ScnCodingWriterBuilder {

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final IEcuBl ecu;

	public ScnCodingWriterBuilder(ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient, IEcuBl ecu) {
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.ecu = ecu;
	}

	IScnCodingWriter build() throws ControlFlowException {
		// The same context instance goes to the writer and, in secure mode, to the SGDE data
		// builder, so both work from one object.
		ScnCodingVcdPreparatorContext writeCsEcuContext = new ScnCodingVcdPreparatorContext(ecu, commonServiceClient, scnServiceClient);
		WriteCsCodingMode csMode = getCodingMode(ecu);
		switch (csMode) {
		case Standard:
			return new ScnStandardCodingWriter(writeCsEcuContext);
		case SecureVarcoding:
			ScnSecureVarCodingWriterContext context = new ScnSecureVarCodingWriterContext(writeCsEcuContext, new ScnSecureSgdeSpecificCodingDataBuilder(writeCsEcuContext), commonServiceClient);
			return new ScnSecureVarCodingWriter(context);
		default:
			throw new IllegalStateException("Applikation Error unknown Coding Mode");
		}
	}

	private WriteCsCodingMode getCodingMode(IEcuBl ecu) throws ControlFlowException {
		return scnServiceClient.getScnEcuServiceClientFor(ecu).getCodingMode();
	}

}
