/*
 * Operating modes an IbSession can hold; every session starts with Standard.
 */
package com.ixtatia.ib.common.session;

public enum IbMode {
	Standard,
	Cebas,
	SuppressFlashScn,
	FlashInTheLoop,
	FullDoip,
	MBOS,
	UpdateAllEcus,
	UpdateCampaignEcus,
	UpdateSeamless
}
