/*
 * Plain data holder for one asset's settings, with nested content-size, login-user and entrance
 * objects. Every field is public and also has a getter and setter that reach the same storage, so
 * direct writes and setter calls behave the same. Nothing is validated or copied: ints default to
 * 0, booleans to false, and references to null until set.
 */
package jaltetix.com.einkbox.ai.obj;

public class AiHiAssetInfo {
        /**
         * Defaults to 0 when never assigned, so 0 can't tell an unset value from a real one.
         */
        public int brn;
        public String device;
        /**
         * Stored separately from subscribeMode; setting one never changes the other.
         */
        public boolean subscribed;
        public String subjectId;
        public String themeName;
        public boolean subscribeMode;
        public String localization;
        public String platform;
        public String assetTypeId;
        /**
         * Defaults to false, so purchase stays enabled unless this is set.
         */
        public boolean disablePurchase;
        /**
         * Null until assigned; callers must check before reading its members.
         */
        public AiHiContentSize contentSize;
        public String packageId;
        public String backLabel;
        /**
         * The getter returns this same reference, so changes made through it show up in this
         * object.
         */
        public AiHiLoginUser loginUser;
        /**
         * The entrance object is shared, not copied; code that edits it through the getter changes
         * what every holder of this object sees.
         */
        public AiHiEntrance entrance;



        public int getBrn() {
                return brn;
        }

        public void setBrn(int brn) {
                this.brn = brn;
        }

        public String getDevice() {
                return device;
        }

        public void setDevice(String device) {
                this.device = device;
        }

        public boolean isSubscribed() {
                return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
                this.subscribed = subscribed;
        }

        public String getSubjectId() {
                return subjectId;
        }

        public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
        }

        public String getThemeName() {
                return themeName;
        }

        public void setThemeName(String themeName) {
                this.themeName = themeName;
        }

        public boolean isSubscribeMode() {
                return subscribeMode;
        }

        public void setSubscribeMode(boolean subscribeMode) {
                this.subscribeMode = subscribeMode;
        }

        public String getLocalization() {
                return localization;
        }

        public void setLocalization(String localization) {
                this.localization = localization;
        }

        public String getPlatform() {
                return platform;
        }

        public void setPlatform(String platform) {
                this.platform = platform;
        }

        public String getAssetTypeId() {
                return assetTypeId;
        }

        public void setAssetTypeId(String assetTypeId) {
                this.assetTypeId = assetTypeId;
        }

        public boolean isDisablePurchase() {
                return disablePurchase;
        }

        public void setDisablePurchase(boolean disablePurchase) {
                this.disablePurchase = disablePurchase;
        }

        /**
         * Returns the stored reference itself, not a copy.
         */
        public AiHiContentSize getContentSize() {
                return contentSize;
        }

        public void setContentSize(AiHiContentSize contentSize) {
                this.contentSize = contentSize;
        }

        public String getPackageId() {
                return packageId;
        }

        public void setPackageId(String packageId) {
                this.packageId = packageId;
        }

        public String getBackLabel() {
                return backLabel;
        }

        public void setBackLabel(String backLabel) {
                this.backLabel = backLabel;
        }

        public AiHiLoginUser getLoginUser() {
                return loginUser;
        }

        public void setLoginUser(AiHiLoginUser loginUser) {
                this.loginUser = loginUser;
        }

        public AiHiEntrance getEntrance() {
                return entrance;
        }

        public void setEntrance(AiHiEntrance entrance) {
                this.entrance = entrance;
        }


}
