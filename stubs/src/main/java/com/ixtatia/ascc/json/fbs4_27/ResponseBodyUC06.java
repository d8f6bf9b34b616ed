/* Replacement for the ASCC client library (served by no registry): JSON data class ResponseBodyUC06, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class ResponseBodyUC06 {

	private String fin;
	private String mcc;
	private String mws;
	private String r4c;
	private String rse;
	private SchieneId schieneId1;
	private SchieneId schieneId2;
	private SchieneId schieneId3;
	private SchieneId schieneId4;
	private SchieneId schieneId5;
	private SchieneId schieneId6;
	private SchieneId schieneId7;
	private SchieneId schieneId8;
	private String uwb;
	private String vin;

	public String getFin() {
		return fin;
	}

	public String getMcc() {
		return mcc;
	}

	public String getMws() {
		return mws;
	}

	public String getR4c() {
		return r4c;
	}

	public String getRse() {
		return rse;
	}

	public SchieneId getSchieneId1() {
		return schieneId1;
	}

	public SchieneId getSchieneId2() {
		return schieneId2;
	}

	public SchieneId getSchieneId3() {
		return schieneId3;
	}

	public SchieneId getSchieneId4() {
		return schieneId4;
	}

	public SchieneId getSchieneId5() {
		return schieneId5;
	}

	public SchieneId getSchieneId6() {
		return schieneId6;
	}

	public SchieneId getSchieneId7() {
		return schieneId7;
	}

	public SchieneId getSchieneId8() {
		return schieneId8;
	}

	public String getUwb() {
		return uwb;
	}

	public String getVin() {
		return vin;
	}
}
