package com.ixtatia.ib.common.types;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.aqualogger.constants.AquaBusinessCase;

/**
* This enum is used to distinguish the possible business cases
* of the Installation Booklet.
* 
* This is independent from the use case in the IB or in Aqua-Logger APIs.
*/
public enum IbBusinessCase {
  /**
   * The last value is the dblBusinessCase. UNDEFINED shares 1 with EXCHANGE, so that number does
   * not map back to a single constant.
   */
  EXCHANGE("AUTOMATIC STARTUP", AquaBusinessCase.AQUA_UC_AUTIB, TBIDs.DOCU_UC_AUTO_IS, 1),
  MANUAL_STARTUP("MANUAL STARTUP", AquaBusinessCase.AQUA_UC_MANIB, TBIDs.DOCU_UC_MANUAL_IS, 2),
  PROGRAMMING("PROGRAMMING", AquaBusinessCase.AQUA_UC_SGPROG, TBIDs.DOCU_UC_PROG, 3),
  SCN("SCN", AquaBusinessCase.AQUA_UC_SCN, TBIDs.DOCU_UC_SCN, 4),
  UNDEFINED("undefined", AquaBusinessCase.AQUA_UC_UNDEFINED, TBIDs.DUMMY_TEXT, 1);

  private final String id;
  private final AquaBusinessCase aquaUseCase;
  private final ITextBlock textBlock;
  private final int dblBusinessCase;

  private IbBusinessCase(final String id, final AquaBusinessCase aquaUseCase, ITextBlock textBlock, int dblBusinessCase) {
    this.id = id;
    this.textBlock = textBlock;
    this.aquaUseCase = aquaUseCase;
    this.dblBusinessCase = dblBusinessCase;
  }

  /**
   * True for both kinds of startup, automatic (EXCHANGE) and manual.
   */
  public boolean isInitialStartup() {
    if (EXCHANGE == this || MANUAL_STARTUP == this) {
      return true;
    }
    return false;
  }

  public boolean isManualStartup() {
    if (MANUAL_STARTUP == this) {
      return true;
    }
    return false;
  }

  public boolean isScn() {
    if (SCN == this) {
      return true;
    }
    return false;
  }
  /**
   * @return true if the business case is the exchange (automatic startup), else false.
   */
   public boolean isExchange() {
    if (EXCHANGE == this) {
      return true;
    }
    return false;
  }
   /**
    * Detection if business case is programming release case.<br/>
    *
    * @return true if it is programming release case, else false.
    */
   public boolean isProgRel() {
     // True for every case except SCN and UNDEFINED.
     if (EXCHANGE == this || MANUAL_STARTUP == this || PROGRAMMING == this) {
       return true;
     }
     return false;
   }
  
  public String getId(){ return id;}

  public int getDblBusinessCase() {
    return dblBusinessCase;
  }

  /**
   * Job documentation is shown only for a manual startup.
   */
  public boolean isShowJobDocumentation() {
    return this.isManualStartup();
  }

  /**
   * Returns the display id rather than name(). For example, valueOf("AUTOMATIC STARTUP") does not
   * give EXCHANGE.
   */
  @Override
  public String toString() {
    return id;
  }
  public ITextBlock getTextBlock() {
    return textBlock;
  }
  
  public AquaBusinessCase getAquaBusinessCase() {
    return aquaUseCase;
  }

}
