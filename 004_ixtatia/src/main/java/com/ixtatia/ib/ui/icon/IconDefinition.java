package com.ixtatia.ib.ui.icon;

/**
 * Enumeration of icons.
 */
public enum IconDefinition
{
	// The enumeration constants
	IMG_CAUTION("caution.gif"),
	/**
	 * Filenames are passed to Class.getResource as relative names, so each file must be in the
	 * com/ixtatia/ib/ui/icon package on the classpath.
	 */
	IMG_CROSS("nok.gif"),
	IMG_DOT("dot.gif"),
	IMG_DOT32("dot32.gif"),
	IMG_EXIT("exit.gif"),
	/**
	 * The case must match the file exactly when loading from a jar.
	 */
	IMG_FAX("Faxform.gif"),
	IMG_INFO("info.gif"),
	IMG_LOCKED("locked.gif"),
	IMG_UNLOCKED("unlocked.gif"),
	IMG_QUESTIONMARK("fragezeichen.gif"),
	IMG_RESCAN("rescan.gif"),
	IMG_TELEPHONE("telephone.gif"),
	IMG_TELEPHONE_LARGE("telephone_large.gif"),
	IMG_TICK("ok.gif"),
	IMG_WARNING("warning.gif"),
	IMG_BROADCAST("broadcast.gif"),
	IMG_BROADCAST_LARGE("broadcast_large.gif"),
	IMG_PLUS_DASH("plus.gif"),
	IMG_PLUS_BUTTON("plus_button.gif"),
	IMG_MINUS_DASH("minus.gif"),
	IMG_MINUS_BUTTON("minus_button.gif"),
	IMG_PLACEHOLDER("placeholder.gif"),
	IMG_LETTER_OPEN("letter_open.gif"),
	IMG_LETTER_CLOSE("letter_closed.gif"),
	IMG_LOGIN("login.gif"),
	IMG_EXPAND_ALL_BUTTON("expand_all_button.gif"),
	IMG_COLLAPSE_ALL_BUTTON("collapse_all_button.gif"),
	IMG_NEXT("next.gif"),
	IMG_BACK("back.gif"),
	IMG_YES("yes.gif"),
	IMG_NO("no.gif"),
	IMG_LUPE("lupe.gif"),
	IMG_SUPPORT_TOOL("supporttool.gif"),
    IMG_TICK_16("ok16.gif"),
    IMG_CROSS_16("nok16.gif"),
	IMG_ONECLICK_SUPPORT("oneclicksupport3.png");

	/**
	 * This filename is also the cache key in IconStorage.
	 */
	private final String filename;

	IconDefinition(String filename)
	{
		this.filename = filename;
	}

	/**
	 *
	 * @return the filename of the icon
	 */
	String getFilename()
	{
		return filename;
	}
}
