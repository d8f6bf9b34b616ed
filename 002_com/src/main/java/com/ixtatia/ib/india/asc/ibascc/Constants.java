/*
 * Gathers the key names, display texts and two counts used to build and read requests and
 * responses, grouped into nested holder classes by service area and then by operation, each with
 * its own Request and Response holders. Code reaches a value through a qualified name such as
 * Ascc.ZkbKeyCalculation.Request.SEED. A holder that extends another also exposes the parent's
 * static fields under its own name, which is how common keys such as the series and VIN names
 * reach several operations. The only behaviour is in the SendStrategy enum, which converts between
 * its constants and their display texts. Every field is final, so no holder carries mutable state
 * and the file needs no call order.
 */
package com.ixtatia.ib.india.asc.ibascc;

import java.util.Optional;

/**
 * The private constructor means this outer class can only be instantiated from inside itself; the
 * nested holders keep the default constructors Java gives them.
 */
public final class Constants {
	private Constants() {
	}

	/**
	 * Holds the keys for the Ascc operations. Some Request holders extend General.Request and so
	 * also expose its common keys under their own name; the rest declare only their own fields.
	 */
	public static class Ascc {
		public static class General {
			/**
			 * Common keys for every Ascc Request holder that extends this class. A subclass that
			 * declares a field with the same name hides the one here, so the value read depends on
			 * which class qualifies the reference.
			 */
			public static class Request {
				/**
				 * Each String field here is a compile-time constant, so javac copies the literal
				 * into every class that references it; changing a value means recompiling those
				 * classes too, not only this file.
				 */
				public static final String CATEGORY = "Category";
				public static final String SERIES = "Series";
				public static final String VIN = "Vin";
				public static final String ASYNCHRON = "Asynchroner Aufruf";

				/**
				 * Key placed next to the SendStrategy enum; forDisplayName below turns a display
				 * text back into a constant.
				 */
				public static final String SENDSTRATEGY = "Send strategy";
				/**
				 * Each constant carries a display text, and the enum converts both ways:
				 * getDisplayName reads the text and forDisplayName finds the constant for a text.
				 * The texts must stay distinct, because the lookup returns the first match in
				 * declaration order and would never reach a later constant that has the same text.
				 */
				public enum SendStrategy {
					STOREINCACHE("Store in cache"),
					SENDIMMEDIATELY("Send immediately"),
					SEND_SYNC("Send a request per synchron method to vedoc"),
					SEND_ASYNC("Send a request per asynchron method to vedoc");
					
					/**
					 * Set once from the constructor argument. All four constants pass non-null
					 * literals, so forDisplayName can call equals on it without a null check.
					 */
					private final String displayName;

					private SendStrategy(String text) {
						this.displayName = text;
					}

					/**
					 * Scans values() in declaration order and compares with String.equals, so
					 * matching is exact and case-sensitive: "Store in cache" yields STOREINCACHE,
					 * while "store in cache" or the text with a trailing space yields
					 * Optional.empty(). A null argument also ends in Optional.empty(), because
					 * equals(null) is false for every constant. values() returns a new array on
					 * each call, so each lookup allocates one.
					 */
					public static Optional<SendStrategy> forDisplayName(String displayName) {
						for (SendStrategy strategy : SendStrategy.values()) {
							if (strategy.displayName.equals(displayName)) {
								return Optional.of(strategy);
							}
						}
						// Reached only when no constant's display text matched, null input
						// included.
						return Optional.empty();
					}

					/**
					 * Returns exactly the text that forDisplayName accepts, so
					 * forDisplayName(s.getDisplayName()) gives back s for each of the four
					 * constants.
					 */
					public String getDisplayName() {
						return displayName;
					}
				}
			}

			/**
			 * Private and empty, yet many public Response holders below extend it; it adds no keys
			 * and serves only as their common supertype.
			 */
			private static class Response {
			}
		}

		public static class VpoFwCalculation {
			/**
			 * Besides its three own keys this holder also exposes CATEGORY, SERIES, VIN, ASYNCHRON
			 * and SENDSTRATEGY inherited from General.Request.
			 */
			public static class Request extends Ascc.General.Request {
				public static final String FINLOG_REQUEST = "Finlog Quelle";
				public static final String VP_INPUT = "VP-Input";
				public static final String VP_OUTPUT = "VP-Output";
			}

			public static class Response extends General.Response {
			}
		}

		public static class ZkbKeyCalculation {
			public static class Request extends Ascc.General.Request {
				/**
				 * The same key text is declared separately in several Request holders, so a change
				 * to one copy does not reach the others.
				 */
				public static final String DIOGENESNAME = "Diogenes Name";

				public static final String ECUVARIANT = "Ecu Variant";
				public static final String ACCESSTYPE = "Access Type";
				public static final String SEED = "Seed";
			}

			public static class Response extends General.Response {
				public static final String KEY = "Key";
			}
		}

		public static class GetRadioCode {
			public static class Request extends Ascc.General.Request {
				public static final String DIOGENESNAME = "Diogenes Name";
				public static final String SERIALNUMBER = "Serial Number";
			}

			public static class Response extends General.Response {
				/**
				 * These lower-case texts differ in case from General.Request.VIN, which is "Vin",
				 * so a case-sensitive comparison treats them as different keys.
				 */
				public static final String FIN = "fin";
				public static final String VIN = "vin";
				public static final String PIN = "pin";
			}
		}

		public static class RedocRadioCode {
			public static class Request extends Ascc.General.Request {
				public static final String DIOGENESNAME = "Diogenes Name";
				/**
				 * Same text as GetRadioCode.Response.PIN, but a separate field.
				 */
				public static final String PIN = "pin";
				public static final String SERIALNUMBER = "Serial Number";
			}

			public static class Response extends General.Response {
			}
		}

		public static class GetImmoCode {
			public static class Request extends Ascc.General.Request {
				public static final String IMMOBILIZER_ACTION_CODE = "Action Code";
			}

			public static class Response extends General.Response {
				public static final String IMMOBILIZER_CODE = "Immobilizer Code";
				public static final String IMMOBILIZER_CODE_BYTE_ARRAY = "Immobilizer Code (ByteArray)";
				/**
				 * The literal holds a non-ASCII letter, so the source must be compiled with the
				 * encoding it was saved in, or the key text changes.
				 */
				public static final String IMMOBILIZER_CODE_LENGTH = "Länge Immobilizer Code";
			}
		}

		public static class ImmobilizerRedocImmobilizerCode {
			public static class Request extends Ascc.General.Request {
				public static final String IMMOBILIZER_CODE = "Immobilizer Code";
			}

			public static class Response extends General.Response {
				/**
				 * ImmobilizerRedocKeyIDE.Response declares the same text in its own field.
				 */
				public static final String REDOC_OK = "Redocumentation OK";
			}
		}

		public static class ImmobilizerRedocKeyIDE {
			public static class Request extends Ascc.General.Request {
				public static final String KEYIDE_1 = "Key IDE 1";
				public static final String KEYIDE_2 = "Key IDE 2";
				public static final String KEYIDE_3 = "Key IDE 3";
				public static final String KEYIDE_4 = "Key IDE 4";
			}

			public static class Response extends General.Response {
				public static final String REDOC_OK = "Redocumentation OK";
			}
		}

		public static class NissanPIN {
			public static class Request extends Ascc.General.Request {
				/**
				 * Redeclares VIN with the same text as General.Request.VIN and so hides the
				 * inherited field; both references still yield "Vin".
				 */
				public static final String VIN = "Vin";
				public static final String PREPIN = "Pre PIN";
				public static final String BUSINESSTYPE = "Business Type";
				public static final String VERSION = "Version";
				/**
				 * Same text as GetImmoCode.Request.IMMOBILIZER_ACTION_CODE, though the two fields
				 * are separate.
				 */
				public static final String ACTIONCODE = "Action Code";

			}

			public static class Response extends General.Response {
				/**
				 * Response does not extend General.Request, so VIN here is its own field, not an
				 * inherited one.
				 */
				public static final String VIN = "Vin";
				public static final String PREPIN = "Pre PIN";
				public static final String PIN = "Pin";
			}
		}

		public static class ServiceJobManager {
			/**
			 * Does not extend General.Request, so none of the common keys such as CATEGORY are
			 * reachable through this holder.
			 */
			public static class Request {
				public static final String SELECTOR = "Aktionen";

				public static final String SELECTOR_STARTALLSERVICEJOBS = "Start all service jobs";
			}

			public static class Response extends General.Response {
				public static final String NUMBEROFJOBS = "# Jobs";
			}
		}

		public static class UserInformation {
			/**
			 * This operation has only a Response holder; its keys are camelCase, unlike the spaced
			 * texts of most Ascc keys.
			 */
			public static class Response extends General.Response {
				public static final String USER_NAME = "userName";
				public static final String PHONE = "phone";
				public static final String FAX = "fax";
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

		public static class RedocSeatParameter {
			/**
			 * From here on most Request holders extend nothing, so they expose only the keys they
			 * declare themselves.
			 */
			public static class Request {
				public static final String FIN = "fin";
				/**
				 * Spelled "diogenesName" here, while other holders use "Diogenes Name"; the two
				 * texts are not interchangeable.
				 */
				public static final String DIOGENESNAME = "diogenesName";
				public static final String SEAT = "seat";
			}

			public static class Response extends General.Response {
			}
		}

		public static class ProvisioningCertificateIdEv {
			public static class Request {
				public static final String PROVISIONINGCERTIFICATEID = "provisioningCertificateId";
			}

			public static class Response extends General.Response {
			}
		}

		public static class RedocEquipmentCodes {
			public static class Request {
				public static final String VIN = "vin";
				public static final String ADDED_CODES = "addedCodes";
				public static final String DELETED_CODES = "deletedCodes";
				public static final String DO_REDOCUMENTATION = "doRedocumentation";
			}

			public static class Response extends General.Response {
			}
		}

		public static class RedocReessCodes {
			public static class Request {
				public static final String VIN = "vin";
				public static final String REESS_CODE = "REESS Code";
				public static final String AGGREGATE_NUMBER = "Aggregate Number";
				public static final String BATTERY_NUMBER_IN_VEDOC = "Battery number in VeDoc";
				public static final String TYPE_OF = "type of";
			}

			public static class Response extends General.Response {
			}
		}

		public static class RedocEcuInformation {
			public static class Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
				public static final String ECU_PARAMETER = "ECU Parameter";
				public static final String ADDITIONAL_COMPONENTS = "Additional Components";
			}

			/**
			 * Unlike many Response holders here this one has no supertype and no keys.
			 */
			public static class Response {
			}
		}

		public static class RedocNaviLicense {
			public static class Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
				/**
				 * The same text appears in RedocSerialNumber.Request and GetSerialnumber.Response
				 * as separate fields.
				 */
				public static final String HWSNR = "HW Sachnummer";
				public static final String MAJORNUMBER = "majorNumber";
				public static final String ESTANDSWID = "eStandSWId";
			}

			public static class Response {
			}
		}

		public static class RedocScnOrCvn {
			public static class Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
				public static final String SCN = "scn";
				public static final String CVN = "cvn";
				public static final String REFC = "refc";
			}

			public static class Response {
			}
		}

		public static class RedocSerialNumber {
			public static class Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
				public static final String HWSNR = "HW Sachnummer";
				public static final String MANUFACTURERNR = "Hersteller Nummer";
				public static final String MANUFACTURINGDATE = "Hersteller Datum";
				public static final String SERIALNUMBER = "Seriennummer";
			}

			public static class Response {
			}
		}

		public static class GetEcuInformation {
			public static class Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
			}

			public static class Response {
				/**
				 * These two texts match the RedocEcuInformation.Request keys of the same names.
				 */
				public static final String ECU_PARAMETER = "ECU Parameter";
				public static final String ADDITIONAL_COMPONENTS = "Additional Components";
			}
		}

		public static class GetServertime {
			/**
			 * This operation declares only a Response holder.
			 */
			public static class Response {
				public static final String SERVERTIME = "servertime";
			}
		}

		public static class GetSysActImport {
			/**
			 * GetSysActImport2 below repeats FINORVIN, DIOGENESNAME, CRIN and the response key
			 * with the same texts, drops HW_NO and SW_NO, and adds SEGMENT81.
			 */
			public static class Request {
				public static final String FINORVIN = "finOrVin";
				public static final String DIOGENESNAME = "diogenesName";
				public static final String HW_NO = "HWNo";
				public static final String SW_NO = "SWNo";
				public static final String CRIN = "crin";
			}

			public static class Response {
				public static final String SYSTEM_ACTIVATION_IMPORT = "systemActivationImport";
			}
		}

		public static class HuBackup {
			public static class Request {
				public static final String FIN = "fin";
			}

			public static class Response {
				public static final String STATE = "state";
				public static final String ID = "id";
				public static final String TEXT = "text";
				/**
				 * Same text as the Request FIN key, in a separate field.
				 */
				public static final String FIN = "fin";
				public static final String NUMBER_OF_PROFILES = "numberOfProfiles";
			}
		}

		public static class GetSerialnumber {
			/**
			 * Extends General.Request but declares its own VIN as "vin", which hides the inherited
			 * "Vin": GetSerialnumber.Request.VIN yields "vin" while General.Request.VIN yields
			 * "Vin".
			 */
			public static class Request extends General.Request {
				public static final String VIN = "vin";
				public static final String DIOGENESNAME = "Diogenes Name";
			}

			public static class Response extends General.Response {
				/**
				 * Same text as RedocSerialNumber.Request.SERIALNUMBER.
				 */
				public static final String SERIALNUMBER = "Seriennummer";
				public static final String HWSNR = "HW Sachnummer";
			}
		}

		public static class RedocBatteryModuleExchange {
			public static class Request {
				/**
				 * Upper-case "VIN", unlike the "vin" and "Vin" texts used by other operations.
				 */
				public static final String VIN = "VIN";
				public static final String AGGREGATE_ID = "AggregateId";
				public static final String TYPE_OF = "TypeOf";
				public static final String MODULE_REMOVED = "ModuleRemoved";
				public static final String MODULE_ADDED = "ModuleAdded";
				public static final String CELLS_ADDED = "CellsAdded";
			}

			public static class Response extends General.Response {
			}
		}

		// Extra Class for having constants for VehicleMajorAssemblies at one
		// place
		private static class VehicleMajorAssembliesDataCommon {
			// Constants relevant for retrieving / Updating
			// VehicleMajorAssemblies
			public static final String TYPE_ENGINE = "engine";
			public static final String TYPE_ELECTRO_ENGINE = "electroEngine";
			public static final String TYPE_HIGHVOLTAGE_BATTERY = "highVoltageBattery";
			public static final String TYPE_TRANSMISSION = "transmission";

			// TypeOf Parameter:
			public static final String TYPEOF_EMPTY = "";
			/**
			 * The TYPEOF_ values run to six motors and eight batteries, matching the six
			 * ELECTRO_ENGINE and eight HIGH_VOLTAGE_BATTERY groups below, so adding a slot means
			 * extending every one of these lists.
			 */
			public static final String TYPEOF_EENGINE_1 = "eEngine1";
			public static final String TYPEOF_EENGINE_2 = "eEngine2";
			public static final String TYPEOF_EENGINE_3 = "eEngine3";
			public static final String TYPEOF_EENGINE_4 = "eEngine4";
			public static final String TYPEOF_EENGINE_5 = "eEngine5";
			public static final String TYPEOF_EENGINE_6 = "eEngine6";
			public static final String TYPEOF_HIGHVOLTBAT_1 = "highVoltageBat1";
			public static final String TYPEOF_HIGHVOLTBAT_2 = "highVoltageBat2";
			public static final String TYPEOF_HIGHVOLTBAT_3 = "highVoltageBat3";
			public static final String TYPEOF_HIGHVOLTBAT_4 = "highVoltageBat4";
			public static final String TYPEOF_HIGHVOLTBAT_5 = "highVoltageBat5";
			public static final String TYPEOF_HIGHVOLTBAT_6 = "highVoltageBat6";
			public static final String TYPEOF_HIGHVOLTBAT_7 = "highVoltageBat7";
			public static final String TYPEOF_HIGHVOLTBAT_8 = "highVoltageBat8";

			// Major assembly texts:
			public static final String ENGINE = "Engine";
			/**
			 * Numbered 1 to 6, in step with TYPEOF_EENGINE_1 to _6 above and the id and
			 * part-number pairs below.
			 */
			public static final String ELECTRO_ENGINE_1 = "ElectricMotor1";
			public static final String ELECTRO_ENGINE_2 = "ElectricMotor2";
			public static final String ELECTRO_ENGINE_3 = "ElectricMotor3";
			public static final String ELECTRO_ENGINE_4 = "ElectricMotor4";
			public static final String ELECTRO_ENGINE_5 = "ElectricMotor5";
			public static final String ELECTRO_ENGINE_6 = "ElectricMotor6";

			// Engine
			public static final String ENGINE_ID = "EngineNumber";
			public static final String ENGINE_PARTNUMBER = "EngineObjectNumber";

			// Electro motor ids and their related part numbers:
			public static final String ELECTRO_ENGINE_1_ID = "ElectricMotorNumber1";
			/**
			 * Each motor index n has an id key and a part-number key; the pair for n = 1 is
			 * ElectricMotorNumber1 and ObjectNumberForElectricMotor1.
			 */
			public static final String ELECTRO_ENGINE_1_PARTNUMBER = "ObjectNumberForElectricMotor1";
			public static final String ELECTRO_ENGINE_2_ID = "ElectricMotorNumber2";
			public static final String ELECTRO_ENGINE_2_PARTNUMBER = "ObjectNumberForElectricMotor2";
			public static final String ELECTRO_ENGINE_3_ID = "ElectricMotorNumber3";
			public static final String ELECTRO_ENGINE_3_PARTNUMBER = "ObjectNumberForElectricMotor3";
			public static final String ELECTRO_ENGINE_4_ID = "ElectricMotorNumber4";
			public static final String ELECTRO_ENGINE_4_PARTNUMBER = "ObjectNumberForElectricMotor4";
			public static final String ELECTRO_ENGINE_5_ID = "ElectricMotorNumber5";
			public static final String ELECTRO_ENGINE_5_PARTNUMBER = "ObjectNumberForElectricMotor5";
			public static final String ELECTRO_ENGINE_6_ID = "ElectricMotorNumber6";
			public static final String ELECTRO_ENGINE_6_PARTNUMBER = "ObjectNumberForElectricMotor6";

			// high Voltage battery ids and their related partnumbers:
			public static final String HIGH_VOLTAGE_BATTERY_1 = "HighVoltageBattery1";
			public static final String HIGH_VOLTAGE_BATTERY_2 = "HighVoltageBattery2";
			public static final String HIGH_VOLTAGE_BATTERY_3 = "HighVoltageBattery3";
			public static final String HIGH_VOLTAGE_BATTERY_4 = "HighVoltageBattery4";
			public static final String HIGH_VOLTAGE_BATTERY_5 = "HighVoltageBattery5";
			public static final String HIGH_VOLTAGE_BATTERY_6 = "HighVoltageBattery6";
			public static final String HIGH_VOLTAGE_BATTERY_7 = "HighVoltageBattery7";
			public static final String HIGH_VOLTAGE_BATTERY_8 = "HighVoltageBattery8";

			/**
			 * Each battery index n from 1 to 8 has three keys: the HIGH_VOLTAGE_BATTERY_n text
			 * above, this number key and the object-number key below.
			 */
			public static final String HIGH_VOLTAGE_BATTERY_1_NUMBER = "HighVoltageBatteryNumber1";
			public static final String HIGH_VOLTAGE_BATTERY_2_NUMBER = "HighVoltageBatteryNumber2";
			public static final String HIGH_VOLTAGE_BATTERY_3_NUMBER = "HighVoltageBatteryNumber3";
			public static final String HIGH_VOLTAGE_BATTERY_4_NUMBER = "HighVoltageBatteryNumber4";
			public static final String HIGH_VOLTAGE_BATTERY_5_NUMBER = "HighVoltageBatteryNumber5";
			public static final String HIGH_VOLTAGE_BATTERY_6_NUMBER = "HighVoltageBatteryNumber6";
			public static final String HIGH_VOLTAGE_BATTERY_7_NUMBER = "HighVoltageBatteryNumber7";
			public static final String HIGH_VOLTAGE_BATTERY_8_NUMBER = "HighVoltageBatteryNumber8";

			public static final String HIGH_VOLTAGE_BATTERY_1_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery1";
			public static final String HIGH_VOLTAGE_BATTERY_2_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery2";
			public static final String HIGH_VOLTAGE_BATTERY_3_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery3";
			public static final String HIGH_VOLTAGE_BATTERY_4_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery4";
			public static final String HIGH_VOLTAGE_BATTERY_5_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery5";
			public static final String HIGH_VOLTAGE_BATTERY_6_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery6";
			public static final String HIGH_VOLTAGE_BATTERY_7_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery7";
			public static final String HIGH_VOLTAGE_BATTERY_8_OBJECTNUMBER = "ObjectNumberForHighVoltageBattery8";

			// transmission id and related partnumber
			// on the response side there are three inputs for transmission
			public static final String TRANSMISSION_NUMBER = "TransmissionNumber";
			public static final String TRANSMISSION_OBJECTNUMBER = "TransmissionObjectNumber";
			/**
			 * The transfer case and front axle transmission pairs sit beside the main transmission
			 * pair, giving three id and object-number pairs for transmission.
			 */
			public static final String AWD_TRANSFERCASE_SERIALNUMBER = "AwdTransferCaseSerialNumber";
			public static final String AWD_TRANSFERCASE_OBJECTNUMBER = "TransferCaseObjectNumber";
			public static final String AWD_FRONT_AXLE_TRANSMISSION_NUMBER = "AwdFrontAxleTransmissionNumber";
			public static final String AWD_FRONT_AXLE_TRANSMISSION_OBJECTNUMBER = "AwdFrontAxleTransmissionObjectNumber";

			// other constants:
			public static final String STEERING_NUMBER = "SteeringNumber";
			public static final String STEERING_OBJECTNUMBER = "SteeringObjectNumber";
			public static final String FRAMETYPE_INTEGRAL_SUPPORT_NUMBER = "FrameTypeIntegralSupportNumber";
			public static final String FRAMETYPE_INTEGRAL_SUPPORT_OBJECTNUMBER = "FrameTypeIntegralSupportObjectNumber";
			/**
			 * The three axle keys have no matching object-number key, unlike the steering and
			 * frame keys above.
			 */
			public static final String LEFT_FRONT_AXLE_NUMBER = "LeftFrontAxleNumber";
			public static final String RIGHT_FRONT_AXLE_NUMBER = "RightFrontAxleNumber";
			public static final String REAR_AXLE_NUMBER = "RearAxleNumber";

		}

		/**
		 * Private, yet extended by the public GetVehiclePartsSerialNumbers.Response and
		 * RedocVehiclePartsSerialNumbers.Request, so both expose these three keys.
		 */
		private static class VehiclePartsSerialNumbersDataCommon {
			public static final String SERIALNUMBER = "SerialNumber";
			public static final String OBJECTNUMBER = "ObjectNumber";
			public static final String VPDIDENT = "VpdIdent";
		}

		public static class UpdateVehicleMajorAssemblies {
			/**
			 * Inherits every key of VehicleMajorAssembliesDataCommon and adds VIN. It does not
			 * extend General.Request, so CATEGORY and SERIES are not reachable here.
			 */
			public static class Request extends VehicleMajorAssembliesDataCommon {
				public static final String VIN = "VIN";
			}

			public static class Response extends General.Response {
			}
		}

		public static class GetVehicleMajorAssemblies {
			public static class Request {
				public static final String VIN = "VIN";
			}

			/**
			 * Exposes the same inherited keys as UpdateVehicleMajorAssemblies.Request, so both
			 * operations use identical key texts and a change in the common class affects both.
			 */
			public static class Response extends VehicleMajorAssembliesDataCommon {
			}
		}

		public static class GetVehiclePartsSerialNumbers {
			public static class Request {
				public static final String VIN = "VIN";
				public static final String SEARCH_VALUE = "SearchValue";
			}

			public static class Response extends VehiclePartsSerialNumbersDataCommon {
				/**
				 * Adds FOUND to the three inherited keys.
				 */
				public static final String FOUND = "Found";
			}
		}

		public static class RedocVehiclePartsSerialNumbers {
			/**
			 * Uses the same three inherited keys as GetVehiclePartsSerialNumbers.Response.
			 */
			public static class Request extends VehiclePartsSerialNumbersDataCommon {
				public static final String VIN = "VIN";
			}
			public static class Response extends General.Response {}
		}

		public static class GetSysActImport2 {
			public static class Request {
				public static final String FINORVIN = "finOrVin";
				public static final String DIOGENESNAME = "diogenesName";
				public static final String CRIN = "crin";
				public static final String SEGMENT81 = "segment81";
			}

			public static class Response {
				public static final String SYSTEM_ACTIVATION_IMPORT = "systemActivationImport";
			}
		}
	}

	/**
	 * FOLDER_ID_CONFIGURATION and COMMUNICATION_MODE_ENUM are package-private and reachable only
	 * inside this package; ONLINE and FALLBACK are public.
	 */
	public static class Configuration {
		/* Folder */
		static final String FOLDER_ID_CONFIGURATION = "Configuration";

		/* EnumMethod */
		static final String COMMUNICATION_MODE_ENUM = "communicationMode";

		/* EnumValues */
		public static final String ONLINE = "online";
		public static final String FALLBACK = "fallback";
	}

	/**
	 * STATE_PARAM_NAME has the same text as Fbs4.STATE_PARAM_NAME and
	 * GetCacheSeriennummer.Request.STATUS, yet each is its own field.
	 */
	public static class DBL {
		/* Response */
		public static final String STATE_PARAM_NAME = "status";

		public static class General {
			public static class Request {
				/**
				 * Inherited by every DBL Request holder below, each of which extends this class.
				 */
				public static final String FIN_PARAM_NAME = "fin";
			}

			/**
			 * Private, but the DBL Response holders that extend it inherit FIN_PARAM_NAME.
			 */
			private static class Response {
				public static final String FIN_PARAM_NAME = "fin";
			}
		}

		/**
		 * Package-private, so its nested holders are reachable only inside this package, even
		 * where they are declared public.
		 */
		static class DoRedoc {
			static class Request extends General.Request {
				static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
			}

			public static class Response extends General.Response {
			}
		}

		static class GetFdok {
			/**
			 * Adds nothing; FIN_PARAM_NAME from General.Request is its only key.
			 */
			static class Request extends DBL.General.Request {
			}

			static class Response extends DBL.General.Response {
				static final String VIN = "vin";
				static final String TTZ = "ttz";
				static final String TBECODES = "tbecodes";
				static final String THEFTFLAG = "theftflag";
				/* from here deleteCacheSeriennummer */
				static final String DBL_DELETE_CACHE_SERIENNUMMER = "deleteCacheSeriennummer";
			}
		}

		static class GetVehicleDocu {
			static class Request extends DBL.General.Request {
				static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
				static final String SERIEN_NR_PARAM_NAME = "serienNr";
			}

			static class Response extends DBL.General.Response {
				/**
				 * Repeats the Request key texts in separate fields, and adds PIN_PARAM_NAME.
				 */
				static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
				static final String SERIEN_NR_PARAM_NAME = "serienNr";
				static final String PIN_PARAM_NAME = "pin";
			}
		}

		static class GetUserData {
			/**
			 * Declared public, but reachable only inside this package because GetUserData is
			 * package-private.
			 */
			public static class Request extends DBL.General.Request {
			}

			static class Response extends DBL.General.Response {
				static final String EMAIL = "email";
				static final String FAX = "fax";
				static final String FIRST_NAME = "firstName";
				static final String PHONE = "phone";
				static final String USER_ID = "userId";
				static final String USER_NAME = "userName";
			}
		}

		public static class GetCacheSeriennummer {
			public static class Request extends DBL.General.Request {
				public static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
				/**
				 * Same text as DBL.STATE_PARAM_NAME.
				 */
				public static final String STATUS = "status";
			}

			/**
			 * Extends SetCacheSeriennummer.Request, not a Response type, so it exposes the
			 * set-request keys plus FIN_PARAM_NAME. The class is declared further down, which Java
			 * allows for nested class names.
			 */
			public static class Response extends SetCacheSeriennummer.Request {
			}
		}

		public static class SetCacheSeriennummer {
			public static class Request extends DBL.General.Request {
				public static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
				public static final String HWSNR_PARAM_NAME = "hwSnr";
				/**
				 * From here the fields are package-private, so code outside the package reaches
				 * only DIOGENESNAME_PARAM_NAME, HWSNR_PARAM_NAME and the inherited FIN_PARAM_NAME.
				 */
				static final String HERSTELLER_NR_PARAM_NAME = "hersteller_nr";
				static final String HERSTELL_DATUM_PARAM_NAME = "herstell_datum";
				static final String SERIEN_NR_PARAM_NAME = "serienNr";
				static final String ADDITIONAL_COMPONENT = "additionalComponent";
			}

			public static class Response extends DBL.General.Response {
			}
		}
	}

	/**
	 * Each UC holder pairs its own Request and Response without a shared supertype. The FIN keys
	 * are "FIN", except in UC6 and UC19, which use "Fin".
	 */
	public static class Fbs4 {
		/* Response */
		public static final String STATE_PARAM_NAME = "status";

		public static class UC1 {
			public static class Request {
				public static final String FIN = "FIN";
				/**
				 * Fields here use mixed-case names, but they are constants like the upper-case
				 * ones.
				 */
				public static final String SnrKey = "SnrKey";
				public static final String ASnrKey = "ASnrKey";
				public static final String Kid = "Kid";
			}

			public static class Response {
				public static final String EDATA = "EDATA";
			}
		}

		public static class UC2 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String SnrComp = "SnrComp";
				public static final String ASnrComp = "ASnrComp";
				public static final String AdrComp = "AdrComp";
			}

			public static class Response {
				public static final String COMPDATA = "COMPDATA";
			}
		}

		public static class UC3 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String SnrEzs = "SnrEzs";
				public static final String ASnrEzs = "ASnrEzs";
				public static final String EzsStatus = "EzsStatus";
			}

			public static class Response {
				public static final String SRVFVAL = "SRVFVAL";
			}
		}

		public static class UC32 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String AdrComp = "AdrComp";
				public static final String ASnrUwb = "ASnrUwb";
				public static final String SnrUwb = "SnrUwb";
				public static final String Cipher = "Cipher";
			}

			public static class Response {
				public static final String UWBDATA = "UWBDATA";
			}
		}

		public static class UC34 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String EnDisUwbAct = "EnDisUwbAct";
			}

			public static class Response {
				public static final String EnDisUwb = "EnDisUwb";
			}
		}

		/**
		 * UC8 declares the same three keys with the same texts in separate fields.
		 */
		public static class UC4 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String EnDisKidsMask = "EnDisKidsMask";
				public static final String EnDisKidsAct = "EnDisKidsAct";
			}

			public static class Response {
				public static final String EnDisKids = "EnDisKids";
			}
		}

		public static class UC5 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String ResultGardataEnc = "ResultGardataEnc";
			}

			public static class Response {
				public static final String FIN = "FIN";
				public static final String ResultGardataDec = "ResultGardataDec";
			}
		}

		public static class UC6 {
			/**
			 * A compile-time int constant. UC19 declares its own NUMBER_OF_KEY_SETS with the same
			 * value, so changing one leaves the other unchanged.
			 */
			public static final int NUMBER_OF_KEY_SETS = 8;

			public static class Request {
				public static final String FIN = "Fin";
			}

			public static class Response {
				/**
				 * The texts here use "Fin" and "Vin", not the upper-case "FIN" used elsewhere in
				 * Fbs4.
				 */
				public static final String FIN = "Fin";
				public static final String VIN = "Vin";
				public static final String mws = "MWS";
				public static final String mcc = "MCC";
				public static final String r4c = "R4C";
				public static final String rse = "RSE";
				/**
				 * UC6.Response has this key; UC19.Response has the other texts but not this one.
				 */
				public static final String uwb = "UWB";
				/**
				 * These six values end in "id=", unlike the plain names above, so code comparing
				 * them must keep that ending; UC19.Response repeats the same six texts.
				 */
				public static final String ArtKID = "ArtKID id=";
				public static final String AdseKZ = "AdseKZ id=";
				public static final String MietKZ = "MietKZ id=";
				public static final String NOKID = "NOKID id=";
				public static final String LockKZ = "LockKZ id=";
				public static final String SonderKZ = "SonderKZ id=";
			}
		}

		public static class UC7 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String SnrEzs = "SnrEzs";
				public static final String SnrComp = "SnrComp";
				public static final String AdrComp = "AdrComp";
			}

			public static class Response {
				public static final String NEUTCOMP = "NEUTCOMP";
			}
		}

		public static class UC8 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String EnDisKidsMask = "EnDisKidsMask";
				public static final String EnDisKidsAct = "EnDisKidsAct";
			}

			public static class Response {
				public static final String EnDisKids = "EnDisKids";
			}
		}

		public static class UC9 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String DiagNr = "DiagNr";
			}

			public static class Response {
				public static final String RespFzgDiag = "RespFzgDiag";
			}
		}

		public static class UC10 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String AdrComp = "AdrComp";
				public static final String DokNr = "DokNr";
			}

			public static class Response {
				public static final String RespFzgDok = "RespFzgDok";
			}
		}

		public static class UC11 {
			public static class Request {
				public static final String UserID = "UserID";
				public static final String Passwd = "Passwd";
			}

			public static class Response {
				/**
				 * The backslash escapes put literal double quotes into each value, so UC01 holds
				 * Recht UC="01" with the quotes included. Codes 02, 04, 08, 14 and 15 have a and b
				 * variants, which gives 26 fields in all.
				 */
				public static final String UC01 = "Recht UC=\"01\"";
				public static final String UC02a = "Recht UC=\"02a\"";
				public static final String UC02b = "Recht UC=\"02b\"";
				public static final String UC03 = "Recht UC=\"03\"";
				public static final String UC04a = "Recht UC=\"04a\"";
				public static final String UC04b = "Recht UC=\"04b\"";
				public static final String UC05 = "Recht UC=\"05\"";
				public static final String UC06 = "Recht UC=\"06\"";
				public static final String UC07 = "Recht UC=\"07\"";
				public static final String UC08a = "Recht UC=\"08a\"";
				public static final String UC08b = "Recht UC=\"08b\"";
				public static final String UC09 = "Recht UC=\"09\"";
				public static final String UC10 = "Recht UC=\"10\"";
				public static final String UC11 = "Recht UC=\"11\"";
				public static final String UC12 = "Recht UC=\"12\"";
				public static final String UC13 = "Recht UC=\"13\"";
				public static final String UC14a = "Recht UC=\"14a\"";
				public static final String UC14b = "Recht UC=\"14b\"";
				public static final String UC15a = "Recht UC=\"15a\"";
				public static final String UC15b = "Recht UC=\"15b\"";
				public static final String UC16 = "Recht UC=\"16\"";
				public static final String UC17 = "Recht UC=\"17\"";
				public static final String UC18 = "Recht UC=\"18\"";
				public static final String UC19 = "Recht UC=\"19\"";
				public static final String UC20 = "Recht UC=\"20\"";
				public static final String UC21 = "Recht UC=\"21\"";
			}
		}

		public static class UC14 {
			public static class Request {
				public static final String FIN = "FIN";
				public static final String EnDisMwsAct = "EnDisMwsAct";
			}

			public static class Response {
				public static final String EnDisMws = "EnDisMws";
			}
		}

		public static class UC19 {
			/**
			 * Separate from UC6.NUMBER_OF_KEY_SETS despite the equal value.
			 */
			public static final int NUMBER_OF_KEY_SETS = 8;

			public static class Request {
				public static final String FIN = "Fin";
			}

			/**
			 * Same texts as UC6.Response apart from the missing uwb key; mcc and mws are declared
			 * in the opposite order, which does not change any value.
			 */
			public static class Response {
				public static final String FIN = "Fin";
				public static final String VIN = "Vin";
				public static final String mcc = "MCC";
				public static final String mws = "MWS";
				public static final String r4c = "R4C";
				public static final String rse = "RSE";
				public static final String ArtKID = "ArtKID id=";
				public static final String AdseKZ = "AdseKZ id=";
				public static final String MietKZ = "MietKZ id=";
				public static final String NOKID = "NOKID id=";
				public static final String LockKZ = "LockKZ id=";
				public static final String SonderKZ = "SonderKZ id=";
			}
		}
	}

	/**
	 * Package-private, so these three keys are reachable only from code in this package.
	 */
	static class ErrorMessage {
		/* ErrorMessages */
		static final String MESSAGE = "message";
		static final String MESSAGE_CODE = "messageCode";
		static final String MESSAGE_SOURCE = "messageSource";
	}
}
