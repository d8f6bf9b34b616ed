/*
 * Collects the numbered parallel-flash domain entries of a Properties object into a map from
 * property name to its comma-separated value. load keeps only names that match the
 * FLASH_PARA_DOMAIN pattern, then drops any whose name or value PropertyChecker finds blank.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedValuesData;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class ParaFlashDomainsLoader {

    private final Properties properties;

    ParaFlashDomainsLoader(Properties properties) {
        super();
        this.properties = properties;
    }

    Map<String, CommaSeparatedValuesData> load() {
        Set<String> stringPropertyNames = this.properties.stringPropertyNames();
        List<String> filterParaDomains =
                stringPropertyNames.stream().filter(prop -> checkFlashParaDomainPattern(prop)).collect(Collectors.toList());
        // The names come from a set, so toMap never meets a duplicate key; a new PropertyChecker
        // is created for each entry.
        Map<String, CommaSeparatedValuesData> validParaFlashEcus = filterParaDomains.stream()
                .filter(prop -> new PropertyChecker(this.properties).isValid(prop))
                .collect(Collectors.toMap(prop -> prop, prop -> new CommaSeparatedValuesData(this.properties.getProperty(prop))));

        return validParaFlashEcus;
    }

    private boolean checkFlashParaDomainPattern(String prop) {
        // The unescaped dots match any single character, and find() does not need the match to
        // start at the beginning, so names such as prefix + ".7.ecus" or prefix + ".07.ecus"
        // match, while three digits do not.
        String regex = InitialStartupPropertiesKeys.FLASH_PARA_DOMAIN.getKey() + ".([0-9]|0[1-9]|[0-9][0-9]).ecus$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(prop).find();
    }
}
