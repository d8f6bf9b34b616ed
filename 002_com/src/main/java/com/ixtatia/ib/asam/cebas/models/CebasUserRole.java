/*
 * Lists user roles, each with a parameter id, an audience name and a rank. The ranks run from 1
 * for Supplier to 8 for ePTITestTool, and Undefined has 99. Lookup by parameter id falls back to
 * Undefined.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum CebasUserRole {
	Undefined("undefined", "undefined", 99), ePTITestTool("ePTI Test Tool", "ePTI_Test_Tool", 8),
	InternalDiagnosticTestTool("Internal Diagnostic Test Tool", "Internal_Diagnostic_Test_Tool", 7),
	AfterSalesBASIC("After-Sales BASIC", "After_Sales_BASIC", 6),
	AfterSalesSTANDARD("After-Sales STANDARD", "After_Sales_STANDARD", 5),
	AfterSalesENHANCED("After-Sales ENHANCED", "After_Sales_ENHANCED", 4),  Production("Production", "Production", 3),
	DevelopmentENHANCED("Development ENHANCED", "Development_ENHANCED", 2), Supplier("Supplier", "Supplier", 1);

	private final String parameterId;
	private final String audienceName;
	private final int rankOrder;

	CebasUserRole(String parameterId, String audience, int level) {
		this.parameterId = parameterId;
		this.audienceName = audience;
		this.rankOrder = level;
	}

	public String getParameterId() {
		return parameterId;
	}

	public String getAudienceName() {
		return audienceName;
	}

	public int getRankOrder() {
		return rankOrder;
	}

	/**
	 * Compares ranks with AfterSalesENHANCED's 4, and no other constant has rank 4. So only
	 * AfterSalesENHANCED returns true, and DevelopmentENHANCED, with rank 2, returns false.
	 */
	public boolean hasAfterSalesEnhancedRights() {
		if (rankOrder == AfterSalesENHANCED.getRankOrder()) {
			return true;
		}
		return false;
	}

	/**
	 * Uses a case-sensitive linear search. "Production" gives Production, while "production" or
	 * null gives Undefined, because equals(null) is false.
	 */
	public static CebasUserRole getUserRoleForParamterId(String parmeterId) {
		for (CebasUserRole checkRole : CebasUserRole.values()) {
			if (checkRole.getParameterId().equals(parmeterId)) {
				return checkRole;
			}
		}
		return CebasUserRole.Undefined;
	}
}
