package com.ixtatia.ib.ui.constants;

/**
 * (En) GUI constants ONLY!!
 * 只存放GUI专用常量！！
 */
public final class IbGuiConstants {

	// (En) predefined values for weight compositions
	// 权重组合的预定义值
    public static final double CONST_WEIGHT_10 = 1.0;
    /**
     * The name digits are the value without its decimal point, e.g. 01 is 0.1 and 095 is 0.95.
     */
    public static final double CONST_WEIGHT_01 = 0.1;
    public static final double CONST_WEIGHT_03 = 0.3;
    public static final double CONST_WEIGHT_04 = 0.4;
    public static final double CONST_WEIGHT_05 = 0.5;
    public static final double CONST_WEIGHT_06 = 0.6;
    public static final double CONST_WEIGHT_095 = 0.95;

    /** Pixel spacing below GUI controls */
    public static final int IPAD_Y_5 = 5;

    /** Pixel spacing on the left side of GUI controls */
    public static final int INSET_LEFT_5 = 5;

    /** Pixel spacing on the right side of GUI controls */
    public static final int INSET_RIGHT_5 = 5;
    
	/**
	 * Restrict instantiation, just a static GUI constants container
	 */
    private IbGuiConstants() {
    }
}
