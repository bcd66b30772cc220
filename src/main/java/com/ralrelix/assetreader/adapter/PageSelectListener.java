/*
 * Callback interface with a single method that takes one int argument.
 */
package com.ralrelix.assetreader.adapter;

public interface PageSelectListener {

    void onPageSelected2(int i);
}
