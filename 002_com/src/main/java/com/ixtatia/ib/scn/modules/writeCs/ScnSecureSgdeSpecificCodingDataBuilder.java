/*
 * Turns the variant-coding models chosen for an ECU into an SGDE byte payload. buildFor() builds a
 * coding data container model from the ECU context and the current user's id, serializes it with
 * SGDEBuilder, logs it as XML and returns the bytes.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataContainerModel;
import com.ixtatia.ib.scn.util.sgde.SGDEBuilder;
import com.ixtatia.ib.scn.util.sgde.SGDEBuilderException;
import com.ixtatia.ib.scn.util.sgde.SGDECodingDataContainerModelBuilder;
import com.ixtatia.ib.scn.util.sgde.SGDEXMLHelper;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Creates the SGDE specific binary coding data representation for a list of
 * {@link AsamVarcodeDomainModel}s.
 */
class ScnSecureSgdeSpecificCodingDataBuilder {

	private final ScnCodingVcdPreparatorContext ecuContext;

	ScnSecureSgdeSpecificCodingDataBuilder(ScnCodingVcdPreparatorContext ecuContext) {
		this.ecuContext = ecuContext;
	}

	byte[] buildFor(List<AsamVarcodeDomainModel> vcdsToCode) throws ControlFlowException, SGDEBuilderException, EcuBlServiceException {
		CodingDataContainerModel codingDataModel = new SGDECodingDataContainerModelBuilder(ecuContext, getUserId()).build(vcdsToCode);
		byte[] byteArrayFromSgde = new SGDEBuilder().withData(codingDataModel).build();
		SGDEXMLHelper.logXML(byteArrayFromSgde);
		return byteArrayFromSgde;
	}

	private String getUserId() {
		return getUserData().getUserId();
	}

	/**
	 * A new convenience object is created on every call, and the user data is looked up through
	 * the access held by the ECU context, so each buildFor() call reads the user id again.
	 */
	private UserData getUserData() {
		return new UserInformationServiceConvenience().getUserData(ecuContext.getUserInformationServiceAccess());
	}

}
