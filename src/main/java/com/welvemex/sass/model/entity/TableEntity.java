/*
 * Immutable table settings: a type code, a display name, start and upper numbers, and a visibility
 * flag, all fixed in the constructor.
 */
package com.welvemex.sass.model.entity;

public class TableEntity {
    private final String type;
    private final String tableName;
    /**
     * The start and upper numbers are kept as strings and are not parsed or checked here, so this
     * class does not enforce that start stays below upper.
     */
    private final String startNumber;
    private final String upperNumber;
    private final boolean visible;

    public TableEntity(String type, String tableName, String startNumber, String upperNumber, boolean visible) {
        this.type = type;
        this.tableName = tableName;
        this.startNumber = startNumber;
        this.upperNumber = upperNumber;
        this.visible = visible;
    }

    public String getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getStartNumber() {
        return startNumber;
    }

    public String getUpperNumber() {
        return upperNumber;
    }
}
