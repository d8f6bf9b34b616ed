package com.ixtatia.ib.ui.icon;

import javax.swing.ImageIcon;

/**
 * Icons used by the UI.
 */
public final class IbIcons
{
	/**
	 * Every getter below delegates to IconStorage, which caches by filename. Once a file has
	 * loaded, all callers share one ImageIcon instance, so changing it affects every component
	 * that shows it.
	 */
	private IbIcons()
	{
		// so that no instance of this class can be created
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getCaution()
	{
		// A missing file never yields null. Instead it yields a new ImageIcon with no image, so
		// the component shows nothing and a warning is logged on every call.
		return IconStorage.getImageIcon(IconDefinition.IMG_CAUTION);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getCross()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_CROSS);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getDot()
	{
		// The component factory uses this icon for every bullet label.
		return IconStorage.getImageIcon(IconDefinition.IMG_DOT);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getDot32()
	{
		// A separate file, not a scaled copy of getDot.
		return IconStorage.getImageIcon(IconDefinition.IMG_DOT32);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getExit()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_EXIT);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getFax()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_FAX);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getInfo()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_INFO);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getLocked()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_LOCKED);
	}

	public static ImageIcon getUnlocked()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_UNLOCKED);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getMinusButton()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_MINUS_BUTTON);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getPlaceholder()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_PLACEHOLDER);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getPlusButton()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_PLUS_BUTTON);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getExpandAllButton()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_EXPAND_ALL_BUTTON);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getCollapseAllButton()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_COLLAPSE_ALL_BUTTON);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getQuestionMark()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_QUESTIONMARK);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getRescan()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_RESCAN);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getTelephone()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_TELEPHONE);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getTelephoneLarge()
	{
		// A separate file from getTelephone. Both are cached independently.
		return IconStorage.getImageIcon(IconDefinition.IMG_TELEPHONE_LARGE);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getTick()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_TICK);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getWarning()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_WARNING);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getBroadcast()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_BROADCAST);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getBroadcastLarge()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_BROADCAST_LARGE);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getPlusDash()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_PLUS_DASH);
	}

	/**
	 *
	 * @return the icon as ImageIcon
	 */
	public static ImageIcon getMinusDash()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_MINUS_DASH);
	}

	public static ImageIcon getOpenLetter()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_LETTER_OPEN);
	}

	public static ImageIcon getClosedLetter()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_LETTER_CLOSE);
	}

	public static ImageIcon getLogin()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_LOGIN);
	}

	public static ImageIcon getBack()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_BACK);
	}

	public static ImageIcon getNext()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_NEXT);
	}

	public static ImageIcon getYes()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_YES);
	}

	public static ImageIcon getNo()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_NO);
	}

	public static ImageIcon getLupe()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_LUPE);
	}

	public static ImageIcon getSupportTool()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_SUPPORT_TOOL);
	}

	public static ImageIcon getTick16()
	{
		// The 16 variants load their own files, not resized versions of getTick and getCross.
		return IconStorage.getImageIcon(IconDefinition.IMG_TICK_16);
	}

	public static ImageIcon getCross16()
	{
		return IconStorage.getImageIcon(IconDefinition.IMG_CROSS_16);
	}

	public static ImageIcon getOneclickSupport()
	{
		// This is the only icon stored as PNG; all the others are GIF.
		return IconStorage.getImageIcon(IconDefinition.IMG_ONECLICK_SUPPORT);
	}
}
