/* Replacement for the ASCC client library (served by no registry): JSON data class ResponseLogin, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class ResponseLogin {

	private boolean rechtUC01;
	private boolean rechtUC02A;
	private boolean rechtUC02B;
	private boolean rechtUC03;
	private boolean rechtUC04A;
	private boolean rechtUC04B;
	private boolean rechtUC05;
	private boolean rechtUC06;
	private boolean rechtUC07;
	private boolean rechtUC08A;
	private boolean rechtUC08B;
	private boolean rechtUC09;
	private boolean rechtUC10;
	private boolean rechtUC11;
	private boolean rechtUC12;
	private boolean rechtUC13;
	private boolean rechtUC14A;
	private boolean rechtUC14B;
	private boolean rechtUC15A;
	private boolean rechtUC15B;
	private boolean rechtUC16;
	private boolean rechtUC17;
	private boolean rechtUC18;
	private boolean rechtUC19;
	private boolean rechtUC20;
	private boolean rechtUC21;

	public boolean isRechtUC01() {
		return rechtUC01;
	}

	public boolean isRechtUC02A() {
		return rechtUC02A;
	}

	public boolean isRechtUC02B() {
		return rechtUC02B;
	}

	public boolean isRechtUC03() {
		return rechtUC03;
	}

	public boolean isRechtUC04A() {
		return rechtUC04A;
	}

	public boolean isRechtUC04B() {
		return rechtUC04B;
	}

	public boolean isRechtUC05() {
		return rechtUC05;
	}

	public boolean isRechtUC06() {
		return rechtUC06;
	}

	public boolean isRechtUC07() {
		return rechtUC07;
	}

	public boolean isRechtUC08A() {
		return rechtUC08A;
	}

	public boolean isRechtUC08B() {
		return rechtUC08B;
	}

	public boolean isRechtUC09() {
		return rechtUC09;
	}

	public boolean isRechtUC10() {
		return rechtUC10;
	}

	public boolean isRechtUC11() {
		return rechtUC11;
	}

	public boolean isRechtUC12() {
		return rechtUC12;
	}

	public boolean isRechtUC13() {
		return rechtUC13;
	}

	public boolean isRechtUC14A() {
		return rechtUC14A;
	}

	public boolean isRechtUC14B() {
		return rechtUC14B;
	}

	public boolean isRechtUC15A() {
		return rechtUC15A;
	}

	public boolean isRechtUC15B() {
		return rechtUC15B;
	}

	public boolean isRechtUC16() {
		return rechtUC16;
	}

	public boolean isRechtUC17() {
		return rechtUC17;
	}

	public boolean isRechtUC18() {
		return rechtUC18;
	}

	public boolean isRechtUC19() {
		return rechtUC19;
	}

	public boolean isRechtUC20() {
		return rechtUC20;
	}

	public boolean isRechtUC21() {
		return rechtUC21;
	}
}
