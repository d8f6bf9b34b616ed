package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

/**
 * Context preparation for the Java implementation of copymodule.
 */
public class JavaCopyModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	// package private
	JavaCopyModuleContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			ICommonServiceClient commonServiceClient) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	// package private
	Copymodule buildCopymodule() throws IbCoreCopyModuleException {
		return new XusCopymoduleBuilder(commonServiceClient, updateSwCalculationServiceClient)
				.build();
	}

	// package private
	String getMaxFreeSpace() {
		return SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
	}

	// package private
	String getMinFreeSpace() {
		return SISizes.format(CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK);
	}

	/**
	 * Creates an instance of {@link IbError} by using the given copymodule exception to extract the necessary
	 * information.
	 * 
	 * @param e
	 *            the original {@link CopyModuleException}
	 * @return {@link IbError}
	 */
	IbError buildIbError(CopyModuleException e) {
		return IbErrorBuilder
				.withDefinition(e.getId())
				.build();
	}
}
