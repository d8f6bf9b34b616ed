/*
 * Holds one coding fragment: the bytes and meaning texts read from or to be written to an ECU,
 * validity and enable flags, and a generic value used for comparison. The byte getters pass a
 * single byte to getCodeString, which turns it into a two-character uppercase hex string. compare
 * is the only logic beyond accessors: it checks value against another fragment's value and returns
 * a diff model that names both fragments only when they differ.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.common.logger.IBProtocol;

public class AsamVarcodeFragmentModel {
	
	/**
	 * Shared by all instances; compare uses it to warn when given a null fragment.
	 */
	private final static IBProtocol logger = IBProtocol.getLogger(AsamVarcodeFragmentModel.class);

	/**
	 * Values below this print as a single hex digit, so getCodeString pads them with a leading
	 * zero.
	 */
	private static final int MIN_TWO_DIGIT_HEX_VALUE = 0x10;

	/**
	 * Masking a byte with this removes sign extension, so byte -1 becomes 255 instead of -1.
	 */
	private static final int BYTE_MASK = 0xff;

	private String id;
	private String nameThesauriert;
	private String meaningReadFromEcu;
	private String meaningReadFromEcuThesauriert;
	private String meaningWriteToEcu;
	private String meaningWriteToEcuThesauriert;
	/**
	 * Defaults to 0 until set, so getStringValueWriteToEcu then returns "00".
	 */
	private byte valueWriteToEcu;
	private byte valueByteReadFromEcu;
	private boolean isEnabled = true;
	private boolean isValid;
	private boolean isMeaningValid;
	/**
	 * Compared with equals in compare; a null value on either side never counts as a difference.
	 */
	private Object value;
	
	public AsamVarcodeFragmentModel() {
		this.isEnabled = true;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNameThesauriert() {
		return nameThesauriert;
	}

	public void setNameThesauriert(String nameThesauriert) {
		this.nameThesauriert = nameThesauriert;
	}

	public String getMeaningReadFromEcu() {
		return meaningReadFromEcu;
	}

	public String getMeaningReadFromEcuThesauriert() {
		return meaningReadFromEcuThesauriert;
	}

	public String getMeaningWriteToEcu() {
		return meaningWriteToEcu;
	}

	public String getMeaningWriteToEcuThesauriert() {
		return meaningWriteToEcuThesauriert;
	}

	public void setMeaningReadFromEcuThesauriert(String meaningThesauriert) {
		this.meaningReadFromEcuThesauriert = meaningThesauriert;
	}

	public void setMeaningReadFromEcu(String meaning) {
		this.meaningReadFromEcu = meaning;
	}

	public void setMeaningWriteToEcu(String meaning) {
		this.meaningWriteToEcu = meaning;
	}

	public void setMeaningWriteToEcuThesauriert(String meaningThesauriert) {
		this.meaningWriteToEcuThesauriert = meaningThesauriert;
	}

	public void setByteValueWriteToEcu(byte value) {
		this.valueWriteToEcu = value;
	}

	public byte getByteValueWriteToEcu() {
		return this.valueWriteToEcu;
	}
	
	/**
	 * @return der zu schreibende Wert des Einzelfragments als Hex-String
	 */
	public String getStringValueWriteToEcu() {
		// A one-element array lets the shared hex formatter be reused; with one byte no separating
		// space is emitted.
		byte[] array = new byte[1];
		array[0] = getByteValueWriteToEcu();
		return getCodeString(array);
	}		

	/**
	 * @param value gelesener byte Wert des Fragments
	 */
	public void setByteValueReadFromEcu(byte value) {
		this.valueByteReadFromEcu = value;
	}		
	
	public void setValid(boolean valid) {
		this.isValid = valid;
	}
	
	public boolean isValid() {
		return this.isValid;
	}	
	
	/**
	 * @return der byte Wert des Einzelfragments.
	 */
	public byte getByteValueReadFromEcu() {
		return this.valueByteReadFromEcu;
	}	
	
	/**
	 * @return der String Wert des Einzelfragments.
	 */
	public String getStringValueReadFromEcu() {
		byte[] array = new byte[1];
		array[0] = getByteValueReadFromEcu();
		return getCodeString(array);
	}		

	/**
	 * Wandelt die Bytes in einen Hex-String um, Bytes durch Leerzeichen getrennt, in Großbuchstaben.
	 */
    private String getCodeString(byte[] codeString) {
        if (codeString == null) {
            return ""; //$NON-NLS-1$
        }
        // Each byte needs at most two hex digits plus one space, hence three characters per byte.
        StringBuffer sb = new StringBuffer(codeString.length * 3);
        for (int i = 0; i < codeString.length; i++) {
            if (i != 0) {
                sb.append(' ');
            }
            // Example: byte 0x0A gives n = 10, which is below 0x10, so '0' and then "a" are
            // appended and the result is "0A"; byte 0xFF gives 255 and "FF".
            int n = codeString[i] & BYTE_MASK;
            if (n < MIN_TWO_DIGIT_HEX_VALUE) {
            	sb.append('0');
            }
            sb.append(Integer.toHexString(n));
        }
        // toHexString yields lowercase digits, so the whole result is uppercased once at the end.
        return sb.toString().toUpperCase();
    }
    
	/**
	 * Mit setEnabled(false) können ignorierte Varcodexml gesetzt werden.
	 * @param bool true => Varcodexml wird beachtet.
	 */
	public void setEnabled(boolean bool){
		isEnabled = bool;
	}

	/**
	 * 
	 * @return true, wenn Varcodexml mitbetrachtet werden soll.
	 */
	public boolean isEnabled(){
		return isEnabled;
	}	
	
	/**
	 * für Einzelfragment wird der Wert gesetzt
	 */
	public void setValue(Object value) {
		this.value = value;
	}	
	
	/**
	 * liefert einen Wert für das Einzelfragment
	 */
	public Object getValue() {
		return this.value;
	}		
	
	/**
	 * @param compareFragment gegen diese Einzelfragment wird verglichen
	 * @return Diffmodel des Einzelfragments
	 */
	AsamVarcodeFragmentDiffModel compare(AsamVarcodeFragmentModel compareFragment){
		AsamVarcodeFragmentDiffModel diffFragmentModel = new AsamVarcodeFragmentDiffModel();

		AsamVarcodeFragmentModel fragment2Compare;
		// A null argument is replaced by a new empty fragment whose value is null, so the check
		// below reports no difference instead of throwing.
		if( compareFragment!=null ){
			fragment2Compare = compareFragment;
		}else{
			fragment2Compare = new AsamVarcodeFragmentModel();
			logger.warn("compare fragment == null => created an empty AsamVarcodeFragmentModel()");
		}
		
		Object myFragmentByteValueReadFromEcu = getValue();
		Object cmpFragmentByteValueReadFromEcu = fragment2Compare.getValue();
		// Both values must be non-null and unequal; if either side has no value, the diff model
		// keeps its default state with no fragments set.
		if( myFragmentByteValueReadFromEcu != null && cmpFragmentByteValueReadFromEcu != null && !myFragmentByteValueReadFromEcu.equals(cmpFragmentByteValueReadFromEcu)){
			diffFragmentModel.setHasDifferences(true);
			diffFragmentModel.setSrcFragment(this);
			diffFragmentModel.setCompareFragment(fragment2Compare);
		}
		return diffFragmentModel;
	}


	public void setMeaningValid(boolean bool) {
		isMeaningValid = bool;
	}
	
	public boolean isMeaningValid() {
		return isMeaningValid;
	}	
	
}
