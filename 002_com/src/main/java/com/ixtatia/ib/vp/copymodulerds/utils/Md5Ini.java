/*
 * Passes the parsed two-level map straight to RegioIni, so every lookup comes from that
 * superclass.
 */
package com.ixtatia.ib.vp.copymodulerds.utils;

import com.ixtatia.flashtactic.vp.copymodule.utils.RegioIni;

import java.util.Map;

/**
 * Wrapper around the content of a Regio md5.ini file, as parsed by {@link Md5IniFileUtil}: its
 * Filelist section gives the MD5 hash per file name.
 */
public class Md5Ini extends RegioIni {

	public Md5Ini(final Map<String, Map<String, String>> content) {
		super(content);
	}
}
