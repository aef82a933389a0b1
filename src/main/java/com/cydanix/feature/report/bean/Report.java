/*
 * Holds the Type codes a report carries; callers read value, e.g. REPORT_PROSTITUTION gives "2".
 */
package com.cydanix.feature.report.bean;

public final class Report {
    /**
     * Each constant carries a string code in value; only "1" and "2" are defined here.
     */
    public enum Type {
        REPORT("1"),
        REPORT_PROSTITUTION("2");

        public String value;

        Type(String value) {
            this.value = value;
        }
    }
}
