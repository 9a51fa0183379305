/*
 * Mutable holder that pairs a text view with a list position and an upper-limit flag, so all three
 * can be passed as one object.
 */
package com.welvemex.sass.model.entity;

import android.widget.EditText;
import android.widget.TextView;


public class QueueJumpTmpEntity {


    private TextView edit;
    private int position;
    private boolean isUpLimit;

    public QueueJumpTmpEntity() {
    }

    /**
     * The view is accepted as an EditText but stored and returned as a TextView. Callers need a
     * cast to use EditText methods, and setEdit accepts any TextView.
     */
    public QueueJumpTmpEntity(EditText edit, int position, boolean isUpLimit) {
        this.edit = edit;
        this.position = position;
        this.isUpLimit = isUpLimit;
    }

    public TextView getEdit() {
        return edit;
    }

    public void setEdit(TextView edit) {
        this.edit = edit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isUpLimit() {
        return isUpLimit;
    }

    public void setUpLimit(boolean upLimit) {
        isUpLimit = upLimit;
    }
}
