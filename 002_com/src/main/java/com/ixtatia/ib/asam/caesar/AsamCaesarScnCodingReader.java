/*
 * Loads the variant-coding domains enabled in the context from the ECU, one domain at a time, and
 * returns them in a domains model. For each domain it builds a model and runs the setup checks; a
 * domain that passes then has its coding string read, plus its fragments when the diff mode asks
 * for them, or is marked as skipped when ECU reading is not required. The loop stops early once
 * all needed domains are found.
 */
package com.ixtatia.ib.asam.caesar;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamScnCodingReader;
import com.ixtatia.ib.asam.IAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AsamCaesarScnCodingReader extends AsamCaesarScnCodingReaderBase implements
		IAsamScnCodingReader {

	private static final IBProtocol logger = IBProtocol
			.getLogger(AsamCaesarScnCodingReader.class);

	AsamCaesarScnCodingReader(IAsamScnCodingReaderContext context) {
		super(context, logger);
	}

	@Override
	public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws AsamAccessException, ControlFlowException {
		// If init throws, the try below is never entered, so finishedCoding and resetSegmentNumber
		// are not called.
		init();

		// Every read in the loop shares one sub-tactic context, which try-with-resources closes.
		// The finally block still ends coding and resets the segment number when a read throws.
		try (ISubTacticContext subTacticContext = context.openSubTacticContext()) {
			for (String domainId : indiaEnabledVarCodingDomainIds) {
				if (checkFoundAllNeededDomains()) {
					break;
				}
				tryPrepareDomain();

				AsamVarcodeDomainModel modelDomain = createDomainModel(domainId);

				// A domain that fails setup is not added here, and indexIndiaDomain is not
				// advanced for it.
				if (!trySetupDomain(modelDomain)) {
					continue;
				}

				showProgressBar(modelDomain);
				setScnDiffMode(modelDomain);

				if (context.getLoadEcuVarCodeDomainsContext().isReadingVcdsFromEcuRequired()) {
					readScnCodingStringFromEcuFor(modelDomain, subTacticContext); // load CS
					readFragmentsIfRequired(modelDomain, subTacticContext); // load FS WITH SCNDIFF
				} else {
					logger.warn(logTitle, getReadingVcdSkipMessage(modelDomain));
					markSegmentAsSkipped(modelDomain, ReadSegmentResult.Type.SKIPPED_VCD_READING_NOT_REQUIRED);
				}

				// Added under its segment number whether it was read or skipped.
				varCodeDomains.add(modelDomain.getSegmentNumber(), modelDomain);

				modelDomain.setComplete(true);
				indexIndiaDomain++;
			}
			// After the loop the bar is set to sizeDomains times the current step; for example, 10
			// domains with a step of 5 gives 50.
			progressBarContext.setProgress(sizeDomains * incProgressValue);
			doStandardChecksAndLogging();
		} finally {
			getCaesarContext().finishedCoding();
			context.resetSegmentNumber();
		}

		return varCodeDomains;
	}
}
