/*
 * Pairs one LpfObject with a list of LpfToc entries; both are package-visible fields, so code in
 * this package can reach them without the getters.
 */
package com.ralrelix.domain.lpf;

import java.util.List;

public class LpfData {
    public LpfData() {
    }

    public LpfData(LpfObject lpfObject, List<LpfToc> lpfTocList) {
        this.lpfObject = lpfObject;
        // Assigns to the capitalised field LpfTocList, the same one the getter and setter use.
        LpfTocList = lpfTocList;
    }

    LpfObject lpfObject;
    List<LpfToc> LpfTocList;

    public LpfObject getLpfObject() {
        return lpfObject;
    }

    public List<LpfToc> getLpfTocList() {
        return LpfTocList;
    }

    public void setLpfObject(LpfObject lpfObject) {
        this.lpfObject = lpfObject;
    }

    public void setLpfTocList(List<LpfToc> lpfTocList) {
        LpfTocList = lpfTocList;
    }
}
