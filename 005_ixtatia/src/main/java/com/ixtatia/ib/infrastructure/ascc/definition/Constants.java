package com.ixtatia.ib.infrastructure.ascc.definition;

/**
 * Constant class for all IbAscc relevant parameters
 *
 */
public final class Constants {

	/**
	 * Holder of constants only; never instantiated.
	 */
	private Constants() {
	}

	/** IbAscc service name **/
	public static final String IBASCC_SERVICE_NAME = "IbAscc";
	/** ASCC service name **/
	public static final String ASCC_SERVICE_NAME = "ASCC";
	/** ASCC version **/
	public static final String ASCC_ZBL_VERSION = "1.8.9";
	/** IB ASCC **/
	public static final String IB_ASCC = "IB.ASCC";

	/**
	 * Enumeration for usecase ServiceJobManager
	 */
	public enum ServiceJobManagerUseCase {
		/** use case for start all service jobs */
		STARTALLSERVICEJOBS;
	}

	/**
	 * Enumeration for usecase ImmobilizerReDoc
	 */
	public enum ImmobilizerReDocUseCase {
		/** use case immobilizer code */
		IMMOBILIZER_CODE,
		/** use case immobilizer key ide */
		KEY_IDE,
		/** use case immobilizer serials */
		SERIALS;
	}

	/**
	 * File exchange direction contains the possible file exchange directions
	 *
	 */
	public enum FileExchangeDirection {
		
		/** Store data **/
		STORE_DATA("Store data"),
		/** Load data **/
		LOAD_DATA("Load data");
		
		private final String name;
		
		private FileExchangeDirection(String name) {
			this.name = name;
		}
		
		/**
		 * Returns the display text, not the constant name, so
		 * FileExchangeDirection.valueOf(STORE_DATA.toString()) throws; valueOf needs "STORE_DATA".
		 */
		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * The CommunicationType enumeration contains the possible communication types
	 *
	 */
	public enum CommunicationType {
		
		/** Online **/
		ONLINE("Online"),
		/** Fallback **/
		FALLBACK("Fallback");
		
		private final String name;
		
		private CommunicationType(String name) {
			this.name = name;
		}
		
		/**
		 * Same as FileExchangeDirection: toString gives "Online" or "Fallback", which valueOf does
		 * not accept.
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
