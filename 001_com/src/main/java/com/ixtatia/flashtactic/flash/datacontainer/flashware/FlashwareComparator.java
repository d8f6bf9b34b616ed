package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plain helper, not a java.util.Comparator; FlashwareToFlash creates one per compareTo call with
 * its current type-sorting flag.
 */
class FlashwareComparator {

	private static final Logger logger = LogManager.getLogger(FlashwareComparator.class);

	private boolean useFWTypeForSorting;

	/**
	 * Constructor.
	 *
	 * @param useFWTypeForSorting Initial setting, if the user wants to sort for flashware type as well.
	 */
	public FlashwareComparator(boolean useFWTypeForSorting) {
		this.useFWTypeForSorting = useFWTypeForSorting;
	}
	
	/**
	 * Compares two flashwares by their priority. On equal priorities the flashware types are compared,
	 * if sorting by flashware type is enabled.
	 * 
	 * @param flashware The flashware to compare.
	 * @param flashwareToCompareWith The flashware to compare with.
	 * @return 1 - if flashwareToCompareWith comes before flashware.
	 *         -1 - if flashware comes before flashwareToCompareWith.
	 *         0 - if both are equal or cannot be compared.
	 */
	public int compare(IFlashWare flashware, IFlashWare flashwareToCompareWith) {
		
		logger.debug(String.format("Comparing \'%s\' to \'%s\'.", flashware, flashwareToCompareWith));
		
		// Missing input counts as equal instead of throwing, so sorting goes on with only a
		// warning.
		if(flashware == null || flashwareToCompareWith == null) {
			logger.warn("No flashwares for comparison available!");
			return 0;
		}
		
		Long flashFilePrio = flashware.getFlashwarePriority();
		Long priorityToCompareWith = flashwareToCompareWith.getFlashwarePriority();
		int retVal = 0;
		// If either priority is null the result stays 0 and the types are not consulted at all.
		if(flashFilePrio != null && priorityToCompareWith != null) {
			retVal = comparePriorities(flashFilePrio, priorityToCompareWith,
					flashware.getFlashwareType(), flashwareToCompareWith.getFlashwareType());
		}else {
			logger.warn("No priorites for comparison available!");
		}
		
		logger.debug("Result: "+
				((retVal == 1)? String.format("%s before %s", flashwareToCompareWith, flashware) :
				String.format("%s before %s", flashware, flashwareToCompareWith)));
		
		return retVal;
	}
	
	private int comparePriorities(Long flashFilePrio, Long priorityToCompareWith,
			FlashWareType flashwareType, FlashWareType flashwareTypeToCompareWith) {
		
		logger.debug(String.format("Comparing flashFilePrio = %s to priorityToCompareWith = %s",
				flashFilePrio, priorityToCompareWith));
	
		int retVal = 0;
		// A larger flashware priority returns 1, so it sorts after the other in ascending order,
		// e.g. 5 against 3 gives 1.
		if (flashFilePrio > priorityToCompareWith) {
			logger.debug("-> flashFilePrio before priorityToCompareWith");
			retVal = 1;
		}
		else if (flashFilePrio < priorityToCompareWith) {
			logger.debug("-> priorityToCompareWith before flashFilePrio");
			retVal = -1;
		}
		else {		
			logger.debug("-> flashFilePrio equal to priorityToCompareWith!");
			
			// A null type on either side leaves 0, even with type sorting enabled.
			if (flashwareType != null && flashwareTypeToCompareWith != null) {				
				retVal = compareDataType(flashwareType, flashwareTypeToCompareWith);				
			}else {
				logger.warn("No FlashWareTypes for comparison available!");
			}
		}
		
		return retVal;
	}
	
	private int compareDataType(FlashWareType flashwareType, FlashWareType flashwareTypeToCompareWith) {
		
		logger.debug(String.format("Comparing flashwareType = %s to flashwareTypeToCompareWith = %s",
				flashwareType, flashwareTypeToCompareWith));
		
		int retVal = 0;
		
		if (useFWTypeForSorting) {
			// The sign is reversed here: the larger type priority returns -1 and sorts first, e.g.
			// BOOT(3) against DATA(1) gives -1.
			if (flashwareType.getPriority() > flashwareTypeToCompareWith.getPriority()) {
				logger.debug(String.format("-> %s before %s",flashwareType, flashwareTypeToCompareWith));
				retVal = -1;
			}
			else if (flashwareType.getPriority() < flashwareTypeToCompareWith.getPriority()) {
				logger.debug(String.format("-> %s before %s",flashwareTypeToCompareWith, flashwareType));
				retVal = 1;
			}
			else {
				logger.debug(String.format("-> %s equal to %s",flashwareType, flashwareTypeToCompareWith));
			}
		}else {
			logger.warn("Using flashwareType for comparison is disabled.");			
		}
		return retVal;
	}

}
