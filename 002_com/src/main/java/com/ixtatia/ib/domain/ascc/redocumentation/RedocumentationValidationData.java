package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;

/**
 * Container class for encapsulation of key, value and validation result
 * 
 * 
 */
public class RedocumentationValidationData {
    
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationValidationData.class);

    private final String key;
    private final String value;
    private final boolean isValid;

    /**
     * The key is a raw string and need not name a RedocumentationRequestKey. The value may be
     * null.
     */
    public RedocumentationValidationData(String key, String value, boolean isValid ) {
        this.key = key;
        this.value = value;
        this.isValid = isValid;
    }
    
    /**
     * @return  true, if key is a RedocumentationRequestKey
     */
    public boolean isRedocKey() {
        // The key is resolved through valueOf on every call; the result is not cached.
        return RedocumentationRequestKey.isRedocKey(key);
    }
    
    /**
     * Gets the original key which was used to add this validation data
     * 
     * @return  the used key
     */
    public String getRawKey() {
        return key;
    }
    
    /**
     * Gets the RedocumentationRequestKey.
     * @return  the RedocumentationRequestKey if string representation of key could be mapped to a RedocumentationRequestKey, otherwise null
     */
    public RedocumentationRequestKey getRedocKey() {
        // Returns null for raw keys outside the enum, so callers check isRedocKey first.
        return RedocumentationRequestKey.getRedocKey(key);
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @return whether the value is valid or not
     */
    public boolean isValid() {
        return isValid;
    }
    
    /**
     * Logs validation data with confidential value. 
     * 
     */
    public void log() {
        
        // first check if confidential or not
        boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);

        // if value is confidential and value is set, value has to be encrypted before writing it to logs
        String logValue = isConfidental && value != null ? ConfidentialUtil.encryptValue(value, "IbEncryptionKey") : value;
        // The "(encrypted)" marker appears only when a value was actually encrypted. A null value
        // is appended as "null" in clear.
        String valueDescExt = isConfidental && value != null ? " (encrypted) " : "";
        
        String logData = new StringBuilder()
                .append("validationKey=").append(key)
                .append(" value").append(valueDescExt).append("=").append(logValue)
                .append(" isValid=").append(isValid)
                .toString();
        // For a non-confidential key, e.g. key "X", value "1", valid, this logs "validationKey=X
        // value=1 isValid=true" at info. Invalid entries go to warn.
        if (isValid) {
            logger.info(logData);
        }
        else {
            logger.warn(logData);
        }
    }
}
