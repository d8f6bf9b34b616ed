package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemWithPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * All items are logged under the SCN diagnostic function. Check-after-coding results use step
 * SCN_CS_CHECK, and the delta comparison uses SCN_DELTA.
 */
public class CheckAfterCodingAquaLogger implements ICheckAfterCodingAquaLogger {
	
	private final AquaLoggerInterface aquaLogger;
	
	public enum Prefix implements AquaItemPrefix {
		
		/**
		 * Items built with this prefix take a suffix of the segment number plus a postfix. For
		 * example, segment 3 with the TBE postfix gives the suffix "3_TBE".
		 */
		CS_CHECK_SEG_PREFIX("CS_CHECK_SEG");

		private final String prefix;
		
		Prefix(String prefix) {
			this.prefix = prefix;
		}
		
		@Override
		public String get() {
			return prefix;
		}
	}
	
	/**
	 * Postfix of "CS_CHECK_SEG" for item "VCDNAME".<br/>
	 * To obtain the whole aqua-item name, the segment number has to be put before this
	 * postfix.
	 */
	private static final String ITEM_CS_CHECK_SEG_POSTFIX_VCDNAME = "_VCDNAME";
	
	/**
	 * Postfix of "CS_CHECK_SEG" for item "TBE".<br/>
	 * To obtain the whole aqua-item name, the segment number has to be put before this
	 * postfix.
	 */
	private static final String ITEM_CS_CHECK_SEG_POSTFIX_TBE = "_TBE";
	
	/**
	 * Postfix of "CS_CHECK_SEG" for item "ECU".<br/>
	 * To obtain the whole aqua-item name, the segment number has to be put before this
	 * postfix.
	 */
	private static final String ITEM_CS_CHECK_SEG_POSTFIX_ECU = "_ECU";
	
	/**
	 * A logger can be injected directly, or taken from the common service client.
	 */
	CheckAfterCodingAquaLogger(AquaLoggerInterface aquaLogger) {
		this.aquaLogger = aquaLogger;
	}
	
	CheckAfterCodingAquaLogger(ICommonServiceClient csc) {
		this(csc.getAquaLogger());
	}
	
	/**
	 * The four result methods all write the same CS_CHECK_RESULT item. Only the value differs:
	 * NOK_MASK, OK, NOK or NOK_ACCEPTED.
	 */
	@Override
	public void aquaLogUsedMaskFilter(String diogenesName) {
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, AquaItems.CS_CHECK_RESULT, "NOK_MASK");
	}
	
	@Override
	public void aquaLogCsCheckOk(String diogenesName) {
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, AquaItems.CS_CHECK_RESULT, "OK");
	}
	
	@Override
	public void aquaLogCsCheckNOK(String diogenesName) {
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, AquaItems.CS_CHECK_RESULT, "NOK");
	}
	
	@Override
	public void aquaLogCsCheckNOK_Accepted(String diogenesName) {
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, AquaItems.CS_CHECK_RESULT, "NOK_ACCEPTED");
	}

	@Override
	public void aquaLogDeltaCheckResult(String diogenesName, boolean isScnBusinessCase, boolean differencesFound) {
		// The delta check result is only logged for SCN business cases.
		if (isScnBusinessCase) {
			// The Diogenes name serves as both the ECU key and the logged value of the DIOG_NAME
			// item.
			aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DELTA, 
					diogenesName, AquaItems.DIOG_NAME, diogenesName);
			
			// If differences are found, "unequal" is logged. Otherwise "equal" is logged.
			aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DELTA, 
					diogenesName, AquaItems.COMPARISON, differencesFound ? "unequal" : "equal");
		}
	}
	
	@Override
	public void aquaLogCsCheckSegPostfixVcdname(String diogenesName, int segmentNumber, String itemValue) {
		// The int is concatenated without padding, so segment 12 gives "12_VCDNAME" and segment -1
		// gives "-1_VCDNAME".
		AquaItem item = new AquaItemWithPrefix(Prefix.CS_CHECK_SEG_PREFIX, segmentNumber + ITEM_CS_CHECK_SEG_POSTFIX_VCDNAME);
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, item, itemValue);
	}

	@Override
	public void aquaLogCsCheckSegPostfixTbe(String diogenesName, int segmentNumber, String itemValue) {
		AquaItem itemTbe = new AquaItemWithPrefix(Prefix.CS_CHECK_SEG_PREFIX, segmentNumber + ITEM_CS_CHECK_SEG_POSTFIX_TBE);
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, itemTbe, itemValue);
	}

	@Override
	public void aquaLogCsCheckSegPostfixEcu(String diogenesName, int segmentNumber, String ecuReadValue) {
		AquaItem itemEcu = new AquaItemWithPrefix(Prefix.CS_CHECK_SEG_PREFIX, segmentNumber + ITEM_CS_CHECK_SEG_POSTFIX_ECU);
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, 
				diogenesName, itemEcu, ecuReadValue);	
	}
	
}
