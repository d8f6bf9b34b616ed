/*
 * Classifies one part number string against five formats and returns the matching
 * SoftwarePartnumber subclass, or InvalidPartNumber when none fits. The constructor creates one
 * Matcher per pattern, createSoftwarePartnumber tries them in a fixed order with full-string
 * matches, and the winning Matcher is handed to the built object, which reads its groups.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoftwarePartnumberFactory {


    private String partnumber;

    private static final Pattern PARTNUMBER_PATTERN_10 = Pattern.compile("([0-9]{10})");
    private static final Pattern PARTNUMBER_PATTERN_14 = Pattern.compile("([0-9]{10})(_?([0-9]{3}))?$");
    private static final Pattern PARTNUMBER_PATTERN_21 = Pattern.compile("([0-9]{10})_([0-9]{3})(_([0-9]{6}))?$");
    private static final Pattern PARTNUMBER_PATTERN_32 = Pattern
            .compile("(([0-9]{10}_[0-9]{3})_([0-9]{10}_[0-9]{3})_([0-9]{2}))");

    private static final Pattern PARTNUMBER_PATTERN_46 = Pattern
            .compile("(([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{2}))");

    private Matcher matcher10;
    private Matcher matcher14;
    private Matcher matcher21;
    private Matcher matcher32;
    private Matcher matcher46;

    public SoftwarePartnumberFactory(String partnumber) {

        this.partnumber = partnumber;
        preparePartnumberMatcher();

    }

    private void preparePartnumberMatcher() {
	        // Each Matcher is tied to this instance's string, so a new factory is needed for each
	        // part number.
	        matcher10 = PARTNUMBER_PATTERN_10.matcher(partnumber);
	        matcher14 = PARTNUMBER_PATTERN_14.matcher(partnumber);
	        matcher21 = PARTNUMBER_PATTERN_21.matcher(partnumber);
	        matcher32 = PARTNUMBER_PATTERN_32.matcher(partnumber);
	        matcher46 = PARTNUMBER_PATTERN_46.matcher(partnumber);
    }

	public SoftwarePartnumber createSoftwarePartnumber() {

		SoftwarePartnumber partNumber;

		// Order decides overlaps: a bare ten-digit string also fits the fourteen pattern, so it is
		// tried first and yields PartnumberTen, while "1234567890_002" stops at fourteen and never
		// reaches twenty-one.
		if (matcher10.matches()) {
			partNumber = new PartnumberTen(partnumber, matcher10).build();
		} else if (matcher14.matches()) {

			partNumber = new PartnumberFourteen(partnumber, matcher14).build();

		} else if (matcher21.matches()) {

			partNumber = new PartnumberTwentyOne(partnumber, matcher21).build();

		} else if (matcher32.matches()) {

			partNumber = new PartnumberThirtyTwo(partnumber, matcher32).build();

		} else if (matcher46.matches()) {

			partNumber = new PartnumberFourtySix(partnumber, matcher46).build();

		} else {

			// Anything else, such as "12345", becomes an InvalidPartNumber whose isValid is false.
			partNumber = new InvalidPartNumber(partnumber);

		}

		return partNumber;

	}

}
