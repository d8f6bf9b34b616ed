/*
 * Maps PKI code info ids to constants with codes. Undefined has -1, and the others run 0 to 7.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum PkiCodeInfo {
	Undefined("", -1), VSM_SAMPLE("vsm_sample", 0), TARGET_ECU_SAMPLE("targetECU_sample", 1), VSM_BLOCKED("vsm_blocked",
			2), TARGET_ECU_BLOCKED("targetECU_blocked", 3), VSM_REPLACE_KEY("vsm_replaceKey",
					4), TARGET_ECU_REPLACE_KEY("targetECU_replaceKey", 5), VSM_CONFIRM_KEY("vsm_confirmKey",
							6), TARGET_ECU_CONFIRM_KEY("targetECU_confirmKey", 7);

	private String id;
	private final int code;

	PkiCodeInfo(String id, int code) {
		this.id = id;
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	private PkiCodeInfo setId(String id) {
		this.id = id;
		return this;
	}

	/**
	 * Returns Undefined immediately for null, then matches ignoring case. "VSM_SAMPLE" gives
	 * VSM_SAMPLE, and an unknown id gives Undefined.
	 */
	public static PkiCodeInfo getFor(final String id) {
		if (id == null) {
			return Undefined;
		}
		for (PkiCodeInfo info : PkiCodeInfo.values()) {
			if (info.getId().equalsIgnoreCase(id))
				return info;
		}
		// unknown ids return the Undefined constant
		return Undefined;
	}
}
