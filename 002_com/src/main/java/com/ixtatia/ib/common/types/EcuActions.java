package com.ixtatia.ib.common.types;

import com.ixtatia.ib.common.collection.Collections;

import java.util.EnumSet;
import java.util.Set;

/**
 * This list enumerates the possible combinations of actions for handling an
 * ECU.
 * These combinations are derived from all circumstances, i.e. both are vehicles
 * with or without a front-box.
 * 
 * For the UI it is sufficient that this data is available as text blocks. There
 * is no need for it on the UI as standalone data.
 * 
 * Don't confuse this class with {@link EcuActionList}. This has the same
 * structure, but is simpler. The Text Blocks are IB-specific, while the
 * {@link EcuActionList} is used for logic.
 */
public enum EcuActions {
	/**
	 * Will be used only if the ECU to be replaced is the master ECU.<br/>
	 * Use-case: Exchange standard procedure: 1. First program the flash key, 2.
	 * dokucomponent exchange OUT+IN, 3. SCN Coding
	 */
	NEW_MASTER_ECU(EnumSet.of(EcuAction.FBS4, 
		            EcuAction.RELEARNING,
					EcuAction.IMMOBILIZER,
					EcuAction.NEW_HARDWARE, 
					EcuAction.PROGRAMMING, 
					EcuAction.SCN), IbBusinessCase.EXCHANGE),
	/**
	 * Use-case: Manual Startup of software - new ECU's are used<br/>
	 *                                        
	 *  1. FBS4, relearning on ESM, immobilizer, programming (flash key
	 *  2. SCN))
	 */
	MASTER_ECU(
    EnumSet.of(EcuAction.FBS4,
        EcuAction.RELEARNING,
        EcuAction.IMMOBILIZER, 
        EcuAction.PROGRAMMING,
        EcuAction.SCN), IbBusinessCase.MANUAL_STARTUP),
	/**
	 * Manual Startup of software - new ECU's are used<br/>
	 *   
	 *   1. Program new ECU, SCN on programmed ECU
	 */
	NEW_ECU(EnumSet.of(EcuAction.NEW_HARDWARE, 
                     EcuAction.PROGRAMMING,
                     EcuAction.SCN), IbBusinessCase.EXCHANGE),
  /**
   * Manual Startup of software - ECU with detected during startup and ECU is old one<br/>
   *   
   *   1. Program ECU, SCN on programmed ECU
   */
	PROGRAMMING_AND_SCN(EnumSet.of(EcuAction.PROGRAMMING,
                                 EcuAction.SCN), IbBusinessCase.PROGRAMMING),
  /**
   * SCN only for old ECU Manual Startup<br/>
   *   1. SCN of a detected vehicle ECU
   */
	SCN_ONLY(EnumSet.of(EcuAction.SCN), IbBusinessCase.SCN),;

	/**
	 * Holds the actions of the constant, built from the EnumSet passed to the constructor.
	 */
	private final Set<EcuAction> possibleActions;
	private final IbBusinessCase relatedIbBusinessCase;

	private EcuActions(final EnumSet<EcuAction> actions,IbBusinessCase relatedIbBusinessCase) {
	  this.possibleActions = Collections.asHashSet(actions);
	  this.relatedIbBusinessCase = relatedIbBusinessCase;
	}
	/**
	 * Only PROGRAMMING_AND_SCN answers true. NEW_ECU also ends with programming and SCN, but it
	 * adds NEW_HARDWARE, so it answers false.
	 */
	public boolean isOnlyProgrammingAndCodingPlanned() {
	  if (EcuActions.PROGRAMMING_AND_SCN == this) {
	    return true;
	  }
	  return false;
	}
	/**
	 * Only SCN_ONLY answers true, although every constant contains SCN.
	 */
	public boolean isOnlyCodingPlanned() {
      if (EcuActions.SCN_ONLY == this) {
        return true;
      }
      return false;
    }	
	/**
	 * NEW_MASTER_ECU and NEW_ECU both map to EXCHANGE, so the business case alone cannot tell them
	 * apart.
	 */
	public IbBusinessCase getRelatedIbBusinessCase() {
    return relatedIbBusinessCase;
  }
}
