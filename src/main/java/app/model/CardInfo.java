/*
 * Mutable bean holding a card's title, subtitle, URL, an enabled flag and a UserInfoProvider, read
 * and written through plain getters and setters.
 */
package app.model;

import app.report.UserInfoProvider;
import app.report.LegacyMarker;

public class CardInfo {
    private String subtitle;

    private String title;

    private String url;

    private UserInfoProvider info;

    /**
     * Stays false until setEnabled(true) is called, as Java's default for a boolean field.
     */
    private boolean enabled;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoProvider getInfo() {
        return info;
    }

    /**
     * Returns null whatever the object's state; no field backs it and no setter exists.
     */
    public LegacyMarker getExtra() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInfo(UserInfoProvider info) {
        this.info = info;
    }
}
