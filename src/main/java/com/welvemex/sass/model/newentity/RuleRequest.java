/*
 * Carries the same five rule fields as VipJumpRuleEntity: a master switch, an auto-loop switch
 * with its interval and reserved numbers, and a fixed-number switch with a list of start/end
 * ranges. Its nested beans are separate types from VipJumpRuleEntity's, so moving data between the
 * two means copying each field by hand. Unlike VipJumpRuleEntity, neither this class nor its
 * nested beans override toString, so logging one prints only the class name and hash.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class RuleRequest {

    /**
     * Switch values are plain strings that this class neither checks nor converts.
     */
    private String masterSwitch;
    private String autoLoopSwitch;
    private AutoLoopConfigBean autoLoopConfig;
    private String fixNumberSwitch;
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
    }

    /**
     * Both bounds are stored as given; any order between startNumber and endNumber is left to the
     * code that reads them.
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
    }
}
