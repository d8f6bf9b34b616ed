/*
 * Enumerates the startup runners, each pairing a protocol title with a state-machine name. The
 * fallback constants reuse the name of their online counterpart and differ only in title, so the
 * name alone does not identify a constant.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.logger.IbProtocolTitle;

/**
 * Name and title of instantiated startup runner.
 */
public enum StartupRunnerData {
	FLASH_PARALLEL                   ("FLASH PARALLEL", "FLASH-STATEMACHINE-Parallel"),
	FLASH_SEQUENTIAL                 ("FLASH SEQUENTIAL", "FLASH-STATEMACHINE-Sequential"), 
	MAIN_LEGACY                      ("MAIN LEGACY", "MAIN-STATEMACHINE-Legacy"),
	MAIN_MBOS                        ("MAIN MBOS", "MAIN-STATEMACHINE-Mbos"),
	SCN_LEGACY                       (IbProtocolTitle.SCNONLINE, "SCN-STATEMACHINE-Legacy"),
	SCN_LEGACY_FALLBACK              (IbProtocolTitle.SCNOFFLINE_FALLBACK, "SCN-STATEMACHINE-Legacy"),
	SCN_MBOS                         (IbProtocolTitle.SCNONLINE, "SCN-STATEMACHINE-Mbos"),
	SCN_MBOS_FALLBACK                (IbProtocolTitle.SCNOFFLINE_FALLBACK, "SCN-STATEMACHINE-Mbos"),
	VP                               (IbProtocolTitle.VPONLINE, "VP-STATEMACHINE"),
	VP_FALLBACK                      (IbProtocolTitle.VPONLINE_FALLBACK, "VP-STATEMACHINE"),
	VUI                              (IbProtocolTitle.VUI, "VUI-STATEMACHINE"),
	VUM                              (IbProtocolTitle.VUM, "VUM-STATEMACHINE");

	private final String title;
	private final String name;

	StartupRunnerData(final String title, final String name) {
		this.title = title;
		this.name = name;
	}

	/**
	 * Uses the protocol title's toString() as the title text, so these titles follow
	 * IbProtocolTitle.
	 */
	StartupRunnerData(final IbProtocolTitle protocolTitle, final String name) {
		this(protocolTitle.toString(), name);
	}

	public String getTitle() {
		return title;
	}
	
	public String getName() {
		return name;
	}
}
