/*
 * A mutable record for one recovery tile: an id, two caption texts with their colour strings, and
 * an int background value.
 */
package com.home.use.module.entry;

public class RecoveryEntry {
    private String id;
    private String title;//上左
    private String viceTitle;//上右
    private String titleColor;//上左字体颜色
    private String viceTitleColor;//上右字体颜色
    /**
     * Kept as a raw int and passed through without checks; nothing here reads or converts it.
     */
    private int imgBg;
    /**
     * Arguments go in field order: id, title, vice title, the two colour strings, then the
     * background int. Every field is stored as given, with no null or format checks on the colour
     * strings.
     */
    public RecoveryEntry(String id,String title, String viceTitle,String titleColor,String viceTitleColor, int imgBg) {
        this.id = id;
        this.title = title;
        this.viceTitle = viceTitle;
        this.titleColor=titleColor;
        this.viceTitleColor=viceTitleColor;
        this.imgBg = imgBg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getViceTitleColor() {
        return viceTitleColor;
    }

    public void setViceTitleColor(String viceTitleColor) {
        this.viceTitleColor = viceTitleColor;
    }

    public int getImgBg() {
        return imgBg;
    }

    public void setImgBg(int imgBg) {
        this.imgBg = imgBg;
    }
}
