/*
 * Serializable set of image parameters: four strings and four ints, stored exactly as the setters
 * receive them, with no range checks or derived values. The int fields read as 0 until set, and
 * the string fields read as null.
 */
package unnamed;

import java.io.Serializable;

public class ImageParams implements Serializable {

    /**
     * An explicit value keeps the serialized form stable across recompilation; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6850647126014487945L;
    private String device;
    private String callback;
    private String cut;
    /**
     * These int fields accept any int, including zero and negatives; nothing in this class
     * constrains them.
     */
    private int scalex;
    private int scaley;
    private int pixelx;
    private int pixely;
    private String compress;

    public String getDevice() {
        return device;
    }

    public void setDevice(String d) {
        this.device = d;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public int getScalex() {
        return scalex;
    }

    public void setScalex(int scalex) {
        this.scalex = scalex;
    }

    public int getScaley() {
        return scaley;
    }

    public void setScaley(int l) {
        this.scaley = l;
    }

    public int getPixelx() {
        return pixelx;
    }

    public void setPixelx(int l) {
        this.pixelx = l;
    }

    public int getPixely() {
        return pixely;
    }

    public void setPixely(int l) {
        this.pixely = l;
    }

    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

}
