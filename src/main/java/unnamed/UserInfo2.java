/*
 * Mutable bean holding a user's account and community details. Name and image URL have only
 * setters, so they can be stored but not read back through this class; the remaining fields have
 * both accessors.
 */
package unnamed;

public class UserInfo2 {
    /**
     * Stays false until setEnabled is called; the string fields stay null until set.
     */
    private boolean enabled;

    private String name;

    private String telNumber;

    private String cellId;

    private String userId;
    
    private String areaName;
    
    private String imageUrl;
    
    private String lifeUrl;

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLifeUrl() {
        return this.lifeUrl;
    }

    public void setLifeUrl(final String lifeUrl) {
        this.lifeUrl = lifeUrl;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(final String areaName) {
        this.areaName = areaName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getTelNumber() {
        return this.telNumber;
    }

    public void setTelNumber(final String telNumber) {
        this.telNumber = telNumber;
    }

    public String getCellId() {
        return this.cellId;
    }

    public void setCellId(final String cellId) {
        this.cellId = cellId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

}
