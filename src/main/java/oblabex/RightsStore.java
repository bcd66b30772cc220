/*
 * Stores DRM domains and per-asset rights in the shared agent database. Sensitive columns are
 * built as plain strings, passed through drmAgent.encryptString and then CryptoUtil.encode before
 * being written; reads reverse this with CryptoUtil.decode and drmAgent.convertString. drmAgent is
 * a public field and must be assigned before any method is called. Most failures are swallowed and
 * surface as null or as exceptions coded A011 or A012, or carrying a message.
 */
package oblabex;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.fragment.app.m;

import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.rights.RightObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

import model.DomainRecord;

import codec.CryptoUtil;

public final class RightsStore {
    public DrmAgent drmAgent;
    public final SQLiteDatabase database;

    public RightsStore(final int type) {
        // Type 1 makes sure the Rights table exists, and any other value makes sure the Domain
        // table exists. Both tables live on the single connection returned by AgentDatabase.open.
        switch (type) {
            case 1:
                database = AgentDatabase.open();
                database.execSQL("create table if not exists Rights(domain varchar(100) not null, assetId varchar(100) not null,rights varchar(255) not null,ds varchar(255) not null,ts varchar(255) not null,packageName varchar(100),updateTime varchar(255),aes varchar(255),primary key(domain,assetId));");
                break;
            default:
                database = AgentDatabase.open();
                database.execSQL("create table if not exists Domain(domain varchar(100) not null, parent varchar(100),joinDateTime datetime,primary key(domain));");
        }
    }

    public final DomainRecord findDomain(final String domainName) {
        DomainRecord domain = null;
        Cursor cursor = null;
        try {
            cursor = database.query("Domain", null, "domain=?", new String[]{domainName}, null, null, null);
            if (cursor.moveToFirst()) {
                domain = new DomainRecord(2);
                for (int i = 0; i < cursor.getCount(); i++) {
                    domain.domain = cursor.getString(cursor.getColumnIndex("domain"));
                    cursor.getString(cursor.getColumnIndex("parent"));
                    // joinDateTime holds the domain name followed by a yyyyMMddHHmmss timestamp,
                    // as insertDomain and updateDomain write it. Only when the decrypted text
                    // starts with the domain is the remainder parsed into joinDate.
                    final String defarea = drmAgent.convertString(CryptoUtil.decode(cursor.getString(cursor.getColumnIndex("joinDateTime"))));
                    if (defarea.indexOf((String) domain.domain) == 0) {
                        domain.joinDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(defarea.replace((String) domain.domain, ""));
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return domain;
    }

    // Returns null when the query fails or finds no row; throws A011 when a row exists
    // but carries no update time that has already passed.
    public final String findRights(String domain, String assetId) throws Exception {
        String[] sts = {};
        Cursor cursor = null;
        String retRights = null;
        String ts = null;
        boolean hasRows = false;
        try {
            cursor = database.query("Rights", null, "domain=? and assetId=?", new String[]{domain, assetId}, null, null, null);
            if (cursor.moveToFirst()) {
                hasRows = true;
                for (int i = 0; i < cursor.getCount(); i++) {
                    retRights = new String(cursor.getString(cursor.getColumnIndex("rights")).getBytes());
                    final String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
                    // updateTime decrypts to "domain,assetId,millis" as written by saveRights. A
                    // domain or asset id that contains a comma splits into more than three parts
                    // and never matches.
                    sts = drmAgent.convertString(CryptoUtil.decode(updateTime)).split(",");
                    if (sts != null && sts.length == 3) {
                        if (domain.equals(sts[0]) && assetId.equals(sts[1])) {
                            final Long ts2 = Long.valueOf(sts[2]);
                            Long sysDateTime = new Date().getTime();
                            // For example, a stored 1000 is earlier than any current time, so ts
                            // is set. A stored time still in the future leaves ts null, and the
                            // call ends in A011.
                            if (ts2 < sysDateTime) {
                                ts = sts[2];
                            }
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        if (hasRows && ts == null) {
            synchronized (CryptoUtil.class) {
            }
            throw new Exception("A011");
        }
        return retRights;
    }

    public final void insertDomain(final String domain, final Date datetime) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("domain", domain);
        contentValues.put("parent", (String) null);
        final DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The plaintext is the domain followed directly by the formatted time, with no separator.
        // This is why findDomain strips the domain prefix before parsing the date.
        final byte[] convertString = drmAgent.encryptString(m.r(domain).append(format.format(datetime)).toString());
        contentValues.put("joinDateTime", new String(CryptoUtil.encode(convertString)));
        long insert;
        try {
            insert = database.insert("Domain", null, contentValues);
        } catch (Exception e) {
            e.getMessage();
            // A thrown exception is mapped to the same -1 that a failed insert returns, so both
            // cases end in the one exception below.
            insert = -1L;
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        if (insert < 0) {
            throw new Exception("Insert domain exception.");
        }
    }

    public final void saveRights(RightObject rightObject) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("domain", rightObject.getDomain());
        contentValues.put("assetId", rightObject.getAsset_id());
        contentValues.put("rights", rightObject.getData());
        contentValues.put("ds", rightObject.getDs());
        contentValues.put("ts", rightObject.getTs());
        // packageName is stored as an encrypted "domain,packageName" string. When the package name
        // is blank the column is left out of the update, so any existing value is kept.
        if (rightObject.getPackageName() != null && rightObject.getPackageName().trim().length() > 0) {
            StringBuffer buffer = new StringBuffer(rightObject.getDomain()).append(",").append(rightObject.getPackageName());
            byte[] converted = drmAgent.encryptString(buffer.toString());
            contentValues.put("packageName", new String(CryptoUtil.encode(converted)));
        }
        if (rightObject.getUpdateTime() != null && rightObject.getUpdateTime().trim().length() > 0) {
            // findRights splits this layout and checks it. For domain d1, asset a7 and time 5000,
            // the plaintext is "d1,a7,5000".
            StringBuffer timeBuffer = (new StringBuffer(rightObject.getDomain())).append(",").append(rightObject.getAsset_id()).append(",").append(rightObject.getUpdateTime());
            byte[] encryptedTime = this.drmAgent.encryptString(timeBuffer.toString());
            contentValues.put("updateTime", new String(CryptoUtil.encode(encryptedTime)));
        }
        int efRow = 0;
        try {
            // Only an update is attempted, so rights are saved just for a domain and asset row
            // that already exists. Zero matched rows, or an error swallowed below, ends in A012.
            efRow = this.database.update("Rights", contentValues, "domain=? and assetId=?", new String[]{rightObject.getDomain(), rightObject.getAsset_id()});
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                e.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        contentValues.clear();
        if (efRow <= 0) {
            throw new Exception("A012");
        }
    }

    public final void updateDomain(final DomainRecord mdDomain) throws Exception {
        ContentValues contentValues = new ContentValues();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final byte[] encrypt = drmAgent.encryptString((String) mdDomain.domain + simpleDateFormat.format((Date) mdDomain.joinDate));
        contentValues.put("joinDateTime", new String(CryptoUtil.encode(encrypt)));
        // A domain with no row matches zero rows and still passes, because only a negative count
        // throws.
        final int efRow = database.update("Domain", contentValues, "domain=?", new String[]{(String) mdDomain.domain});
        contentValues.clear();
        if (efRow < 0) {
            throw new Exception("Update domain exception.");
        }
    }

    public final void updateAes(String domain, String assetId, String aesKey) {
        ContentValues contentValues = new ContentValues();
        // The key is encrypted and encoded like the other protected columns. Errors are swallowed
        // and no row count is checked, so the caller gets no sign when nothing was updated.
        byte[] encryptedKey = drmAgent.encryptString(aesKey);
        contentValues.put("aes", new String(CryptoUtil.encode(encryptedKey)));

        try {
            this.database.update("Rights", contentValues, "domain=? and assetId=?", new String[]{domain, assetId});
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                e.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        contentValues.clear();
    }
}
