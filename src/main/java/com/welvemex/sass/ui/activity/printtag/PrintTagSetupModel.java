/*
 * Plain holder for the print tag settings that PrintTagManager saves: whether tagging is switched
 * on, and the list of tags.
 */
package com.welvemex.sass.ui.activity.printtag;

import java.util.List;

public class PrintTagSetupModel {
    private boolean open;
    private List<PrintTag> tags;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<PrintTag> getTags() {
        return tags;
    }

    public void setTags(List<PrintTag> tags) {
        this.tags = tags;
    }
}
