/*
 * Holds a VIP jump rule: a masterSwitch, an autoLoopSwitch with an AutoLoopConfigBean of interval
 * and reserved numbers, and a fixNumberSwitch with a list of FixNumberConfigBean start/end ranges.
 * The field layout matches RuleRequest, but the nested beans are distinct types, so turning one
 * into the other means copying every field, including each range in the list. All switches are
 * plain strings and all numbers default to 0; nothing here checks them.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class VipJumpRuleEntity {

    /**
     * Stored as given; nothing in this class links the sub-switches to this one.
     */
    private String masterSwitch;
    private String autoLoopSwitch;
    private AutoLoopConfigBean autoLoopConfig;
    private String fixNumberSwitch;
    /**
     * This is null until set. In toString an empty list prints as [] and an unset one as null, so
     * the two can be told apart in logs.
     */
    private List<FixNumberConfigBean> fixNumberConfig;

    public String getMasterSwitch() {
        return masterSwitch;
    }

    public void setMasterSwitch(String masterSwitch) {
        this.masterSwitch = masterSwitch;
    }

    public String getAutoLoopSwitch() {
        return autoLoopSwitch;
    }

    public void setAutoLoopSwitch(String autoLoopSwitch) {
        this.autoLoopSwitch = autoLoopSwitch;
    }

    public AutoLoopConfigBean getAutoLoopConfig() {
        return autoLoopConfig;
    }

    public void setAutoLoopConfig(AutoLoopConfigBean autoLoopConfig) {
        this.autoLoopConfig = autoLoopConfig;
    }

    public String getFixNumberSwitch() {
        return fixNumberSwitch;
    }

    public void setFixNumberSwitch(String fixNumberSwitch) {
        this.fixNumberSwitch = fixNumberSwitch;
    }

    public List<FixNumberConfigBean> getFixNumberConfig() {
        return fixNumberConfig;
    }

    public void setFixNumberConfig(List<FixNumberConfigBean> fixNumberConfig) {
        this.fixNumberConfig = fixNumberConfig;
    }

    /**
     * The nested beans override toString, so the full rule prints, for example
     * autoLoopConfig=AutoLoopConfigBean{intervalNumber=0, reservedNumber=0} when both numbers are
     * 0, or autoLoopConfig=null when the bean was never set.
     */
    @Override
    public String toString() {
        return "VipJumpRuleEntity{" +
                "masterSwitch='" + masterSwitch + '\'' +
                ", autoLoopSwitch='" + autoLoopSwitch + '\'' +
                ", autoLoopConfig=" + autoLoopConfig +
                ", fixNumberSwitch='" + fixNumberSwitch + '\'' +
                ", fixNumberConfig=" + fixNumberConfig +
                '}';
    }

    /**
     * Both ints default to 0 when they are not set.
     */
    public static class AutoLoopConfigBean {

        private int intervalNumber;
        private int reservedNumber;

        public int getIntervalNumber() {
            return intervalNumber;
        }

        public void setIntervalNumber(int intervalNumber) {
            this.intervalNumber = intervalNumber;
        }

        public int getReservedNumber() {
            return reservedNumber;
        }

        public void setReservedNumber(int reservedNumber) {
            this.reservedNumber = reservedNumber;
        }

        @Override
        public String toString() {
            return "AutoLoopConfigBean{" +
                    "intervalNumber=" + intervalNumber +
                    ", reservedNumber=" + reservedNumber +
                    '}';
        }
    }

    /**
     * Both bounds are stored as given; this class does not order or check them.
     */
    public static class FixNumberConfigBean {

        private int startNumber;
        private int endNumber;

        public int getStartNumber() {
            return startNumber;
        }

        public void setStartNumber(int startNumber) {
            this.startNumber = startNumber;
        }

        public int getEndNumber() {
            return endNumber;
        }

        public void setEndNumber(int endNumber) {
            this.endNumber = endNumber;
        }

        @Override
        public String toString() {
            return "FixNumberConfigBean{" +
                    "startNumber=" + startNumber +
                    ", endNumber=" + endNumber +
                    '}';
        }
    }
}
