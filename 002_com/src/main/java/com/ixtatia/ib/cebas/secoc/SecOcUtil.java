package com.ixtatia.ib.cebas.secoc;

final class SecOcUtil {
	
	private static final String SEPARATOR = " ";
	
	private SecOcUtil(){
	}
	
	static String buildProgressBarText(String progress, String text, String ecuTextAndValue){
		String temp;
		// An empty progress gets no leading separator: ("", "a", "b") gives "a b".
		if(progress.isEmpty()) {
			temp = "";
		} else {
			temp = progress+SEPARATOR; 
		}
		
		return temp+text+SEPARATOR+ecuTextAndValue;
	}
}
