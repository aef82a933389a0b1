package com.cydanix.feature.report.bean;

/**
 * Each constant carries a string code in value; only "1" and "2" are defined here.
 */
public enum Report$Type {
    REPORT("1"),
    REPORT_PROSTITUTION("2");

    public String value;

    Report$Type(String value) {
        this.value = value;
    }
}
