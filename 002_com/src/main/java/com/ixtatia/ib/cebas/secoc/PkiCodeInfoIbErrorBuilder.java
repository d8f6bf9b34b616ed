/*
 * Maps the PKI code infos reported for a target ECU to at most one SecOC error. VSM sample or
 * blocked codes take precedence and name the VSM ECU. Target ECU sample or blocked codes name the
 * target ECU. Any other codes produce no error, and unrecognised ones are logged as a warning.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSecOc;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.List;
import java.util.Optional;

public class PkiCodeInfoIbErrorBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(PkiCodeInfoIbErrorBuilder.class);

	private final List<PkiCodeInfo> pkiCodeInfos;
	private final ICebasContext cebasContext;
	private final String targetDiogenesname;

	public PkiCodeInfoIbErrorBuilder(ICebasContext cebasContext, String targetDiogenesname, List<PkiCodeInfo> pkiCodeInfos) {
		this.cebasContext = cebasContext;
		this.targetDiogenesname = targetDiogenesname;
		this.pkiCodeInfos = pkiCodeInfos;
	}

	public Optional<IbError> build() {
		IbError ibError;
		// Checked first, so a list holding both VSM and target codes yields SECOC_002 for the VSM
		// ECU, not SECOC_003.
		if (pkiCodeInfos.contains(PkiCodeInfo.VSM_SAMPLE) || pkiCodeInfos.contains(PkiCodeInfo.VSM_BLOCKED)) {
			ibError = IbErrorBuilder.withDefinition(IbErrorCodesSecOc.SECOC_002).withDiogenesName(getVsmDiogensName()).build();
			return Optional.ofNullable(ibError);
		} else if (pkiCodeInfos.contains(PkiCodeInfo.TARGET_ECU_SAMPLE) || pkiCodeInfos.contains(PkiCodeInfo.TARGET_ECU_BLOCKED)) {
			ibError = IbErrorBuilder.withDefinition(IbErrorCodesSecOc.SECOC_003).withDiogenesName(targetDiogenesname).build();
			return Optional.of(ibError);
		} else {
			// found unhandled pki code infos
			if (!pkiCodeInfos.isEmpty()) {
				List<String> rawList = pkiCodeInfos.stream().map(p -> p.getId()).toList();
				logger.warn(getTitle(), "found unhandled pki code infos=" + rawList);
			}
		}

		return Optional.empty();
	}

	private String getTitle() {
		return getClass().getSimpleName() + " [" + targetDiogenesname + "]";
	}

	/**
	 * Looks up the VSM ECU through the CEBAS context on each call; it is called only when a VSM
	 * code is present.
	 */
	private String getVsmDiogensName() {
		return cebasContext.getDiogenesname(cebasContext.getVsmEcu());
	}

}
