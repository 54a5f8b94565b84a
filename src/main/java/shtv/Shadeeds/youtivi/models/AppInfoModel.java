/*
 * Serializable data holders for the app service's reply, with getters only. Values come from field
 * filling or, for UrlModel, from the full constructor, and nothing here validates them.
 */
package shtv.Shadeeds.youtivi.models;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's own service says about this device: the current app version and where to get
 * it, and the playlists (portals) registered for the device.
 */
public class AppInfoModel implements java.io.Serializable {
    private String app_version;
    private String apk_url;
    /**
     * Starts empty, so an object built without urls still returns a list rather than null.
     */
    private List<UrlModel> urls = new ArrayList<>();

    public String getApp_version() {
        return app_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public List<UrlModel> getUrls() {
        return urls;
    }

    /**
     * A playlist: an Xtream panel (url, username, password) or an M3U address in url. "1" in
     * is_protected hides its details behind the parental PIN. Id "0" is the entry the user typed
     * in on this device.
     */
    public static class UrlModel implements java.io.Serializable {
        private String id;
        private String name;
        private String url;
        private String username;
        private String password;
        /**
         * This is kept as text rather than a boolean, so readers must compare strings.
         */
        private String is_protected;

        /**
         * Leaves every field null until something fills it.
         */
        public UrlModel() {
        }

        /**
         * Takes all six fields in declaration order. Every one is a String, so swapped arguments
         * would not fail to compile.
         */
        public UrlModel(String id, String name, String url, String username, String password, String is_protected) {
            this.id = id;
            this.name = name;
            this.url = url;
            this.username = username;
            this.password = password;
            this.is_protected = is_protected;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getIs_protected() {
            return is_protected;
        }
    }
}
