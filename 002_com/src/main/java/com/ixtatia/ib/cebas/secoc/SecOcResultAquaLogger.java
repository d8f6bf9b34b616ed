/*
 * Writes the outcome of one ECU's SecOC initial startup to the aqua logger. doSecOcIbAquaLogging
 * first logs up to five step results, each as OK or NOK under the SECOC process step. Then, only
 * when the result model flags a CSR-created error, it adds a fixed marker under the global job
 * response step. The use case and name given to the constructor tag every entry.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Optional;

class SecOcResultAquaLogger {
	
	private final CebasIbUseCase useCase; 
	private final String diogenesName;	
	private final AquaLoggerInterface aquaLoggerInterface;
	
	SecOcResultAquaLogger(CebasIbUseCase useCase, String diogenesName, AquaLoggerInterface aquaLoggerInterface) {
		super();
		this.useCase = useCase;	
		this.diogenesName = diogenesName;
		this.aquaLoggerInterface = aquaLoggerInterface;
	}
	
	void doSecOcIbAquaLogging(SecOcDataResultModel secOcDataResultModel) {
		doSecOcAquaLogging(secOcDataResultModel);
		doSecOcCsrErrorAquaLoggingIfRequired(secOcDataResultModel);
	}
	
	private void doSecOcAquaLogging(SecOcDataResultModel secOcDataResultModel) {
		// All five start empty, so a null model logs no step results at all.
		Optional<Boolean> certificateReadResult = Optional.empty();
		Optional<Boolean> jobExecutionResult = Optional.empty();
		Optional<Boolean> shareEncryptedSecretResult = Optional.empty();
		Optional<Boolean> distributeEncryptedSecretResult = Optional.empty();
		Optional<Boolean> enhanceAccessRightsResult = Optional.empty();
		
		if(secOcDataResultModel != null){
			certificateReadResult = secOcDataResultModel.isEcuCertificateRead();
			jobExecutionResult = secOcDataResultModel.isSecOCJobExecution();
			shareEncryptedSecretResult = secOcDataResultModel.isSecOcShareEncryptedSecret();;
			distributeEncryptedSecretResult = secOcDataResultModel.isSecOcDistributeEncryptedSecret();
			enhanceAccessRightsResult = secOcDataResultModel.isSecOcEnhanceAccessRights();
		} 
		
		// The entries are written in this order: certificate read, job, enhanced rights, share
		// secret, distribute secret.
		doSecOcAquaLoggingForValues(SecOcAquaValue.SECOC_INITIALSTARTUP_READECUCERT, certificateReadResult, diogenesName);		
		doSecOcAquaLoggingForValues(SecOcAquaValue.SECOC_INITIALSTARTUP_JOB, jobExecutionResult, diogenesName);
		
		doSecOcAquaLoggingForValues(SecOcAquaValue.SECOC_INITIALSTARTUP_ENHANCEDRIGHTSCERTIFICATE, enhanceAccessRightsResult, diogenesName);
		
		doSecOcAquaLoggingForValues(SecOcAquaValue.SECOC_INITIALSTARTUP_SHAREENCRYPTEDSECRET, shareEncryptedSecretResult, diogenesName);
		doSecOcAquaLoggingForValues(SecOcAquaValue.SECOC_INITIALSTARTUP_DISTRIBUTEENCRYPTEDSECRET, distributeEncryptedSecretResult, diogenesName);
	}

	private void doSecOcAquaLoggingForValues(SecOcAquaValue aquaValue, Optional<Boolean> resultValue, String diogenesName) {
		// An empty result writes nothing, so only steps with a recorded outcome appear in the log.
		if(resultValue.isPresent()){
			Boolean value = resultValue.get();
			// The logged text is the use case value, then the aqua value, then the OK or NOK id.
			// For example, a successful certificate read gives useCase value + READECUCERT value +
			// OK id.
			String valuePrefix = useCase.getValue()+aquaValue.getValue();
			String result = getResultString(value);
			logSecOcIbResultToAqua(valuePrefix, result, diogenesName);
		}		
	}

	private String getResultString(boolean secOcDataResultModelValue) {
		if(secOcDataResultModelValue) {
			return ResultDefinition.OK.getId();
		}
		return ResultDefinition.NOK.getId();
	}

	private void logSecOcIbResultToAqua(String valuePrefix, String result, String diogenesName) {
		aquaLoggerInterface.log(AquaDiagFunction.CEBAS, AquaProcessStep.SECOC, diogenesName, AquaItems.CEBAS_SECOCIB_RESULT, valuePrefix+result);	
	}

	private void doSecOcCsrErrorAquaLoggingIfRequired(SecOcDataResultModel secOcDataResultModel) {
		// The null check comes first, so a missing model skips this entry instead of failing.
		if(secOcDataResultModel != null && secOcDataResultModel.isCsrCreatedError()) {
			
			aquaLoggerInterface.log(AquaDiagFunction.CEBAS, AquaProcessStep.GLOBALJOBRESPONSE, 
					diogenesName, new AquaItem() {
						@Override
						public String get() {
							return CebasTaskKey.SECOCIB_UPDATE.getId();
						}
					},
					"Zenzefi_CSR_created");
		}
	}
	
}
