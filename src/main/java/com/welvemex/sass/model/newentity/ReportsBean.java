/*
 * Gson-filled report for one day. Each ReportsBean names its table type and holds that type's
 * ReportBean figures, and the setters let code build or change a report locally.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

/**
 * Day report of one table type ("A".."E" or "TOTAL"), one entry per kind of figure.
 */
public class ReportsBean {
    private String tableType;
    private List<ReportBean> report;

    public String getTableType() {
        return tableType;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public List<ReportBean> getReport() {
        return report;
    }

    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    @Override
    public String toString() {
        // ReportBean has no toString of its own, so each list entry prints as its class name and
        // hash, not its figures; a null list prints as null.
        return "ReportsBean{tableType='" + tableType + "', report=" + report + '}';
    }

    /**
     * type "sum", "dining", "shop", "online" or "book": tables, persons and average wait (minutes).
     */
    public static class ReportBean {
        private String type;
        private int count;
        private int person;
        private int avgWaitTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPerson() {
            return person;
        }

        public void setPerson(int person) {
            this.person = person;
        }

        public int getAvgWaitTime() {
            return avgWaitTime;
        }

        public void setAvgWaitTime(int avgWaitTime) {
            this.avgWaitTime = avgWaitTime;
        }
    }
}
