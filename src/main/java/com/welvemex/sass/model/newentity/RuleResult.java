package com.welvemex.sass.model.newentity;

import java.util.List;

/**
 * Reservation-number rules of the shop as GET ruleSettings returns them.
 */
public class RuleResult {
    private boolean switchOn;
    private boolean autoRule;
    private boolean fixRule;
    private AutoConfigBean autoConfig;
    /**
     * autoConfig and fixConfig are null when the reply omits them; Gson leaves absent fields at
     * their defaults.
     */
    private List<FixConfigBean> fixConfig;

    public boolean isSwitchOn() {
        return switchOn;
    }

    public boolean isAutoRule() {
        return autoRule;
    }

    public boolean isFixRule() {
        return fixRule;
    }

    public AutoConfigBean getAutoConfig() {
        return autoConfig;
    }

    public List<FixConfigBean> getFixConfig() {
        return fixConfig;
    }

    /**
     * Keep {@code count} numbers free after every {@code interval} numbers.
     */
    public static class AutoConfigBean {
        /**
         * For example, interval 10 and count 2 keep two numbers free after every ten.
         */
        private int interval;
        private int count;

        public int getInterval() {
            return interval;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Numbers from start to end (inclusive) are kept free.
     */
    public static class FixConfigBean {
        /**
         * Both ends are included: start 5 and end 7 keep 5, 6 and 7 free.
         */
        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
