/*
 * Maps numeric cipher-mode codes to transformation name prefixes such as AES/CBC, looked up by
 * code or read through each constant's getters.
 */
package app.crypto.aes;

public enum CipherMode {
    NONE(0, "AES/None"),
    AES_192_CBC(1, "AES/CBC"),
    AES_192_ECB(4, "AES/ECB");

    private Integer code;
    private String name;

    private CipherMode(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Codes other than 0, 1 and 4 fall back to the CBC name, and a null code throws
     * NullPointerException when the switch unboxes it.
     */
    public static String getNameByCode(Integer code) {
        switch (code) {
            case 0:
                return NONE.getName();
            case 1:
                return AES_192_CBC.getName();
            case 4:
                return AES_192_ECB.getName();
            default:
                return AES_192_CBC.getName();
        }
    }

    public Integer getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
