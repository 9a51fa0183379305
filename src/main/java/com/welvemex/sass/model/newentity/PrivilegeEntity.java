package com.welvemex.sass.model.newentity;

/**
 * Whether a member phone holds a queue-jump privilege.
 */
public class PrivilegeEntity {
    /**
     * Also false when the reply has no result field.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
