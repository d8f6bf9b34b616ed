/*
 * Cleans a list of software part numbers before further use. It logs the input and the hardware
 * part number, then removes items in three steps: duplicates, entries starting with the all-zero
 * default, and entries starting with the hardware part number. Each step builds a new list, and
 * the result is logged and returned.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class SoftwarePartnumberFilter {
    private static final IBProtocol logger = IBProtocol.getLogger(SoftwarePartnumberFilter.class);

    private static final String DEFAULT_PARTNUMBER = "0000000000";

    public List<String> filterPartnumbers(List<String> originalSwPartnumbers, String hwPartnumber) {
        logger.info("Hardware partnumber: " + hwPartnumber);
        logger.info("Original software partnumbers: " + originalSwPartnumbers);

        // Duplicates go first, so the later prefix filters check each distinct value only once.
        List<String> withoutDuplicates = filterSwPartnumberDuplicates(originalSwPartnumbers);

        List<String> withoutDefaults = filterDefaultSwPartnumber(withoutDuplicates);

        List<String> withoutHwPartnumber = filterHwPartnumberFromSwPartnumber(withoutDefaults, hwPartnumber);

        logger.info("Software partnumbers after filtering: " + withoutHwPartnumber);
        return withoutHwPartnumber;
    }

    private static List<String> filterSwPartnumberDuplicates(List<String> originalSwPartnumbers) {
        // distinct keeps the first occurrence of each value and preserves the input order.
        return originalSwPartnumbers.stream().distinct().collect(Collectors.toList());
    }

    private static List<String> filterDefaultSwPartnumber(List<String> originalSwPartnumbers) {
        // This is a prefix match, so a longer value beginning with ten zeros is also dropped.
        return originalSwPartnumbers.stream().filter(partnumber -> !partnumber.startsWith(DEFAULT_PARTNUMBER))
                .collect(Collectors.toList());
    }

    private static List<String> filterHwPartnumberFromSwPartnumber(List<String> originalSwPartnumbers,
            String hwPartnumber) {
        // Any software part number that begins with the hardware part number is removed, not only
        // exact matches.
        return originalSwPartnumbers.stream().filter(partnumber -> !partnumber.startsWith(hwPartnumber))
                .collect(Collectors.toList());
    }

    /**
     * Demo run. The 14 combined entries reduce to 8 distinct values, dropping "0000000000" leaves
     * 7, and dropping "3008902347" leaves 2008902341, 2008902351, 2008902362, 2008902345,
     * 2008902346 and 2008902347.
     */
    public static void main(String[] args) {
        Collection<String> list1 = Lists.newArrayList("2008902341", "2008902341", "2008902341", "2008902351",
                "2008902362");
        Collection<String> list2 = Lists.newArrayList("2008902345", "2008902346", "2008902347", "0000000000",
                "0000000000");

        Collection<String> list3 = Lists.newArrayList("2008902345", "2008902346", "2008902347", "3008902347");

        List<String> test = Lists.newArrayList();

        test.addAll(list1);
        test.addAll(list2);
        test.addAll(list3);

        new SoftwarePartnumberFilter().filterPartnumbers(test, "3008902347");

    }
}
