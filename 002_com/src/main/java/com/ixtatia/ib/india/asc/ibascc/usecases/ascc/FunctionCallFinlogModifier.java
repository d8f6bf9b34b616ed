/*
 * Fills blank fields in a finlog's header and logging-info sections from AsccMetadata values or
 * fixed defaults, and returns the same object it changed in place. Each setter writes only when
 * the current value is null or whitespace, so values already present in the finlog are kept. Each
 * setter logs the failures it catches as a warning, letting makeValid go on with the next field.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogLoggingInfoSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;

/**
 * Makes a finlog valid for function call.
 *
 */
class FunctionCallFinlogModifier {

	private final static IBProtocol logger = IBProtocol.getLogger(FunctionCallFinlogModifier.class);

	/**
	 * Read each time a field is blank, so the metadata lookups only run for fields that need a
	 * value.
	 */
	private final AsccMetadata asccMetadata;

	public FunctionCallFinlogModifier(final AsccMetadata asccMetadata) {
		this.asccMetadata = asccMetadata;
	}

	/**
	 * Modifies values in the provided finlog if needed.
	 * 
	 * @param finLogData
	 *            finlog to modify
	 */
	public IFinLogData makeValid(final IFinLogData finLogData) {
		// Header fields are set before the logging-info fields; a failure a setter catches does
		// not block the setters after it.
		final IFinlogHeaderSection header = finLogData.getHeaderSection();
		setLoglevel(header);
		setVin(header);
		setSeries(header);
		setSymptomBasedTrue(header);
		setSourceSystemXD(header);
		setCategory(header);

		final IFinLogLoggingInfoSection loggingSection = finLogData.getLoggingInfoSection();
		setBusinessPath(loggingSection);
		setBusinessType(loggingSection);
		return finLogData;
	}

	private void setBusinessType(final IFinLogLoggingInfoSection loggingSection) {
		try {
			if(StringUtils.isNullOrWhitespace(loggingSection.getBusinessType())) {
				loggingSection.setBusinessType("FunctionCaller");
			}
		} catch (final RuntimeException e) {
			logger.warn("Could not set BusinessType in finlog header.", e);
		}
	}

	private void setBusinessPath(final IFinLogLoggingInfoSection loggingSection) {
		try {
			if(StringUtils.isNullOrWhitespace(loggingSection.getBusinessPath())) {
				// A blank business path is set to the ASCC URL.
				loggingSection.setBusinessPath(asccMetadata.getUrl());
			}
		} catch (final RuntimeException e) {
			logger.warn("Could not set BusinessPath in finlog header.", e);
		}
	}

	private void setCategory(final IFinlogHeaderSection headerSection) {
		try {
			if(StringUtils.isNullOrWhitespace(headerSection.getSparte())) {
				// The ASCC category is mapped through ProductGroupProvider for the ASCC brand; an
				// unknown group, an AsccInfoException or a runtime error leaves Sparte as it was
				// and logs a warning.
				final String finLogProductgroupDescription = new ProductGroupProvider(asccMetadata.getCategory()).getFinLogProductGroup(asccMetadata.getBrand());
				headerSection.setSparte(finLogProductgroupDescription);
			} 
		} catch (UnknownProductGroupException | RuntimeException | AsccInfoException e) {
			logger.warn("Could not set Category in finlog header.", e);
		}
	}

	private void setSourceSystemXD(final IFinlogHeaderSection headerSection) {
		try {
			final String sourceSystemValue = headerSection.getSourceSystem();
			// A blank value becomes XD; any other value is kept, and a warning is logged only when
			// it differs from XD ignoring case, so "xd" passes without one.
			if(StringUtils.isNullOrWhitespace(sourceSystemValue)) {
				headerSection.setSourceSystem("XD");
			} else if(!"XD".equalsIgnoreCase(sourceSystemValue)){
				logger.warn(String.format("User set SOURCESYSTEM by himself in finlog. Default value is 'XD', user value is '%s'. This could lead to unexpected data in Aqua logs and the like.", sourceSystemValue));
			}
		} catch (final RuntimeException e) {
			logger.warn("Could not set SourceSystem in finlog header.", e);
		}
	}

	private void setSymptomBasedTrue(final IFinlogHeaderSection headerSection) {
		try {
			final String symptomVpValue = headerSection.getSymptomVp();
			// A blank value is set to TRUE; any non-blank value is kept but always logged as a
			// warning.
			if(StringUtils.isNullOrWhitespace(symptomVpValue)) {
				headerSection.setSymptomVp(Boolean.TRUE);
			} else{
				logger.warn(String.format("User provided SymptomVP by himself in finlog. Default value is 'SymptomVP=YES', user value is 'SymptomVP=%s'. This could lead to undesired finlog responses for 'Istwerte/Funktionalitäten'.", symptomVpValue));
			}
		} catch (final RuntimeException e) {
			logger.warn("Could not set SymptomBased in finlog header.", e);
		}
	}

	private void setSeries(final IFinlogHeaderSection headerSection) {
		// Only AsccInfoException is caught, and getBaureihe runs outside the try, so a
		// RuntimeException here leaves makeValid and skips the setters after it.
		if(StringUtils.isNullOrWhitespace(headerSection.getBaureihe())) {
			try {
				headerSection.setBaureihe(asccMetadata.getSeries());
			} catch (final AsccInfoException e) {
				logger.warn("Could not set Series in finlog header.", e);
			}
		}
	}

	private void setVin(final IFinlogHeaderSection headerSection) {
		// The blank check runs outside the try, so only the write is guarded; a RuntimeException
		// from getVin leaves makeValid.
		if(StringUtils.isNullOrWhitespace(headerSection.getVin())) {
			try {
				headerSection.setVin(asccMetadata.getVin());
			} catch (final RuntimeException e) {
				logger.warn("Could not set Vin in finlog header.", e);
			}
		}
	}

	private void setLoglevel(final IFinlogHeaderSection headerSection) {
		// As in setVin, only the write is guarded, and the blank check can end makeValid with a
		// RuntimeException.
		if(StringUtils.isNullOrWhitespace(headerSection.getLoglevel())) {
			try {
				headerSection.setLoglevel(asccMetadata.getLoglevel());
			} catch (final RuntimeException e) {
				logger.warn("Could not set Loglevel in finlog header.", e);
			}
		}
	}

}
