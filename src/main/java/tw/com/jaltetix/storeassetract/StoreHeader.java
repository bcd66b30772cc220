package tw.com.jaltetix.storeassetract;

/** A part of the store page the store screen keeps a field for; nothing in this version sets or reads it. */
public class StoreHeader {
}
