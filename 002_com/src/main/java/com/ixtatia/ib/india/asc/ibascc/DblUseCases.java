/*
 * Lists the DBL workflow use cases. Each pairs a request name with a nested Item that supplies its
 * logging id. get looks a case up by ordinal and getUseCaseByAquaId by logging id, and both fall
 * back to NO_USECASE_SELECTED. toString and getDescription return the request name, and
 * toStringArray collects those names in declaration order. Because get indexes values() directly,
 * reordering or inserting constants changes which case an index selects.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.backend.definition.OnlineRequestUseCase;

/**
 * enum of all possible DBL_Workflow_Use_Cases
 *
 */
public enum DblUseCases implements OnlineRequestUseCase {
/**
 * Must stay at ordinal 0, because get treats index 0 as out of range and answers with this
 * constant anyway, and both lookups use it as their fallback.
 */
NO_USECASE_SELECTED		("",Item.NO_USECASE_SELECTED),
	/**
	 * The constant name differs from its request name: both the name and the logging id read
	 * "updateCacheEvoVehicle", so getUseCaseByAquaId("updateCacheEvoVehicle") returns this
	 * constant.
	 */
	CACHE_EVO_VEHICLE		("updateCacheEvoVehicle",Item.CACHE_EVO_VEHICLE),
	DELETE_CACHE_CVN		("deleteCacheCvn",Item.DELETE_CACHE_CVN),
	DELETE_CACHE_EVO_ECU	("deleteCacheEvoEcu",Item.DELETE_CACHE_EVO_ECU),
	DELETE_CACHE_EVO_VEHICLE("deleteCacheEvoVehicle",Item.DELETE_CACHE_EVO_VEHICLE),
	DELETE_CACHE_EXCHANGE	("deleteCacheExchange",Item.DELETE_CACHE_EXCHANGE),
	DELETE_CACHE_FLASH		("deleteCacheFlash",Item.DELETE_CACHE_FLASH),
	DELETE_CACHE_NRC		("deleteCacheNrc",Item.DELETE_CACHE_NRC),
	DELETE_CACHE_SCN		("deleteCacheScn",Item.DELETE_CACHE_SCN),
	DELETE_CACHE_SERIENNUMMER("deleteCacheSeriennummer",Item.DELETE_CACHE_SERIENNUMMER),
	DELETE_CACHE_VEHICLE	("deleteCacheVehicle",Item.DELETE_CACHE_VEHICLE),
	DO_EVO					("doEvo",Item.DO_EVO),
	DO_LOGOUT				("doLogout",Item.DO_LOGOUT),
	DO_REDOC_ASYNCHRON		("doRedocAsynchron",Item.DO_REDOC_ASYNCHRON),
	DO_REDOC_SYNCHRON		("doRedocSynchron",Item.DO_REDOC_SYNCHRON),
	DO_REDOC_EVO_BUSINESS_CASE("doRedocEvo",Item.DO_REDOC_EVO_BUSINESS_CASE),
	GET_CACHE_CVN			("getCacheCvn",Item.GET_CACHE_CVN),
	GET_CACHE_EVO_ECU		("getCacheEvoEcu",Item.GET_CACHE_EVO_ECU),
	GET_CACHE_EVO_VEHICLE	("getCacheEvoVehicle",Item.GET_CACHE_EVO_VEHICLE),
	GET_CACHE_EXCHANGE		("getCacheExchange",Item.GET_CACHE_EXCHANGE),
	GET_CACHE_FLASH			("getCacheFlash",Item.GET_CACHE_FLASH),
	GET_CACHE_NRC			("getCacheNrc",Item.GET_CACHE_NRC),
	GET_CACHE_SCN			("getCacheScn",Item.GET_CACHE_SCN),
	GET_CACHE_SERIENNUMMER	("getCacheSeriennummer",Item.GET_CACHE_SERIENNUMMER),
	GET_CACHE_SIZE			("getCacheSize",Item.GET_CACHE_SIZE),
	GET_CACHE_VEHICLE		("getCacheVehicle",Item.GET_CACHE_VEHICLE),
	GET_CVD_ECU_PARAMS		("getCvdEcuParams",Item.GET_CVD_ECU_PARAMS),
	GET_CVD_PARAMSLIST		("getCvdParamsList", Item.GET_CVD_PARAMSLIST),
	SET_CACHE_CVD_ECU_PARAMS("setCacheCvdEcuParams"	,Item.SET_CACHE_CVD_ECU_PARAMS ),
	DELETE_CACHE_CVD_ECU_PARAMS("deleteCacheCvdEcuParams"	,Item.DELETE_CACHE_CVD_ECU_PARAMS ),
	GET_EVO_DATA			("getEvoData", Item.GET_EVO_DATA),
	GET_EVO_LIST			("getEvoList", Item.GET_EVO_LIST),
	GET_FDOK				("getFdok",Item.GET_FDOK),
	GET_VEHICLEDOCU			("getVehicleDocumentation",Item.GET_VEHICLEDOCU),
	GET_MAINTENANCE_DATA	("getMaintenanceData", Item.GET_MAINTENANCE_DATA),
	GET_SCN					("getScn",Item.GET_SCN),
	GET_USER_DATA			("getUserData",Item.GET_USER_DATA),
	SET_CACHE_CVN			("setCacheCvn",Item.SET_CACHE_CVN),
	SET_CACHE_EVO_ECU		("setCacheEvoEcu",Item.SET_CACHE_EVO_ECU),
	SET_CACHE_EVO_VEHICLE	("setCacheEvoVehicle",Item.SET_CACHE_EVO_VEHICLE),
	SET_CACHE_EXCHANGE		("setCacheExchange",Item.SET_CACHE_EXCHANGE),
	SET_CACHE_FLASH			("setCacheFlash",Item.SET_CACHE_FLASH),
	SET_CACHE_NRC			("setCacheNrc",Item.SET_CACHE_NRC),	
	SET_CACHE_SCN			("setCacheScn",Item.SET_CACHE_SCN),	
	SET_CACHE_SERIENNUMMER	("setCacheSeriennummer",Item.SET_CACHE_SERIENNUMMER),
	SET_CACHE_VEHICLE		("setCacheVehicle",Item.SET_CACHE_VEHICLE),
	SET_MAINTENANCE_CHECK	("setMaintenanceCheck", Item.SET_MAINTENANCE_CHECK),
	SET_CACHE				("setCache",Item.SET_CACHE),
	UPDATE_CACHE_CVN		("updateCacheCvn",Item.UPDATE_CACHE_CVN),
	UPDATE_CACHE_EVO_ECU	("updateCacheEvoEcu",Item.UPDATE_CACHE_EVO_ECU),
	UPDATE_CACHE_EXCHANGE	("updateCacheExchange",Item.UPDATE_CACHE_EXCHANGE),
	UPDATE_CACHE_FLASH		("updateCacheFlash",Item.UPDATE_CACHE_FLASH),
	UPDATE_CACHE_NRC		("updateCacheNrc",Item.UPDATE_CACHE_NRC),
	UPDATE_CACHE_SCN		("updateCacheScn",Item.UPDATE_CACHE_SCN),
	UPDATE_CACHE_SERIENNUMMER ("updateCacheSeriennummer",Item.UPDATE_CACHE_SERIENNUMMER),
	UPDATE_CACHE_VEHICLE	("updateCacheVehicle",Item.UPDATE_CACHE_VEHICLE),
	/**
	 * Last constant, at ordinal 56 of 57. Its request name starts with an upper-case letter, and
	 * lookups by logging id are case-sensitive.
	 */
	NAVI_LICENSE			("NaviLicense",Item.NAVI_LICENSE);


	/**
	 * Supplies the logging ids. Each Item's string matches the request name of the outer constant
	 * that refers to it. These strings are what getUseCaseByAquaId compares, so they must stay
	 * distinct for each id to resolve to a single use case.
	 */
	private enum Item implements AquaItem {
		NO_USECASE_SELECTED		(""),
		CACHE_EVO_VEHICLE		("updateCacheEvoVehicle"),
		DELETE_CACHE_CVN		("deleteCacheCvn"),
		DELETE_CACHE_EVO_ECU	("deleteCacheEvoEcu"),
		DELETE_CACHE_EVO_VEHICLE("deleteCacheEvoVehicle"),
		DELETE_CACHE_EXCHANGE	("deleteCacheExchange"),
		DELETE_CACHE_FLASH		("deleteCacheFlash"),
		DELETE_CACHE_NRC		("deleteCacheNrc"),
		DELETE_CACHE_SCN		("deleteCacheScn"),
		DELETE_CACHE_SERIENNUMMER("deleteCacheSeriennummer"),
		DELETE_CACHE_VEHICLE	("deleteCacheVehicle"),
		DO_EVO					("doEvo"),
		DO_LOGOUT				("doLogout"),
		DO_REDOC_ASYNCHRON		("doRedocAsynchron"),
		DO_REDOC_SYNCHRON		("doRedocSynchron"),
		DO_REDOC_EVO_BUSINESS_CASE("doRedocEvo"),
		GET_CACHE_CVN			("getCacheCvn"),
		GET_CACHE_EVO_ECU		("getCacheEvoEcu"),
		GET_CACHE_EVO_VEHICLE	("getCacheEvoVehicle"),
		GET_CACHE_EXCHANGE		("getCacheExchange"),
		GET_CACHE_FLASH			("getCacheFlash"),
		GET_CACHE_NRC			("getCacheNrc"),
		GET_CACHE_SCN			("getCacheScn"),
		GET_CACHE_SERIENNUMMER	("getCacheSeriennummer"),
		GET_CACHE_SIZE			("getCacheSize"),
		GET_CACHE_VEHICLE		("getCacheVehicle"),
		GET_CVD_ECU_PARAMS		("getCvdEcuParams"),
		GET_CVD_PARAMSLIST		("getCvdParamsList"),
		SET_CACHE_CVD_ECU_PARAMS("setCacheCvdEcuParams"	),
		DELETE_CACHE_CVD_ECU_PARAMS("deleteCacheCvdEcuParams"	),
		GET_EVO_DATA			("getEvoData"),
		GET_EVO_LIST			("getEvoList"),
		GET_FDOK				("getFdok"), 
		GET_VEHICLEDOCU			("getVehicleDocumentation"),
		GET_MAINTENANCE_DATA	("getMaintenanceData"),
		GET_SCN					("getScn"),
		GET_USER_DATA			("getUserData"),
		SET_CACHE_CVN			("setCacheCvn"),
		SET_CACHE_EVO_ECU		("setCacheEvoEcu"),
		SET_CACHE_EVO_VEHICLE	("setCacheEvoVehicle"),
		SET_CACHE_EXCHANGE		("setCacheExchange"),
		SET_CACHE_FLASH			("setCacheFlash"),
		SET_CACHE_NRC			("setCacheNrc"),	
		SET_CACHE_SCN			("setCacheScn"),	
		SET_CACHE_SERIENNUMMER	("setCacheSeriennummer"),
		SET_CACHE_VEHICLE		("setCacheVehicle"),
		SET_MAINTENANCE_CHECK	("setMaintenanceCheck"),
		SET_CACHE				("setCache"),
		UPDATE_CACHE_CVN		("updateCacheCvn"),
		UPDATE_CACHE_EVO_ECU	("updateCacheEvoEcu"),
		UPDATE_CACHE_EXCHANGE	("updateCacheExchange"),
		UPDATE_CACHE_FLASH		("updateCacheFlash"),
		UPDATE_CACHE_NRC		("updateCacheNrc"),
		UPDATE_CACHE_SCN		("updateCacheScn"),
		UPDATE_CACHE_SERIENNUMMER("updateCacheSeriennummer"),
		UPDATE_CACHE_VEHICLE	("updateCacheVehicle"),
		NAVI_LICENSE			("NaviLicense");

		private final String item;

		private Item(String item) {
			this.item = item;
		}

		/** {@inheritDoc} */
		public String get() {
			return item;
		}
	}
	
	private final String name;
	/**
	 * Returned by getAquaLoggingId, whose get() gives the string that getUseCaseByAquaId matches
	 * against.
	 */
	private final AquaItem aquaLoggingId;
	
	
	private DblUseCases(final String name, final AquaItem aquaLoggingId) {
		this.name = name;
		this.aquaLoggingId = aquaLoggingId;
	}

	/**
	 * Returns DBL workflow usecase for the given index
	 * @param useCase index of use case
	 * @return dbl workflow usecase
	 */
	static DblUseCases get(final Integer useCase) {
		// Example: get(3) returns values()[3], DELETE_CACHE_EVO_ECU. get(0), get(-1), get(null)
		// and get(57) all return NO_USECASE_SELECTED.
		if (isOutOfRange(useCase)) {
			return NO_USECASE_SELECTED;
		}
		// Unboxing is reached only after isOutOfRange has ruled out null.
		return DblUseCases.values()[useCase.intValue()];
	}

	private static boolean isOutOfRange(final Integer useCase) {
		// Valid indexes run from 1 to values().length - 1, which is 1 to 56 with the 57 constants
		// declared.
		if ((useCase == null)||(useCase.intValue() <= 0)||(useCase.intValue() >= DblUseCases.values().length)) {
			return true;
		} else {
			return false;
		}
	}
	
	static String[] toStringArray(){
		String[] return_string_array = new String[DblUseCases.values().length];
		for(int i=0; i < DblUseCases.values().length; i++){
			// Each slot holds the request name from toString, so index 0 holds
			// NO_USECASE_SELECTED's name. Slot i ≥ 1 names the case that get(i) returns.
			return_string_array[i] = DblUseCases.values()[i].toString(); 
		} 
		return return_string_array;  
	} 

  /** {@inheritDoc} */
	@Override
	public String toString() {

		return name;
	}
	
	@Override
	public String getDescription() {
		// Same value as toString: the request name, not the constant name.
		return name;
	}

  /** {@inheritDoc} */
	@Override
  public AquaItem getAquaLoggingId() {
	  return this.aquaLoggingId;
  }
	
	/**
	 * Returns the DBL workflow usecase for the given aquaLoggingId
	 * @param aquaId
	 * @return DBL workflow usecase
	 */
	public static DblUseCases getUseCaseByAquaId(final String aquaId){
		// Returned when no logging id matches, including when aquaId is null, because equals(null)
		// is false.
		DblUseCases rdseCase = NO_USECASE_SELECTED;
		for(final DblUseCases useCase : DblUseCases.values()){
			final String aquaLoggingId = useCase.getAquaLoggingId().get();
			// The comparison is exact and case-sensitive: "getFdok" finds GET_FDOK, while
			// "getfdok" yields NO_USECASE_SELECTED.
			if(aquaLoggingId.equals(aquaId)){
				rdseCase = useCase;
				// Stops at the first match in declaration order.
				break;
			}
		}
		return rdseCase;
	}
}
