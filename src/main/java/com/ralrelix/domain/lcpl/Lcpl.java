/*
 * Models a license document as nested beans for encryption keys, issue data, rights, signature,
 * user and links, each filled through setters and read through getters. Every nested class also
 * implements Serializable, so the whole graph can be written with Java serialization; a new nested
 * type added without it would make that fail with NotSerializableException. No serialVersionUID is
 * declared, so the JVM derives one from each class shape, and adding or renaming a field makes
 * older serialized copies unreadable.
 */
package com.ralrelix.domain.lcpl;

import java.io.Serializable;
import java.util.List;

/**
 * LCPL(License)凭证
 *
 */
public class Lcpl implements Serializable {

    /**
     * encryption : {"content_key":{"algorithm":"http://www.w3.org/2001/04/xmlenc#aes256-cbc","encrypted_value":"QWEQWE="},"profile":"http://readium.org/lcp/basic-profile","user_key":{"algorithm":"http://www.w3.org/2001/04/xmlenc#sha256","key_check":"LFgKHw==","text_hint":"请输入您的密码"}}
     * id : e869e42f-c9b0-47ed-96f1-85a63bea2c99
     * issued : 2017-04-29T16:46:18+08:00
     * rights : {"copy":2048,"end":"2016-12-31","print":1024,"start":"2016-01-01"}
     * signature : {"algorithm":"http://www.w3.org/2000/09/xmldsig#rsa-sha256","certificate":"MCMwIQYJKoZIhvcNAQYBBgQsTMgNxT6rJdBBHCJZC/0aGfLvMAUGAytlcA==","value":"JOIezyVjIIr9pmfomYTiTg=="}
     */

    private EncryptionBean encryption;
    /**
     * A plain string id. In the samples it equals the tokenId shown in GetLcplResult, but nothing
     * here checks that.
     */
    private String id;
    /**
     * Kept as the raw timestamp text with its offset; nothing parses or validates it here.
     */
    private String issued;
    private String provider;
    private RightsBean rights;
    private SignatureBean signature;
    /**
     * Null when no user section was set; getUser returns it exactly as stored.
     */
    private UserBean user;
    /**
     * Holds whatever list was passed to setLinks, and getLinks hands back that same reference.
     * Changes made through it show up in this object, and the field stays null if never set.
     */
    private List<LinksBean> links;

    public EncryptionBean getEncryption() {
        return encryption;
    }

    public String getId() {
        return id;
    }

    public String getIssued() {
        return issued;
    }

    public String getProvider() {
        return provider;
    }

    public RightsBean getRights() {
        return rights;
    }

    public SignatureBean getSignature() {
        return signature;
    }

    public UserBean getUser() {
        return user;
    }

    public List<LinksBean> getLinks() {
        return links;
    }

    public void setEncryption(EncryptionBean encryption) {
        this.encryption = encryption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRights(RightsBean rights) {
        this.rights = rights;
    }

    public void setSignature(SignatureBean signature) {
        this.signature = signature;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setLinks(List<LinksBean> links) {
        this.links = links;
    }

    /**
     * Groups the content key, the profile string and the user key. Its snake_case field names
     * match the JSON keys in the sample exactly, so renaming one breaks name-based binding.
     */
    public static class EncryptionBean implements Serializable {
        /**
         * content_key : {"algorithm":"http://www.w3.org/2001/04/xmlenc#aes256-cbc","encrypted_value":"QWEQWE="}
         * profile : http://readium.org/lcp/basic-profile
         * user_key : {"algorithm":"http://www.w3.org/2001/04/xmlenc#sha256","key_check":"LFgKHw==","text_hint":"请输入您的密码"}
         */

        private ContentKeyBean content_key;
        /**
         * A bare string; the class does not compare it against any known profile.
         */
        private String profile;
        private UserKeyBean user_key;

        public ContentKeyBean getContent_key() {
            return content_key;
        }

        public String getProfile() {
            return profile;
        }

        public UserKeyBean getUser_key() {
            return user_key;
        }

        public void setContent_key(ContentKeyBean content_key) {
            this.content_key = content_key;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setUser_key(UserKeyBean user_key) {
            this.user_key = user_key;
        }

        /**
         * Names the content-key algorithm and carries the encrypted key as text; the value is
         * never decoded here.
         */
        public static class ContentKeyBean implements Serializable {
            /**
             * algorithm : http://www.w3.org/2001/04/xmlenc#aes256-cbc
             * encrypted_value : QWEQWE=
             */

            private String algorithm;
            private String encrypted_value;

            public String getAlgorithm() {
                return algorithm;
            }

            public String getEncrypted_value() {
                return encrypted_value;
            }

            public void setAlgorithm(String algorithm) {
                this.algorithm = algorithm;
            }

            public void setEncrypted_value(String encrypted_value) {
                this.encrypted_value = encrypted_value;
            }
        }

        /**
         * Holds the user-key algorithm name, the key_check string and the text_hint prompt, all as
         * plain strings with no verification logic.
         */
        public static class UserKeyBean implements Serializable {
            /**
             * algorithm : http://www.w3.org/2001/04/xmlenc#sha256
             * key_check : LFgKHw==
             * text_hint : 请输入您的密码
             */

            private String algorithm;
            private String key_check;
            private String text_hint;

            public String getAlgorithm() {
                return algorithm;
            }

            public String getKey_check() {
                return key_check;
            }

            public String getText_hint() {
                return text_hint;
            }

            public void setAlgorithm(String algorithm) {
                this.algorithm = algorithm;
            }

            public void setKey_check(String key_check) {
                this.key_check = key_check;
            }

            public void setText_hint(String text_hint) {
                this.text_hint = text_hint;
            }
        }
    }

    /**
     * copy and print are ints, while start and end stay date strings such as 2016-01-01. An absent
     * number reads as 0 and an absent date as null, so a limit of 0 cannot be told apart from an
     * unset one.
     */
    public static class RightsBean implements Serializable{
        /**
         * copy : 2048
         * end : 2016-12-31
         * print : 1024
         * start : 2016-01-01
         */

        private int copy;
        private String end;
        private int print;
        private String start;

        public int getCopy() {
            return copy;
        }

        public String getEnd() {
            return end;
        }

        public int getPrint() {
            return print;
        }

        public String getStart() {
            return start;
        }

        public void setCopy(int copy) {
            this.copy = copy;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setPrint(int print) {
            this.print = print;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Holds the signature algorithm name, certificate and value as encoded strings; no
     * verification happens in this class.
     */
    public static class SignatureBean implements Serializable{
        /**
         * algorithm : http://www.w3.org/2000/09/xmldsig#rsa-sha256
         * certificate : MCMwIQYJKoZIhvcNAQYBBgQsTMgNxT6rJdBBHCJZC/0aGfLvMAUGAytlcA==
         * value : JOIezyVjIIr9pmfomYTiTg==
         */

        private String algorithm;
        private String certificate;
        private String value;

        public String getAlgorithm() {
            return algorithm;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getValue() {
            return value;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds email, id and name as strings plus a list of field names; in the sample, that list
     * names this bean's own id and email fields.
     */
    public static class UserBean implements Serializable{
        /**
         * encrypted : ["id","email"]
         */

        private String email;
        private String id;
        private String name;
        /**
         * Same reference rule as links: the getter returns the stored list itself, and it is null
         * until set.
         */
        private List<String> encrypted;

        public String getEmail() {
            return email;
        }

        public List<String> getEncrypted() {
            return encrypted;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEncrypted(List<String> encrypted) {
            this.encrypted = encrypted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Describes one link entry: hash, href, rel, title and type as strings, plus an int length.
     */
    public static class LinksBean implements Serializable{
        /**
         * hash : 1234
         * rel : hint
         * title : 找回码
         * type : text/html
         * length : 100
         */

        private String hash;
        private String href;
        private String rel;
        private String title;
        private String type;
        /**
         * An int holds values up to 2147483647, and an entry without a length reads as 0.
         */
        private int length;

        public String getHash() {
            return hash;
        }

        public String getHref() {
            return href;
        }

        public int getLength() {
            return length;
        }

        public String getRel() {
            return rel;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
