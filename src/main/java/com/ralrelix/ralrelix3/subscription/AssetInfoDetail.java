/*
 * Holds one asset's detail as a plain mutable bean: the asset's top-level settings plus three
 * nested beans for its content size, its entrance record and the logged-in user. Each class only
 * stores what its setters receive and returns it from its getters, with no checks, copies or
 * derived values. Unset reference fields stay null, ints stay 0 and booleans stay false, so a
 * reader cannot tell a field that was never set from one set to those values. The nested beans are
 * static, so each can be built and filled on its own and then attached through the outer setters.
 */
package com.ralrelix.ralrelix3.subscription;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AssetInfoDetail {
    private String assetTypeId;
    private String backLabel;
    /**
     * Kept as an int here, while CollectionAction carries its brns as a list of strings, so moving
     * values between the two needs a conversion in the caller.
     */
    private int brn;
    /**
     * Null until setContentSize runs; callers must check it before reading height or width.
     */
    private ContentSizeBean contentSize;
    private String device;
    /**
     * Null until setEntrance runs, in the same way as contentSize and loginUser.
     */
    private EntranceBean entrance;
    private String localization;
    /**
     * Null until setLoginUser runs; getLoginUser returns it without any check.
     */
    private LoginUserBean loginUser;
    private String platform;
    private String subjectId;
    /**
     * subscribeMode and subscribed are separate flags; nothing in the class ties one to the other,
     * so both, either or neither may be true.
     */
    private boolean subscribeMode;
    private boolean subscribed;
    private String themeName;

    /**
     * Like every getter here, returns the stored value directly, or null when it was never set.
     */
    public String getAssetTypeId() {
        return assetTypeId;
    }

    public String getBackLabel() {
        return backLabel;
    }

    /**
     * Returns 0 both for a stored 0 and for a bean whose brn was never set.
     */
    public int getBrn() {
        return brn;
    }

    public ContentSizeBean getContentSize() {
        return contentSize;
    }

    public String getDevice() {
        return device;
    }

    public EntranceBean getEntrance() {
        return entrance;
    }

    public String getLocalization() {
        return localization;
    }

    public LoginUserBean getLoginUser() {
        return loginUser;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * Boolean getters use the is prefix; both return false for a fresh bean.
     */
    public boolean isSubscribeMode() {
        return subscribeMode;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public void setBackLabel(String backLabel) {
        this.backLabel = backLabel;
    }

    public void setBrn(int brn) {
        this.brn = brn;
    }

    public void setContentSize(ContentSizeBean contentSize) {
        this.contentSize = contentSize;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntrance(EntranceBean entrance) {
        this.entrance = entrance;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setLoginUser(LoginUserBean loginUser) {
        this.loginUser = loginUser;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubscribeMode(boolean subscribeMode) {
        this.subscribeMode = subscribeMode;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * Stores height and width as text, not numbers, so a caller that needs a size must parse them
     * and handle null or non-numeric values itself.
     */
    public static class ContentSizeBean {
        private String height;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    /**
     * Flat record of an entrance's settings; every field is set and read on its own, and no field
     * depends on another.
     */
    public static class EntranceBean {
        /**
         * The list is stored and returned by reference, so edits a caller makes to it after
         * setAreas or getAreas show up in this bean.
         */
        private List<Integer> areas;
        private String assetType;
        /**
         * Typed Object, so getColibs returns whatever was stored; a caller must check its runtime
         * type before casting.
         */
        private Object colibs;
        private String contentServer;
        /**
         * Untyped like colibs; a caller must check the runtime type before use.
         */
        private Object contentType;
        /**
         * The annotation carries the string default, a Java reserved word that cannot itself be a
         * field name, while the field uses the name defaultX.
         */
        @SerializedName("default")
        private int defaultX;
        private String description;
        /**
         * Plain int with no range check; 0 when never set.
         */
        private int deviceLimit;
        /**
         * An int rather than a boolean, so any value can be stored; this class gives no meaning to
         * particular values.
         */
        private int disable;
        private String help;
        private String historyLend;
        private String homepage;
        private String ralrelixType;
        private int id;
        /**
         * Latitude and longitude are kept as strings; parse them before any arithmetic.
         */
        private String latitude;
        private String libtype;
        private String loginAPI;
        private String loginMethod;
        /**
         * False when never set.
         */
        private boolean loginRequire;
        private String longitude;
        private String onlineRead;
        private String riUrl;
        private String serviceEndpoint;
        private String serviceVersion;
        /**
         * Stored as given; this class does not sort anything by it.
         */
        private int sort;
        private String type;
        /**
         * Separate from LoginUserBean's vendor; nothing keeps the two equal.
         */
        private String vendor;

        public List<Integer> getAreas() {
            return areas;
        }

        public String getAssetType() {
            return assetType;
        }

        public Object getColibs() {
            return colibs;
        }

        public String getContentServer() {
            return contentServer;
        }

        public Object getContentType() {
            return contentType;
        }

        public int getDefaultX() {
            return defaultX;
        }

        public String getDescription() {
            return description;
        }

        public int getDeviceLimit() {
            return deviceLimit;
        }

        public int getDisable() {
            return disable;
        }

        public String getHelp() {
            return help;
        }

        public String getHistoryLend() {
            return historyLend;
        }

        public String getHomepage() {
            return homepage;
        }

        public String getRalrelixType() {
            return ralrelixType;
        }

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLibtype() {
            return libtype;
        }

        public String getLoginAPI() {
            return loginAPI;
        }

        public String getLoginMethod() {
            return loginMethod;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOnlineRead() {
            return onlineRead;
        }

        public String getRiUrl() {
            return riUrl;
        }

        public String getServiceEndpoint() {
            return serviceEndpoint;
        }

        public String getServiceVersion() {
            return serviceVersion;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public String getVendor() {
            return vendor;
        }

        public boolean isLoginRequire() {
            return loginRequire;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setAreas(List<Integer> areas) {
            this.areas = areas;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public void setColibs(Object colibs) {
            this.colibs = colibs;
        }

        public void setContentServer(String contentServer) {
            this.contentServer = contentServer;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        /**
         * Writes the field carrying the default annotation; no other field changes.
         */
        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceLimit(int deviceLimit) {
            this.deviceLimit = deviceLimit;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public void setHistoryLend(String historyLend) {
            this.historyLend = historyLend;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public void setRalrelixType(String ralrelixType) {
            this.ralrelixType = ralrelixType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLibtype(String libtype) {
            this.libtype = libtype;
        }

        public void setLoginAPI(String loginAPI) {
            this.loginAPI = loginAPI;
        }

        public void setLoginMethod(String loginMethod) {
            this.loginMethod = loginMethod;
        }

        public void setLoginRequire(boolean loginRequire) {
            this.loginRequire = loginRequire;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setOnlineRead(String onlineRead) {
            this.onlineRead = onlineRead;
        }

        public void setRiUrl(String riUrl) {
            this.riUrl = riUrl;
        }

        public void setServiceEndpoint(String serviceEndpoint) {
            this.serviceEndpoint = serviceEndpoint;
        }

        public void setServiceVersion(String serviceVersion) {
            this.serviceVersion = serviceVersion;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }

    /**
     * Holds the logged-in user's fields as strings exactly as set; none is validated or trimmed.
     */
    public static class LoginUserBean {
        private String account;
        private String domainId;
        private String email;
        /**
         * pinCode and token are kept as plain strings in memory and returned unchanged by their
         * getters.
         */
        private String pinCode;
        private String serialId;
        private String token;
        private String userId;
        private String userMessage;
        private String vendor;

        public String getAccount() {
            return account;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getEmail() {
            return email;
        }

        public String getPinCode() {
            return pinCode;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public String getVendor() {
            return vendor;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMessage(String userMessage) {
            this.userMessage = userMessage;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }
}
