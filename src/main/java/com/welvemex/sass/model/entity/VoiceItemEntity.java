package com.welvemex.sass.model.entity;

/**
 * One segment of an announcement. Type 0 = table-type letter, 1 = number string (read digit by
 * digit), 2 = a whole mark such as "end", "start" or "".
 */
public class VoiceItemEntity {
    private int repeatIndex;
    private String content;
    /**
     * Decides how content is split into clips. Values other than 0, 1 and 2 are given no meaning
     * here.
     */
    private int type;

    public VoiceItemEntity(int repeatIndex, String content, int type) {
        this.repeatIndex = repeatIndex;
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
