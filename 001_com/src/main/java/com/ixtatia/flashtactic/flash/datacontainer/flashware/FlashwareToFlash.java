package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import java.util.Objects;

import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;

/**
 * Flashware instance which is going to be flashed.
 */
public class FlashwareToFlash extends AbstractBaseFlashware implements IFlashWare {
	
	/** Last flashing status of this flashware instance */
	private FlashingStatus lastFlashingStatus = FlashingStatus.NotToBeFlashed;
	
	/** The priority of this flashware. */
	private Long flashFilePrio = 0L;
	
	/** The length of the flash session */
	private long lengthOfFlashSession;
	
	/** The time needed for programming of the corresponding flashware. */
	private double timeForProgramming;
	
	/** Initial setting, if the user wants to sort for flashware type as well. */
	private boolean useFWTypeForSorting;
	
	/** Start and end of the progress bar for the current flashware being flashed (in %) */
	private int progressPercentBegin;
	private int progressPercentEnd;
	
	/** Block index of this flashware */
	private int blockIndex;
	
	private FlashWareLinkInfo flashWareLinkInfo;
	
	
	/**
	 * Constructor
	 * 
	 * @param partnumber The part number object
	 */
	public FlashwareToFlash(SoftwarePartnumber partnumber) {
		// Leaves priority 0, block index 0 and status NotToBeFlashed.
		super(partnumber);
	}
	
	/**
	 * This boxed parameter is the only way to set a null priority, since setFlashwarePriority
	 * takes a primitive; a null priority makes compareTo return 0.
	 */
	public FlashwareToFlash(Long flashFilePrio, SoftwarePartnumber partnumber, int blockIndex, double timeForProgramming) {
		super(partnumber);
		this.flashFilePrio = flashFilePrio;
		this.blockIndex = blockIndex;
		this.timeForProgramming = timeForProgramming;
	}

	@Override
	public void setProgressPercentRange(int progressPercentBegin, int progressPercentEnd) {
		// Stored as given, with no check that begin is at most end or within 0 to 100.
		this.progressPercentBegin = progressPercentBegin;
		this.progressPercentEnd = progressPercentEnd;
	}

	@Override
	public Long getFlashwarePriority() {
		return flashFilePrio;
	}
	
	@Override
	public void setFlashwarePriority(long lPrio) {
		this.flashFilePrio = lPrio;
	}
	
	@Override
	public long getLengthOfFlashSession() {
		return this.lengthOfFlashSession;
	}
	
	@Override
	public void setLengthOfFlashSession(long lLengthOfFlashSession) {
		this.lengthOfFlashSession = lLengthOfFlashSession;
	}

	@Override
	public String toString() {
		// Format is the main part number, a slash, then getFlashWareIdAndZgs().
		return getPartnumber().getMainPart() + "/" + getFlashWareIdAndZgs();
	}

	@Override
	public String getInfos() {
		String infoText = new String("flashWareId=" + getFlashWareIdAndZgs());
		infoText += (" /Prio= " + getFlashwarePriority());
		infoText += (" /FlashSession Length = " + getLengthOfFlashSession());
		infoText += (" /DataType= "+ flashwareType);
		return infoText;
	}
	
	@Override
	public void setFlashingStatus(FlashingStatus lastFlashingStatus){
		this.lastFlashingStatus = lastFlashingStatus;
	}
	
	@Override
	public void setUseFWTypeForSorting(boolean bUseFWTypeForSorting) {
		useFWTypeForSorting = bUseFWTypeForSorting;
	}
	
	/**
	 * Uses exactly the fields equals compares, so equal objects hash alike. Every mutable field
	 * takes part, so changing status, progress range or priority changes the hash. 1231 and 1237
	 * are the values Boolean.hashCode uses.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (useFWTypeForSorting ? 1231 : 1237);
		result = prime * result + Objects.hashCode(getPartnumber());
		result = prime * result + Objects.hashCode(flashwareType);
		result = prime * result + blockIndex;
		result = prime * result + ((flashFilePrio == null) ? 0 : flashFilePrio.hashCode());
		result = prime * result + ((flashWareLinkInfo == null) ? 0 : flashWareLinkInfo.hashCode());
		result = prime * result + ((lastFlashingStatus == null) ? 0 : lastFlashingStatus.hashCode());
		result = prime * result + (int) (lengthOfFlashSession ^ (lengthOfFlashSession >>> 32));
		result = prime * result + progressPercentBegin;
		result = prime * result + progressPercentEnd;
		long timeForProgrammingBits;
		timeForProgrammingBits = Double.doubleToLongBits(timeForProgramming);
		result = prime * result + (int) (timeForProgrammingBits ^ (timeForProgrammingBits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		FlashwareToFlash other = (FlashwareToFlash) obj;
		if (useFWTypeForSorting != other.useFWTypeForSorting)
			return false;
		if (!Objects.equals(getPartnumber(), other.getPartnumber()))
			return false;
		if (!Objects.equals(flashwareType, other.flashwareType))
			return false;
		if (blockIndex != other.blockIndex)
			return false;
		if (flashFilePrio == null) {
			if (other.flashFilePrio != null)
				return false;
		} else if (!flashFilePrio.equals(other.flashFilePrio))
			return false;
		if (flashWareLinkInfo == null) {
			if (other.flashWareLinkInfo != null)
				return false;
		} else if (!flashWareLinkInfo.equals(other.flashWareLinkInfo))
			return false;
		if (lastFlashingStatus != other.lastFlashingStatus)
			return false;
		if (lengthOfFlashSession != other.lengthOfFlashSession)
			return false;
		if (progressPercentBegin != other.progressPercentBegin)
			return false;
		if (progressPercentEnd != other.progressPercentEnd)
			return false;
		if (Double.doubleToLongBits(timeForProgramming) != Double.doubleToLongBits(other.timeForProgramming))
			return false;
		
		// Equal objects must also compare as 0; otherwise an AssertionError is raised instead of
		// returning true.
		if(compareTo(other) != 0) {
			throw new AssertionError("Compare is different to equal result");
		}
		return true;
	}

	/**
	 * Method to compare this FlashWare instance with a given FlashWare instance.
	 * On equal priorities the flashware types are compared, if sorting by flashware type is enabled.
	 * 
	 * @param flashwareToCompareWith The flashware to compare with this flashware instance.
	 * @return 0 - if both are equal or cannot be compared.
	 *         1 - if the given FlashWare instance comes before this FlashWare instance.
	 *         -1  - if this FlashWare instance comes before the given FlashWare instance.
	 */
	@Override
	public int compareTo(IFlashWare flashwareToCompareWith) {
		// Only this instance's sorting flag is used and the other flashware's flag is ignored, so
		// a.compareTo(b) and b.compareTo(a) can apply different rules.
		return new FlashwareComparator(useFWTypeForSorting).compare(this, flashwareToCompareWith);
	}
	
	@Override
	public int getProgressPercentBegin() {
		return progressPercentBegin;
	}
	
	@Override
	public int getProgressPercentEnd(){
		return progressPercentEnd;
	}

	@Override
	public FlashWareLinkInfo getLinkInfo() {
		return flashWareLinkInfo;
	}

	@Override
	public void setLinkInfo(FlashWareLinkInfo flashWareLinkInfo) {
		this.flashWareLinkInfo = flashWareLinkInfo;
	}
	
}
