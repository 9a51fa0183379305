/*
 * Carries one effectStartNumber object that holds an int start number for each of five queues
 * labeled A through E, with getters, setters and toString for logging. The outer toString embeds
 * the inner one, so printing the entity shows all five numbers, or null if effectStartNumber was
 * never set.
 */
package com.welvemex.sass.model.newentity;

public class JumpQueueEntity {
    /**
     * This stays null until it is set, so callers must check it before reading the per-queue
     * numbers.
     */
    private EffectStartNumberBean effectStartNumber;

    public EffectStartNumberBean getEffectStartNumber() {
        return effectStartNumber;
    }

    public void setEffectStartNumber(EffectStartNumberBean effectStartNumber) {
        this.effectStartNumber = effectStartNumber;
    }

    @Override
    public String toString() {
        return "JumpQueueEntity{" +
                "effectStartNumber=" + effectStartNumber +
                '}';
    }

    /**
     * A plain holder of five independent ints. Nothing here relates them to each other or limits
     * their range.
     */
    public static class EffectStartNumberBean {
        public int getQueueA_StartNumber() {
            return queueA_StartNumber;
        }

        public void setQueueA_StartNumber(int queueA_StartNumber) {
            this.queueA_StartNumber = queueA_StartNumber;
        }

        public int getQueueB_StartNumber() {
            return queueB_StartNumber;
        }

        public void setQueueB_StartNumber(int queueB_StartNumber) {
            this.queueB_StartNumber = queueB_StartNumber;
        }

        public int getQueueC_StartNumber() {
            return queueC_StartNumber;
        }

        public void setQueueC_StartNumber(int queueC_StartNumber) {
            this.queueC_StartNumber = queueC_StartNumber;
        }

        public int getQueueD_StartNumber() {
            return queueD_StartNumber;
        }

        public void setQueueD_StartNumber(int queueD_StartNumber) {
            this.queueD_StartNumber = queueD_StartNumber;
        }

        public int getQueueE_StartNumber() {
            return queueE_StartNumber;
        }

        public void setQueueE_StartNumber(int queueE_StartNumber) {
            this.queueE_StartNumber = queueE_StartNumber;
        }

        /**
         * Each start number defaults to 0 when it is never set, so a real 0 cannot be told apart
         * from a missing value.
         */
        private int queueA_StartNumber;
        private int queueB_StartNumber;
        private int queueC_StartNumber;
        private int queueD_StartNumber;
        private int queueE_StartNumber;

        /**
         * Lists all five numbers in A to E order; for example, it shows queueA_StartNumber=0 when
         * A was never set.
         */
        @Override
        public String toString() {
            return "EffectStartNumberBean{" +
                    "queueA_StartNumber=" + queueA_StartNumber +
                    ", queueB_StartNumber=" + queueB_StartNumber +
                    ", queueC_StartNumber=" + queueC_StartNumber +
                    ", queueD_StartNumber=" + queueD_StartNumber +
                    ", queueE_StartNumber=" + queueE_StartNumber +
                    '}';
        }
    }
}
