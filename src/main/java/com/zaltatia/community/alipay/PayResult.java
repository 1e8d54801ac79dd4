/*
 * Parses the raw string Alipay returns with one regular expression, walking its matches and
 * storing each value under its field name. When a name repeats, the last value wins.
 */
package com.zaltatia.community.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer, "resultStatus={..};memo={..};result={..}" in any order; "9000" is paid.
 */
public class PayResult {
    /**
     * A value is the shortest text between "{" and a "}" that is followed by ";name=" or the end.
     * Braces inside a value therefore survive: in "memo={a}b};result={}", memo is "a}b" and result
     * is "".
     */
    private static final Pattern FIELD = Pattern.compile("(resultStatus|result|memo)=\\{(.*?)\\}(?=;(resultStatus|result|memo)=|$)");
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null input is parsed as an empty string, which leaves all three fields null.
        Matcher matcher = FIELD.matcher(rawResult == null ? "" : rawResult);
        while (matcher.find()) {
            if (matcher.group(1).equals("resultStatus")) {
                resultStatus = matcher.group(2);
            } else if (matcher.group(1).equals("result")) {
                result = matcher.group(2);
            } else {
                memo = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
