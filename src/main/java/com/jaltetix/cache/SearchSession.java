/*
 * Bundles a bucket table, a PageFinder and a SearchIndexReader, all built from the same database
 * and table names. It also carries a page size that defaults to 10.
 */
package com.jaltetix.cache;

public final class SearchSession {
    private BucketTable tbl;
    public PageFinder finder;
    public SearchIndexReader store;
    public String dbName, tableName;
    public int pageSize = 10;

    public SearchSession(String db, String table) {
        dbName = db;
        tableName = table;
        tbl = new BucketTable();
        finder = new PageFinder(db, table);
        store = new SearchIndexReader(db, table);
    }
}
