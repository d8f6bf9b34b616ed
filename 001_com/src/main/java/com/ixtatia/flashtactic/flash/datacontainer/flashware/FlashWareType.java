package com.ixtatia.flashtactic.flash.datacontainer.flashware;

/**
 * Flashware type. What type does the current flashware instance have?
 */
public enum FlashWareType {
	/**
	 * Boot specific type.
	 * Highest priority.
	 */
	BOOT(3),
	/**
	 * Code specific type.
	 * Medium priority.
	 */
	CODE(2),
	/**
	 * Data specific type.
	 * Lowest priority.
	 */
	DATA(1),
	/**
	 * Unknown.
	 * No priority.
	 */
	UNKNOWN(0);
	
	/**
	 * Larger value means higher priority; when flashware priorities tie, the comparator puts the
	 * larger type value first.
	 */
	private final int priority;
		
	private FlashWareType(int priority) {
        this.priority = priority;
    }

	@Override
	public String toString() {
		return name();
	}
	
	/**
	 * @return The priority of this type.
	 */
	public int getPriority() {
        return priority;
    }

}
