package com.evvelor.burmese.brotheronlinesenior.model;

/**
 * One cell of a dashboard table: a column name and its value.
 */
public class MyTableModel {
    private String col_name;
    private String value;

    /**
     * Both values are stored as passed; neither is checked for null.
     */
    public MyTableModel(String col_name, String value) {
        this.col_name = col_name;
        this.value = value;
    }

    public String getCol_name() {
        return col_name;
    }

    public String getValue() {
        return value;
    }
}
