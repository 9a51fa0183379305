/*
 * Holds the voice fragments for one announcement: an optional leading item, a letter, a number and
 * a trailing item, each a VoiceItemEntity.
 */
package com.welvemex.sass.model.entity;

public class VoiceEntity {
    /**
     * 首个字母,如果是A，表示是小桌,B号表示中桌，C号包是大桌
     */
    private VoiceItemEntity letter;
    /**
     * 后面的数字
     */
    private VoiceItemEntity number;

    /**
     * 第一个马上
     */
    private VoiceItemEntity content0;

    /**
     * 最后一个
     */
    private VoiceItemEntity content;


    public VoiceEntity() {
    }

    /**
     * content0 stays null with this constructor, so callers must check for null before using it.
     */
    public VoiceEntity(VoiceItemEntity letter, VoiceItemEntity number, VoiceItemEntity content) {
        this.letter = letter;
        this.number = number;
        this.content = content;
    }

    /**
     * The argument order puts content0 first, then letter, number and content, which differs from
     * the order the fields are declared in.
     */
    public VoiceEntity(VoiceItemEntity content0, VoiceItemEntity letter, VoiceItemEntity number, VoiceItemEntity content) {
        this.content0 = content0;
        this.letter = letter;
        this.number = number;
        this.content = content;
    }


    public VoiceItemEntity getLetter() {
        return letter;
    }

    public void setLetter(VoiceItemEntity letter) {
        this.letter = letter;
    }

    public VoiceItemEntity getNumber() {
        return number;
    }

    public void setNumber(VoiceItemEntity number) {
        this.number = number;
    }

    public VoiceItemEntity getContent() {
        return content;
    }

    public void setContent(VoiceItemEntity content) {
        this.content = content;
    }

    public VoiceItemEntity getContent0() {
        return content0;
    }

    public void setContent0(VoiceItemEntity content0) {
        this.content0 = content0;
    }
}
