package com.telmenia.tachan;

/**
 * The app settings kept in the "config" preferences (see UserStatus.getConfig/setConfig).
 */
public class AppConfig {
    int update;
    String image, poststring, sharestring, updatestring;

    public AppConfig(int update, String image, String poststring, String sharestring, String updatestring) {
        this.update = update;
        this.image = image;
        this.poststring = poststring;
        this.sharestring = sharestring;
        this.updatestring = updatestring;
    }

    public int getUpdate() {
        return update;
    }

    public String getImage() {
        return image;
    }

    public String getPoststring() {
        return poststring;
    }

    public String getSharestring() {
        return sharestring;
    }

    public String getUpdatestring() {
        return updatestring;
    }
}
