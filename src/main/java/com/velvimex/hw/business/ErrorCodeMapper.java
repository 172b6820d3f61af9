/*
 * Maps a raw integer error code to an ErrorInfo that pairs a code with a one-letter equipment tag.
 * The range of the raw value picks the rule. Values below 10000 are translated into the 1001 to
 * 1014 series. The 20000 and 30000 ranges have their base subtracted, other values up to 59999
 * pass through unchanged, and 60000 or above collapses to code 10. Equipment is "P" except for
 * listed 30000-range codes, which get "C", and the top range, which gets "L".
 */
package com.velvimex.hw.business;

import com.velvimex.hw.errormanager.ErrorInfo;

public class ErrorCodeMapper {

    /**
     * 
     * @param errorCode raw error code
     * 
     * @return the converted error info, null for 0
     */
    public static ErrorInfo toErrorInfo(int errorCode) {
        ErrorInfo errorInfo = null;
        // Zero means no error and yields null, so callers must handle a null result.
        if (errorCode == 0)
        {
            return errorInfo;
        }

        int code = errorCode;
        String equipment = "P";
        // Negative values also land here and fall to the default, code 1014.
        if (errorCode < 10000) {
            switch (errorCode) {
            case 0:
                code = 0;
                break;
            case 1:
                equipment = "P";
                code = 1001;
                break;
            case 2:
                equipment = "P";
                code = 1002;
                break;
            case 3:
                equipment = "P";
                code = 1003;
                break;
            case 4:
                equipment = "P";
                code = 1004;
                break;
            case 5:
                equipment = "P";
                code = 1005;
                break;
            case 6:
                equipment = "P";
                code = 1006;
                break;
            // Codes 5001 to 5007 continue the sequence after 6, so 5003 becomes 1009.
            case 5001:
                equipment = "P";
                code = 1007;
                break;
            case 5002:
                equipment = "P";
                code = 1008;
                break;
            case 5003:
                equipment = "P";
                code = 1009;
                break;
            case 5004:
                equipment = "P";
                code = 1010;
                break;
            case 5005:
                equipment = "P";
                code = 1011;
                break;
            case 5006:
                equipment = "P";
                code = 1012;
                break;
            case 5007:
                equipment = "P";
                code = 1013;
                break;
            // Any other value below 10000, such as 7 or 4999, becomes 1014.
            default:
                equipment = "P";
                code = 1014;
                break;
            }
        }
        else if (errorCode >= 10000 && errorCode < 20000) {
            // The raw value is kept unchanged, so 12345 stays 12345.
            equipment = "P";
        }
        else if (errorCode >= 20000 && errorCode < 30000) {
            // The base is removed, so 20101 becomes 101. Equipment stays "P" whether or not the
            // code is listed.
            code = errorCode - 20000;
            switch (code) {
            case 3:
            case 101:
            case 8499:
                equipment = "P";
                break;
            default:
                break;
            }
        }
        else if (errorCode >= 30000 && errorCode < 40000) {
            // Likewise, 30212 becomes 212 with equipment "C", while an unlisted code such as 30001
            // gives 1 with "P".
            code = errorCode - 30000;
            switch (code) {
            case 0:
            case 2:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 100:
            case 112:
            case 113:
            case 114:
            case 200:
            case 201:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 210:
            case 211:
            case 212:
            case 214:
            case 215:
            case 258:
            case 261:
            case 262:
            case 265:
            case 900:
            case 901:
            case 902:
            case 903:
            case 912:
            case 914:
            case 923:
            case 924:
            case 926:
            case 928:
            case 1400:
            case 20001:
                equipment = "C";
                break;
            default:
                break;
            }
        }
        else if (errorCode >= 40000 && errorCode < 50000) {
            // The 40000 and 50000 ranges both keep the raw code with "P".
            equipment = "P";
        }
        else if (errorCode >= 50000 && errorCode < 60000) {
            equipment = "P";
        }
        else {
            // Only values of 60000 and above reach this branch, since negatives were handled in
            // the first one.
            equipment = "L";
            code = 10;
        }

        // Every non-zero input ends here with a new ErrorInfo.
        errorInfo = new ErrorInfo(code, equipment);
        return errorInfo;
    }

}
