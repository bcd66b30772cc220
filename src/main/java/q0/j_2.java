/*
 * Factory of the audiobook's media data sources. Kind 7 makes an AesDataSource that reads the
 * file from the local AssetServer and decrypts it with the book key and that file's IV.
 */
package q0;

import androidx.media3.datasource.DataSource;

import app.audio.AesDataSource;

public final class j_2 implements DataSource.Factory {
    public final int kind;
    public final byte[] key;
    public final byte[] iv;

    public j_2(int kind, byte[] key, byte[] iv) {
        this.kind = kind;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public DataSource createDataSource() {
        switch (kind) {
            case 7:
                return new AesDataSource(key, iv);
            default:
                throw new IllegalStateException("no data source of kind " + kind);
        }
    }
}
