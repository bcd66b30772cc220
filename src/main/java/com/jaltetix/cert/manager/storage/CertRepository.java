/*
 * Declares storage operations for host data: an init step, a lookup by host, a list lookup by host
 * and type, and a batch save under a hash.
 */
package com.jaltetix.cert.manager.storage;

import com.jaltetix.cert.manager.HostData;

import java.util.List;

public interface CertRepository {

    void init();

    String getValue(String host);

    List<HostData> getHostDataList(String host, String type);

    void saveHostData(String cpCmHash, HostData[] hostDataList);

}
