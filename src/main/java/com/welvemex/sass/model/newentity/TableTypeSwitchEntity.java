/*
 * Holds the per-table-type remote-queue switches together with one reason text. ItemMap carries
 * one independent flag for each type letter A to G, and isSame lets two maps be compared flag by
 * flag without involving the reason.
 */
package com.welvemex.sass.model.newentity;

/**
 * Which table types remote customers may queue for, with the reason shown to them.
 */
public class TableTypeSwitchEntity {
    /**
     * Belongs to the outer entity, not to ItemMap, so it never affects ItemMap.isSame.
     */
    private String reason;
    private ItemMap itemMap;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ItemMap getItemMap() {
        return itemMap;
    }

    public void setItemMap(ItemMap itemMap) {
        this.itemMap = itemMap;
    }

    /**
     * Seven primitive flags, so an ItemMap built without values reads every type as closed
     * (false).
     */
    public static class ItemMap {
        private boolean open_A;
        private boolean open_B;
        private boolean open_C;
        private boolean open_D;
        private boolean open_E;
        private boolean open_F;
        private boolean open_G;

        public boolean isOpen_A() {
            return open_A;
        }

        public void setOpen_A(boolean open_A) {
            this.open_A = open_A;
        }

        public boolean isOpen_B() {
            return open_B;
        }

        public void setOpen_B(boolean open_B) {
            this.open_B = open_B;
        }

        public boolean isOpen_C() {
            return open_C;
        }

        public void setOpen_C(boolean open_C) {
            this.open_C = open_C;
        }

        public boolean isOpen_D() {
            return open_D;
        }

        public void setOpen_D(boolean open_D) {
            this.open_D = open_D;
        }

        public boolean isOpen_E() {
            return open_E;
        }

        public void setOpen_E(boolean open_E) {
            this.open_E = open_E;
        }

        public boolean isOpen_F() {
            return open_F;
        }

        public void setOpen_F(boolean open_F) {
            this.open_F = open_F;
        }

        public boolean isOpen_G() {
            return open_G;
        }

        public void setOpen_G(boolean open_G) {
            this.open_G = open_G;
        }

        /**
         * True only when all seven flags are equal. For example, maps that agree on A, B and D to
         * G but differ on C return false. other must not be null, or the first field access throws
         * NullPointerException.
         */
        public boolean isSame(ItemMap other) {
            return open_A == other.open_A && open_B == other.open_B && open_C == other.open_C
                    && open_D == other.open_D && open_E == other.open_E && open_F == other.open_F
                    && open_G == other.open_G;
        }
    }
}
