package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import java.util.Optional;

/**
 * Constants for the folder and variable identifiers used by the online request
 * tactic.
 */
public final class Constants {

	/**
	 * Private constructor: the class only holds static identifiers and is never instantiated.
	 */
	private Constants() {
	}

	// NOTE: AKA Configuration/communicationMode

	public static class Configuration {

		/**
		 * Identifier of the folder returned by OnlineRequestTactic.getConfigurationFolder.
		 */
		public static final String FOLDER_ID_CONFIGURATION = "Configuration";

		/**
		 * Identifier of the enumeration variable read by OnlineRequestTactic.getCommunicationMode;
		 * its value identifier must equal ONLINE or FALLBACK.
		 */
		public static final String COMMUNICATION_MODE_ENUM = "communicationMode";

		/**
		 * Compared with equals, so the match is exact and case-sensitive; "Online" would not map
		 * to the ONLINE mode.
		 */
		public static final String ONLINE = "online";

		/**
		 * Maps to FALLBACK; any value other than this one or ONLINE makes getCommunicationMode
		 * throw an IndiaException.
		 */
		public static final String FALLBACK = "fallback";

	}

	// ************ ASCC related constants variables ***************

	public static final String IBASCC_SERVICE_NAME = "IbAscc";
	/** The ASCC service name. */
	public static final String ASCC_SERVICE_NAME = "ASCC";

	/** The ASCC ZBL version. */
	public static final String ASCC_ZBL_VERSION = "1.9.7";

	/** The IB ASCC identifier. */
	public static final String IB_ASCC = "IB.ASCC";

	// ************************************************************************

	/** The timeout. */
	public static final String TIMEOUT = "Timeout";

	public static final String FILE_VARIABLE_SHORTCUT_IDENTIFIER = "Simulation";

	/**
	 * These constants will match the ASCC used folders and sub folder structure.
	 */
	public static class Ascc {

		/**
		 * Main folder at General folder level inside ASCC tactic.
		 */
		public static class General {
			/**
			 * Request folder at General folder level inside ASCC tactic.
			 */
			public static class Request {

				/** The category. */
				public static final String CATEGORY = "Category";

				/** The series. */
				public static final String SERIES = "Series";

				/** The Vin. */
				public static final String VIN = "Vin";

				/** The Asynchron. */
				public static final String ASYNCHRON = "Asynchroner Aufruf";

				/** The send strategy. */
				public static final String SENDSTRATEGY = "Send strategy";

				/**
				 * {@code SendStrategy} indicates how the tactic handles the request.
				 */
				public enum SendStrategy {

					/** The storein cache. */
					STOREINCACHE("Store in cache"),
					/** The sendimmediately. */
					SENDIMMEDIATELY("Send immediately"),
					/** The send sync. */
					SEND_SYNC("Send a request per synchron method to vedoc"),
					/** The send async. */
					SEND_ASYNC("Send a request per asynchron method to vedoc");
					/**
					 * Text that forDisplayName matches against; it should stay unique, because the
					 * first constant in declaration order wins.
					 */
					private final String displayName;

					/**
					 * Constructor of {@code SendStrategy}.
					 *
					 * @param displayName
					 *            the display name
					 */
					private SendStrategy(final String displayName) {
						this.displayName = displayName;
					}

					/**
					 * The method returns the {@link SendStrategy} instance which the display name
					 * is equals {@code displayName}.
					 *
					 * @param displayName
					 *            display name of a send strategy
					 *
					 * @return a send strategy
					 */
					public static Optional<SendStrategy> forDisplayName(final String displayName) {
						// Linear scan in declaration order, so the first constant whose display
						// name matches is returned.
						for (final SendStrategy send : SendStrategy.values()) {
							// Calling equals on the stored name means a null argument simply fails
							// to match. The match is case-sensitive, so "store in cache" gives an
							// empty result.
							if (send.displayName.equals(displayName)) {
								return Optional.of(send);
							}
						}
						// An unknown or null display name yields an empty Optional rather than an
						// exception.
						return Optional.empty();
					}

					/**
					 * The method returns the display name of a send strategy.
					 *
					 * @return the display name of the send strategy
					 */
					public String getDisplayName() {
						return this.displayName;
					}
				}
			}

			/**
			 * Response folder at General folder level inside ASCC tactic.
			 */
			private static class Response {
			}
		}

		/**
		 * Main folder at COG Functions folder level inside ASCC tactic.
		 */
		public static class GetEngineData {

			/**
			 * Request folder at COG Functions folder level inside ASCC tactic.
			 */
			public static class Request {

				/** The Vin. */
				public static final String VIN = "VIN";
			}
		}
	}

	/**
	 * Main folder at Function section level inside Tactic GetAggregateInfo.
	 */
	public static class GetAggregateInfo {

		/**
		 * Main folder at Function section level inside Tactic GetAggregateInfo.
		 * sub-folders are shown here.
		 */
		public static class General {

			/**
			 * Sub Folder at Function section level inside Tactic GetAggregateInfo.
			 */
			public static class Request {

				// ************* GetAggregateInfo Data items
				// ********************************************************

				/** The aggregate type. */
				public static final String AGGREGATE_TYPE = "Aggregatetype";

				/** The AGGREGATE_NUMBER. */
				public static final String AGGREGATE_NUMBER = "AggregateNumber";

				/** The search category. */
				public static final String SEARCH_CATEGORY = "Search_Category";

			}

			/**
			 * Sub Folder at Function section level inside Tactic GetAggregateInfo.
			 */
			public static class Response {

				// ****************** GetAggregateInfo Data items within response folder
				// *****************************************

				/** The response folders. */
				public static final String responseFolder = "Response";

				/** The RepairTypes. */
				public static final String repair_types = "RepairTypes";
				/** The TimeStamp. */
				public static final String timeStamp = "TimeStamp";
				/** The No. of repair. */
				public static final String no_Of_repairs = "No_Of_repairs";
				/** the repair type1. */
				public static final String repair_type_1 = "Repair_Type_1";
				/** the repair type2. */
				public static final String repair_type_2 = "Repair_Type_2";
				/** the repair type3. */
				public static final String repair_type_3 = "Repair_Type_3";
				/** the repair date1. */
				public static final String repair_timestamp_1 = "Repair_timestamp_1";
				/** the repair date2. */
				public static final String repair_timestamp_2 = "Repair_timestamp_2";
				/** the repair date3. */
				public static final String repair_timestamp_3 = "Repair_timestamp_3";
				/** the productionSerialNumer. */
				public static final String productionSerialNumer = "Production_Serial_Number";

			}

		}

	}

	/**
	 * Main folder at Function section level inside Tactic Document HV Battery Info.
	 */
	public static class DocumentHVBatteryInfo {

		/**
		 * Main folder at Function section level inside Tactic Document HV Battery Info.
		 * sub-folders are shown here.
		 */
		public static class General {

			/**
			 * Sub Folder at Function section level inside Tactic Document HV Battery Info.
			 */
			public static class Request {

				// ************* Document Battery Info Data items
				// ******************************************

				/** The AggregateId. */
				public static final String AGGREGATE_ID = "AggregateId";
				/** The REMOVED MODULE. */
				public static final String MODULE_REMOVED = "ModuleRemoved";
				/** The ADDED MODULE. */
				public static final String MODULE_ADDED = "ModuleAdded";
				/** The ADDED CELLS. */
				public static final String CELLS_ADDED = "CellsAdded";
				/** The RepairTypes. */
				public static final String repair_types = "Repair_Types";
				/** The TimeStamp. */
				public static final String timeStamp = "TimeStamp";
				/** The No. of repair. */
				public static final String no_Of_repairs = "No_Of_repairs";
				/** the repair type1. */
				public static final String repair_type_1 = "Repair_Type_1";
				/** the repair type2. */
				public static final String repair_type_2 = "Repair_Type_2";
				/** the repair type3. */
				public static final String repair_type_3 = "Repair_Type_3";
				/** the repair date1. */
				public static final String repair_timestamp_1 = "Repair_timestamp_1";
				/** the repair date2. */
				public static final String repair_timestamp_2 = "Repair_timestamp_2";
				/** the repair date3. */
				public static final String repair_timestamp_3 = "Repair_timestamp_3";
			}
		}
	}

	/**
	 * User information data items.
	 */
	public static class UserInformation {

		/**
		 * Response data items of the user information.
		 */
		public static class Response {
			/** The User name. */
			public static final String USER_NAME = "userName";

			/** The phone. */
			public static final String PHONE = "phone";
			/** The fax. */
			public static final String FAX = "fax";
			/** The email. */
			public static final String EMAIL = "email";

			public static final String WORKSHOP_ID = "workshopId";
			public static final String FIRST_NAME = "firstName";
			public static final String ID = "id";
			public static final String USER_DATA = "userData";
			public static final String COMPANY_ID = "companyId";
			public static final String OUTLET_CITY = "outletCity";
			public static final String OUTLET_ID = "outletId";
			public static final String OUTLET_NAME = "outletName";
			public static final String OUTLET_POST_OFFICE_BOX = "outletPostOfficeBox";
			public static final String OUTLET_REGION = "outletRegion";
			public static final String OUTLET_STREET = "outletStreet";
			public static final String OUTLET_ZIP_CODE = "outletZipCode";
			public static final String USER_ID = "userId";

		}

	}

	/**
	 * Error message data items.
	 */
	public static class ErrorMessage {

		/** The business case. */
		public static final String BUSINESSCASE = "BusinessCase";
		/** The message. */
		public static final String MESSAGE = "message";
		/** The message code. */
		public static final String MESSAGE_CODE = "messageCode";
		/** The message source. */
		public static final String MESSAGE_SOURCE = "messageSource";
	}

}
