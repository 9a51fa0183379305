package com.welvemex.sass.model.entity;

/**
 * One clip of the downloaded custom voice pack; mark is the file name before the first dot
 * ("0".."9", "a".."e", "start", "end"). Equal by mark, so a pack keeps one clip per mark.
 */
public class CusVoiceBean {
    private String path;
    private String mark;
    /**
     * 0 until setDuration is called.
     */
    private int duration;

    public CusVoiceBean(String path, String mark) {
        this.path = path;
        this.mark = mark;
    }

    public String getPath() {
        return path;
    }

    public String getMark() {
        return mark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores path and duration, so two files with the same mark count as one clip.
        // mark must not be null, or equals and hashCode throw.
        return o instanceof CusVoiceBean && mark.equals(((CusVoiceBean) o).mark);
    }

    @Override
    public int hashCode() {
        return mark.hashCode();
    }
}
