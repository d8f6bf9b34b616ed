/* Replacement for the ASCC client library (served by no registry): XML data class DialogErrorDataType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class DialogErrorDataType {

	private String FCode;
	private List<ErrorInfo> errorInfo;

	public String getFCode() {
		return FCode;
	}

	public List<ErrorInfo> getErrorInfo() {
		if (errorInfo == null) {
			errorInfo = new ArrayList<>();
		}
		return errorInfo;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ErrorInfo {

		private List<Data> data;
		private String key;
		private String value;

		public List<Data> getData() {
			if (data == null) {
				data = new ArrayList<>();
			}
			return data;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Data {

			private String key;
			private String value;

			public String getKey() {
				return key;
			}

			public String getValue() {
				return value;
			}
		}
	}
}
