package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Optionals;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Class with common static methods for Input/Output and Conversion of Coding.
 *
 */
public final class CodingUtil {

    /** Logger. */
    private static final IBProtocol logger = IBProtocol.getLogger(CodingUtil.class);

    /**
     * Constructor.
     *
     * This class is a helper class only.
     */
    private CodingUtil() {
        // nothing to do
    }

    /**
     * Converts a byte array to string.
     *
     * The resulting string actually is a hex dump looking like this: 0f aa 17
     *
     * @return String representation of given data_
     */
    public static String toString(final byte[] data_) {
        // Null yields an empty string instead of an exception; an empty array also yields "".
        if (data_ == null) {
            return "";
        }

        int i;
        // Three characters per byte: two hex digits plus a separator.
        final StringBuffer sb = new StringBuffer(data_.length * 3);

        for (i = 0; i < data_.length; i++) {
            if (i != 0) {
                sb.append(' ');
            }
            // Masking undoes sign extension. For example, (byte)0xAA is -86 and becomes 170,
            // printed lowercase as "aa".
            int n = data_[i] & 255; // Lower 8 bits only
            if (n < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(n));
        }
        return sb.toString();
    }

    /**
     * This method reads bits from left to right (0th bit is the leftmost) but returns a value where the 0th bit
     * is the lsb. So a data byte of 11000000b read with 3 bits will give 3 as result and not 6.
     *
     * @param nBits_ must be smaller than 32!
     */
    public static int getBitsRev(final byte[] data_, final int offset_, final long nBits_) {
        int nBits = (int) nBits_;

        // The limit of 31 bits keeps the result a non-negative int.
        if (nBits_ > 31) {
            throw new IllegalArgumentException("Number of bits not supported.");
        }

        int result = 0;
        // Starts at the rightmost requested bit and walks left, so the leftmost bit ends up as the
        // lsb. For example, 11000000b with offset 0 and 3 bits reads 0, 1, 1, giving 3.
        int lastBit = offset_ + nBits - 1; // reading starts at the last bit
        int idxByte = lastBit >> 3;
        int bitMask = 128 >> (lastBit & 7); // shift right by offset

        int currentByte = data_[idxByte]; // get it only once

        while (nBits > 0) { // till all bits where read
            result = result << 1;
            if ((currentByte & bitMask) != 0) {
                result = result | 1;
            }
            bitMask = bitMask << 1;
            nBits--;
            // Only switch bytes while bits remain, so no byte before the range is read.
            if (nBits > 0) { // no need to go to next byte, we are full
                // Once the mask shifts past 128 its low 8 bits are zero. Reading continues at the
                // rightmost bit of the previous byte.
                if ((bitMask & 255) == 0) { // More data to read?, then jump to previous byte
                    idxByte--;
                    currentByte = data_[idxByte]; // get next byte
                    bitMask = 1;
                }
            }
        }
        return result;
    }

    /**
     * Converts the first 8 bytes of the array to a long value
     */
    public static long int64ToLong(final byte[] data_) {
        long l = 0;
        for (int i = 0; i < 8; i++) {
            // Big-endian; masking stops sign extension. For example, 00 00 00 00 00 00 01 02 gives
            // 258. Needs at least 8 bytes.
            l = (l << 8) | (0xFF & data_[i]);
        }
        return l;
    }

    /**
     * Converts the first 4 bytes of the array to an int value
     */
    public static int int32ToInt(final byte[] data_) {
        int n = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian over the first 4 bytes. A first byte of 0x80 or more gives a negative
            // value, e.g. FF FF FF FE gives -2.
            n = (n << 8) | (0xFF & data_[i]);
        }
        return n;
    }

    /**
     * Converts the first 2 bytes of the array to an unsigned int
     */
    private static int int16ToUInt(final byte[] data_) {
        int result = 0;
        for (int i = 0; i < 2; i++) {
            // Big-endian, range 0 to 65535.
            result = (result << 8) | (0xFF & data_[i]);
        }
        return result;
    }

    /**
     * Converts the first 2 bytes of the array to a signed int
     */
    public static int int16ToInt(final byte[] data_) {
        int result = int16ToUInt(data_);
        // handle signed bit
        if ((result & 0x00008000) != 0) {
            // negative number
            result |= 0xFFFF0000; // sign bit on
        }
        return result;
    }

    /**
     * Gets the bits from the n-bit (given as a byte array) at specified pos.
     * The bits are read from left to right, whereby the first bit read is the most significant bit of the result.
     *
     * @param bitPosition Position of bit to be get beginning with bit 0 which is the leftmost bit in
     *          the first byte.
     * @param nBits Number of bits to be get, the maximum value for this parameter is 32!
     *
     * @return The value of the read bits.
     */
    static int getBits(final byte[] data_, final int bitPosition, final long nBits) {
        // Counts the bits still to be read. With 32 bits the result can be negative.
        int bitsToSkip = (int) nBits;

        int result = 0;
        int firstBit = bitPosition;
        int idxByte = firstBit >> 3;
        int bitMask = 128 >> (firstBit & 7); // shift right by offset

        // The first byte is read before the loop, so the array must reach bitPosition even when
        // nBits is 0.
        int currentByte = data_[idxByte]; // get it only once

        while (bitsToSkip > 0) { // till all bits where read
            result = result << 1;
            if ((currentByte & bitMask) != 0) {
                result = result | 1;
            }
            bitMask = bitMask >> 1;
            bitsToSkip--;
            if (bitsToSkip > 0) { // no need to go to next byte, we are full
                // When the mask drops below 1, reading moves to the leftmost bit of the next byte.
                // For example, 0xA5 with position 2 and 3 bits gives 100b, which is 4.
                if ((bitMask & 255) == 0) { // More data to read?, then jump to next byte
                    idxByte++;
                    currentByte = data_[idxByte]; // get next byte
                    bitMask = 128;
                }
            }
        }
        return result;
    }

    /**
     * Gets the bytes from the given data array starting at offset.
     *
     * @param numBytesToGet Number of bytes to be get.
     * @return The bytes as byte array.
     *
     * @throws IllegalArgumentException If offset + numBytesToGet > length of data_ array.
     */
    private static byte[] getBytes(final byte[] data_, final int offset, final int numBytesToGet) {
        // Thrown before copying, so no partial result is returned.
        if ((offset + numBytesToGet) > data_.length) {
            throw new IllegalArgumentException("Input array too small.");
        }

        final byte[] result = new byte[numBytesToGet];
        System.arraycopy(data_, offset, result, 0, numBytesToGet);

        return result;
    }

    /**
     * Compares content of byte arrays.
     *
     * @return true if equal, false otherwise
     */
    public static boolean equals(final byte[] a_, final byte[] b_) {
        // Null arrays throw. The loop stops at the first differing byte.
        boolean result = (a_.length == b_.length);

        if (result) {
            for (int i = 0; i < a_.length && result; i++) {
                result = (a_[i] == b_[i]);
            }
        }
        return result;
    }

    /**
     * Checks if the given string contains only digits.
     *
     * @param str
     *            The string to test.
     * @return True if only digits, else false.
     */
    public static boolean hasStringOnlyDigits(final String str) {

        // An empty string returns true; null throws. Character.isDigit also accepts non-ASCII
        // digits.
        final int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Convert byte array to hex string
     *
     * @param b_ Array to be converted in hex string.
     *
     * @return Converted Hex string
     */
    public static String toHexString(final byte[] b_) {
        // Null gives "". The output is uppercase without separators, e.g. 0F AA gives "0FAA",
        // unlike toString, which gives "0f aa".
        final StringBuffer sb = new StringBuffer("");

        if (b_ != null) {
            for (int i = 0; i < b_.length; i++) {
                final String hexString = Integer.toHexString(b_[i] & 0xFF);
                if (hexString.length() < 2) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
        }

        return sb.toString().toUpperCase();
    }

    /**
     * Converts a BCD into the corresponding integer.
     *
     * @param bcdNum_ an integer representing a bcd number. Only the lowest byte is
     *            regarded!
     * @return the integer corresponding to a BCD. e.g. 0x15 becomes 15
     */
    public static int bcdToInt(final int bcdNum_) {
        // Only the low byte is used. For example, 0x15 gives 15, while 0x1A throws because a
        // nibble is above 9.
        final int n1 = bcdNum_ & 0x0F;
        final int n2 = (bcdNum_ >> 4) & 0x0F;

        if ((n1 > 9) || (n2 > 9)) {
            throw new IllegalArgumentException("Not a valid bcd number: 0x" + Integer.toHexString(bcdNum_));
        }
        return (n2 * 10) + n1;
    }

    /**
     *
     * @param array1
     * @param array2
     * @return byte array concatenation of array1 and array2.
     */
    public static byte[] concatByteArray(final byte[] array1, final byte[] array2) {
        // Both arrays must be non-null; array1 comes first in the result.
        final byte[] result = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }


    /**
     * Converts a int to a byte array of length 2.
     *
     * @param val integer that is to be converted
     * @return byte array that represents given integer
     */
    public static byte[] convertIntTo2ByteArray(final int val) {
        final byte[] buffer = new byte[2];
        // Keeps only the low 16 bits, big-endian. For example, 0x12345 gives 23 45.
        buffer[0] = (byte) (val >> 8);
        buffer[1] = (byte) val;
        return buffer;
    }
    /**
     * Builds byte array with all bytes as set in SCN String.
     * Each character in scnStringToConvert_ represents one nibble. Thus two characters represent one byte.
     * The length of the returned byte array is derived from the length of scnStringToConvert_:
     * Length of byte array = Length of scnStringToConvert_ / 2.
     *
     * @param scnStringToConvert_ String to convert, blank chars are not allowed.
     * @return byte array representing the data in the SCN String
     * @throws NumberFormatException if the String can not be converted to a number.
     * @throws IllegalStateException if the String has an odd  number of characters. Use {@link #convertStringToBytes(String, int, byte)} instead if you can not ensure it's an even number or no padding is possible.
     */
    public static byte[] convertStringToBytes(final String scnStringToConvert_) {
        /* Ensure decoding works and no NumberFormatException is thrown due to an odd number of chars. */
        int iNumOfChars = scnStringToConvert_.length();
        // Odd length is rejected here rather than padded as in the three-argument variant. An
        // empty string yields an empty array.
        if (iNumOfChars%2 != 0) {
            throw new IllegalStateException("String has an odd  number of characters. Check your SCN string or use IsCodingUtil.convertStringToBytes(String, int, byte) instead.");
        }
        // The output length equals the input length / 2, so the padding byte is never written.
        return convertStringToBytes(scnStringToConvert_, iNumOfChars/2, (byte)(0));
    }

    /**
     * Builds byte array with iLengthOut_ bytes as set in the strStringToConvert_.
     * Each character in strStringToConvert_ represents one nibble. Thus two characters represent one byte.
     * If the size of strStringToConvert_ is smaller than iLengthOut_ the remaining bytes at the end are filled with padding.
     *
     * @param strStringToConvert_ String to convert in byte array, blank chars are not allowed, if String has an odd  number of characters, a leading '0' is added.
     * @param iLengthOut_ total Length of return byte array, it will be filled with padding if String to convert is smaller, if String is larger it will be truncated
     * @param padding value of the bytes not set from the String
     * @return byte array representing the data in the String
     * @throws NumberFormatException If String can not be converted to a Number.
     */
    public static byte[] convertStringToBytes(final String strStringToConvert_, final int iLengthOut_, final byte padding) {


        String strStringToConvert = strStringToConvert_;
        // A negative iLengthOut_ throws NegativeArraySizeException.
        byte[] bRet = new byte[iLengthOut_];
        Arrays.fill(bRet, padding); /* Filled with padding values if strStringToConvert is smaller. */
        // A null string yields an array made up entirely of padding.
        if (strStringToConvert != null) {
            short shAuxValue = 0;
            int iLengthOfString = 0;
            if ((strStringToConvert.length() % 2) != 0) {
                // A leading '0' keeps pairs aligned, e.g. "ABC" becomes "0ABC", which gives 0A BC.
                strStringToConvert = "0" + strStringToConvert_;
                iLengthOfString = (strStringToConvert.length() + 1) >> 1;
            } else {
                iLengthOfString = strStringToConvert.length() >> 1;
            }

            // Truncates or pads. For example, "AABBCC" gives AA BB with length 2, and AA BB CC
            // plus one padding byte with length 4.
            iLengthOfString = Math.min(iLengthOut_, iLengthOfString);
            int iCounter = 0;
            for (; iCounter < iLengthOfString; iCounter++) {
                // Extract two characters from string
                int index = iCounter * 2;
                String strTemp = null;
                if ((index + 2) > strStringToConvert.length()) {
                    strTemp = strStringToConvert.substring(index, index + 1) + "0";
                } else {
                    strTemp = strStringToConvert.substring(index, index + 2);
                }

                try {
                    // Two hex digits give 0 to 255, which the cast maps onto the byte's bit
                    // pattern.
                    shAuxValue = Short.valueOf(strTemp, 16);
                    bRet[iCounter] = (byte) shAuxValue;
                } catch (final NumberFormatException e) {
                    logger.error("Convert string to byte array failed: " + strStringToConvert, e);
                    // Rethrows the same exception after logging, so callers still see the
                    // NumberFormatException.
                    throw e;
                }
            }
        }

        return bRet;

    }

    /**
     * Converts a byte array to int.
     *
     * @param byteArray_ The array to process.
     *
     * @return The int representing the given array.
     */
    public static int convertByteArrayToInteger(final byte[] byteArray_) {
        int iVal = 0;
        // Big-endian. Only the last 4 bytes survive, because earlier ones are shifted out. An
        // empty array gives 0.
        for (int i = 0; i < byteArray_.length; i++) {
            iVal <<= 8;
            iVal |= convertByteToUnsignedInteger(byteArray_[i]);
        }

        return iVal;
    }

    /**
     * convert array of bytes into string which represents a hexadecimal dump
     * @param in the array of bytes
     * @return the string representing the hex dump of the array
     */
    public static String convertHexdumpToString(final byte[] in) {
        // Same output as toHexString, but null input throws here.
        final StringBuffer output = new StringBuffer(in.length * 2);

        for (int i = 0; i < in.length; i++) {
            final String hexDigits = Integer.toHexString(getIntValue(in[i])).toUpperCase();
            if (hexDigits.length() == 1) {
                output.append ("0");
            }
            output.append(hexDigits);
        }
        return output.toString();
    }

    /**
     * get the byte value as integer
     * @param b the byte
     * @return if b is negative add 0x100
     */
    private static int getIntValue(final byte b) {
        // Maps -128..-1 onto 128..255.
        if (b < 0) {
            return (b + 0x100);
        }
        return b;
    }

    /*
     * Converts to unsigned integer value.
     *
     * @param b_ Byte parameter to convert
     *
     * @return unsigned Integer
     */
    private static int convertByteToUnsignedInteger(final byte b_) {
        return ((b_ >= 0) ? b_ : b_ + 0x100);
    }

    /**
     * Converts signed BCD byte to unsigned Integer
     *
     * @param b_ BCD byte value
     *
     * @return converted unsigned integer
     */
    public static int convertBcdByteToUnsignedInteger(final byte b_) {
        // unsigned value of the byte
        int i = 0;
        // Nibbles are not validated, unlike bcdToInt. For example, 0x45 gives 45, and 0x1A gives
        // 20 without an error.
        i = b_ & 0xFF;

        // map the two nibbles to a decimal number
        i = ((i / 0x10) * 10) + (i % 0x10);

        return (i);
    }

    /**
     * Calculates the DC CRC32 checksum over the concatenation of the given values.
     *
     * @param strFin_
     * @param strMbSnr_
     * @param strCs_
     * @param strSCN_
     * @return the checksum in upper case
     */
    public static String calcPrz2Dc(final String strFin_, final String strMbSnr_, final String strCs_, final String strSCN_) {
        // Concatenated in parameter order with no separator. A null argument enters as the text
        // "null".
        final String strValue = strFin_ + strMbSnr_ + strCs_ + strSCN_;
        final DcCrc32 dcCRC = new DcCrc32();
        final String strCheckSum = dcCRC.getValue(strValue).toUpperCase();
        // Logs both the full input and the checksum at info level.
        logger.info("calculated checksum for " + strValue + " = " + strCheckSum);

        return strCheckSum;
    }

    /**
     * returns the telegram for an hex service
     *
     * @param segment the SCN data segment
     * @return telegram
     */
    public static byte[] getTelegramForHexService(final IScnDataSegment segment) {

        try {
            final ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

            // The SID plus LID pair takes precedence over SID plus DID. If neither pair is present
            // the result is empty. Each part must have an even length or convertStringToBytes
            // throws.
            if (Optionals.arePresent(segment.getSid(), segment.getLid())) {
                byteArrayStream.write(convertStringToBytes(segment.getSid().get()));
                byteArrayStream.write(convertStringToBytes(segment.getLid().get()));
            } else if (Optionals.arePresent(segment.getSid(), segment.getDid())) {
                byteArrayStream.write(convertStringToBytes(segment.getSid().get()));
                byteArrayStream.write(convertStringToBytes(segment.getDid().get()));
            }

            return byteArrayStream.toByteArray();
        } catch (final IOException e) {
            // write(byte[]) declares IOException through OutputStream, but ByteArrayOutputStream
            // does not throw it.
            throw new AssertionError("ByteArrayOutputStream.write may never throw an IOException", e);
        }
    }

    /**
     * Extracts the telegram from the header: it starts at offset 4, its length is half the value of the second byte.
     *
     * @return telegram
     */
    static byte[] getTelegramForHexService(final byte[] header) {
        // The length byte is read unsigned and halved, rounding down. For example, 0x0A gives 5
        // bytes from offset 4. A header that is too short throws IllegalArgumentException.
        int iTelegramLength = (header[1] & 255) / 2;
        byte[] aRet = getBytes(header, 4, iTelegramLength);
        return aRet;
    }
}
