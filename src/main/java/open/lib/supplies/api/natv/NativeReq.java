/*
 * Holds the count and per-field flags, sizes and lengths of one native request; nothing here
 * checks their values.
 */
package open.lib.supplies.api.natv;

/**
 * What a native ad request asks for. NativeReqParser turns it into the request body.
 */
public class NativeReq {
    /**
     * How many ads to ask for; Billboard asks for 1.
     */
    public int num;
    /**
     * NativeAdTest expects each set flag to put its field in the body's req list and each clear
     * one in prefer; haveBackground maps to screenshots.
     */
    public boolean haveIcon;
    public boolean haveBackground;
    public boolean haveTitle;
    public boolean haveDescription;
    public boolean haveRank;
    /**
     * Per NativeAdTest, with haveIcon set, "S" gives "icon:S" and an empty size gives bare "icon".
     */
    private String iconSize;
    private String backgroundSize;
    /**
     * Per NativeAdTest, a length of 20 gives "title:20" and 0 gives bare "title".
     */
    private int titleLength;
    private int descLength;

    public String getIconSize() {
        return iconSize;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public String getBackgroundSize() {
        return backgroundSize;
    }

    public void setBackgroundSize(String backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public int getDescLength() {
        return descLength;
    }

    public void setDescLength(int descLength) {
        this.descLength = descLength;
    }
}
