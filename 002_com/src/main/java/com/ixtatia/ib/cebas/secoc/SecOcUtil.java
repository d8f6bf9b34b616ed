/*
 * Joins progress, text and ECU text with spaces. For example, "3/7", "Run" and "E1" give "3/7 Run
 * E1", while an empty progress gives "Run E1".
 */
package com.ixtatia.ib.cebas.secoc;

final class SecOcUtil {
	
	private static final String SEPARATOR = " ";
	
	private SecOcUtil(){
	}
	
	static String buildProgressBarText(String progress, String text, String ecuTextAndValue){
		String progressPrefix;
		if(progress.isEmpty()) {
			progressPrefix = "";
		} else {
			progressPrefix = progress+SEPARATOR; 
		}
		
		return progressPrefix+text+SEPARATOR+ecuTextAndValue;
	}
}
