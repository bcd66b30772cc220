/*
 * Plain data holder for one entrance record, covering login settings, service addresses, location,
 * areas and related libraries. All fields are public and each has a matching getter and setter
 * over the same storage. Nothing is checked or copied: ints start at 0, booleans at false, and
 * references at null. Lists are stored and returned as the same objects, so edits made by any
 * holder reach every other holder.
 */
package jaltetix.com.einkbox.ai.obj;

import com.ralrelix.domain.KeyValuePair;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AiHiEntrance {
        /**
         * The field can't be called default because that is a Java reserved word, so the
         * annotation carries that name next to defaultValue.
         */
        @SerializedName("default")
        public int defaultValue;
        /**
         * Null until set; the setter keeps the caller's list itself, so later changes to that list
         * show up here.
         */
        public List<KeyValuePair> colibs;
        public boolean loginRequire;
        public String assetType;
        public String help;
        public String loginAPI;
        public String type;
        public int sort;
        public String libtype;
        /**
         * Kept as text along with longitude, so it must be parsed before any numeric use and may
         * fail to parse.
         */
        public String latitude;
        public String vendor;
        /**
         * An int, not a boolean, so any value is possible; code that reads it must decide itself
         * which values count as disabled.
         */
        public int disable;
        public String onlineRead;
        public String historyLend;
        public String longitude;
        public String riUrl;
        /**
         * Holds boxed Integers, so an element can be null, and unboxing it into an int throws a
         * NullPointerException.
         */
        public List<Integer> areas;
        public String serviceVersion;
        public String serviceEndpoint;
        public String loginMethod;
        public String description;
        public String ralrelixType;
        /**
         * Typed Object, so it can hold any kind of value; callers must check its runtime type
         * before casting.
         */
        public Object contentType;
        public String contentServer;
        public String homepage;
        /**
         * Defaults to 0 when never assigned, so 0 can't tell a missing id from a real one.
         */
        public int id;
        /**
         * Defaults to 0 if never set; nothing here checks it against a negative value.
         */
        public int deviceLimit;

        public int getDefaultValue() {
                return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
                this.defaultValue = defaultValue;
        }


        /**
         * Returns the live list, not a copy, and may return null.
         */
        public List<KeyValuePair> getColibs() {
                return colibs;
        }

        /**
         * Stores the reference as given, so null is accepted and later edits by the caller are
         * shared.
         */
        public void setColibs(List<KeyValuePair> colibs) {
                this.colibs = colibs;
        }

        public boolean isLoginRequire() {
                return loginRequire;
        }

        public void setLoginRequire(boolean loginRequire) {
                this.loginRequire = loginRequire;
        }

        public String getAssetType() {
                return assetType;
        }

        public void setAssetType(String assetType) {
                this.assetType = assetType;
        }

        public String getHelp() {
                return help;
        }

        public void setHelp(String help) {
                this.help = help;
        }

        public String getLoginAPI() {
                return loginAPI;
        }

        public void setLoginAPI(String loginAPI) {
                this.loginAPI = loginAPI;
        }

        public String getType() {
                return type;
        }

        public void setType(String type) {
                this.type = type;
        }

        public int getSort() {
                return sort;
        }

        public void setSort(int sort) {
                this.sort = sort;
        }

        public String getLibtype() {
                return libtype;
        }

        public void setLibtype(String libtype) {
                this.libtype = libtype;
        }

        public String getLatitude() {
                return latitude;
        }

        public void setLatitude(String latitude) {
                this.latitude = latitude;
        }

        public String getVendor() {
                return vendor;
        }

        public void setVendor(String vendor) {
                this.vendor = vendor;
        }

        public int getDisable() {
                return disable;
        }

        public void setDisable(int disable) {
                this.disable = disable;
        }

        public String getOnlineRead() {
                return onlineRead;
        }

        public void setOnlineRead(String onlineRead) {
                this.onlineRead = onlineRead;
        }

        public String getHistoryLend() {
                return historyLend;
        }

        public void setHistoryLend(String historyLend) {
                this.historyLend = historyLend;
        }

        public String getLongitude() {
                return longitude;
        }

        public void setLongitude(String longitude) {
                this.longitude = longitude;
        }

        public String getRiUrl() {
                return riUrl;
        }

        public void setRiUrl(String riUrl) {
                this.riUrl = riUrl;
        }

        /**
         * Returns the stored list itself; removing items through it changes this object.
         */
        public List<Integer> getAreas() {
                return areas;
        }

        public void setAreas(List<Integer> areas) {
                this.areas = areas;
        }

        public String getServiceVersion() {
                return serviceVersion;
        }

        public void setServiceVersion(String serviceVersion) {
                this.serviceVersion = serviceVersion;
        }

        public String getServiceEndpoint() {
                return serviceEndpoint;
        }

        public void setServiceEndpoint(String serviceEndpoint) {
                this.serviceEndpoint = serviceEndpoint;
        }

        public String getLoginMethod() {
                return loginMethod;
        }

        public void setLoginMethod(String loginMethod) {
                this.loginMethod = loginMethod;
        }

        public String getDescription() {
                return description;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public String getRalrelixType() {
                return ralrelixType;
        }

        public void setRalrelixType(String ralrelixType) {
                this.ralrelixType = ralrelixType;
        }

        /**
         * Hands back the value exactly as stored, so its type is whatever was last set.
         */
        public Object getContentType() {
                return contentType;
        }

        public void setContentType(Object contentType) {
                this.contentType = contentType;
        }

        public String getContentServer() {
                return contentServer;
        }

        public void setContentServer(String contentServer) {
                this.contentServer = contentServer;
        }

        public String getHomepage() {
                return homepage;
        }

        public void setHomepage(String homepage) {
                this.homepage = homepage;
        }

        public int getId() {
                return id;
        }

        public void setId(int id) {
                this.id = id;
        }

        public int getDeviceLimit() {
                return deviceLimit;
        }

        public void setDeviceLimit(int deviceLimit) {
                this.deviceLimit = deviceLimit;
        }
}
