/*
 * Base for DRM helpers. It owns a DrmAgent and its DrmInfo and builds the agent in initAgent.
 * Login checks, rights checks, content conversion and device unbinding are left to subclasses,
 * which must also supply the Parcelable methods.
 */
package com.ralrelix.domain;

import android.content.Context;
import android.os.Parcelable;

import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.domain.DrmConvertedStatus;
import com.jaltetix.drm.agent.domain.DrmInfo;
import com.jaltetix.drm.agent.domain.FuhuDomain;

import java.util.Map;

public abstract class AbstractDRMHelper implements Parcelable {
	public DrmAgent agent;
	public DrmInfo drmInfo;
	
	/**
	 * drmInfo is read when this method runs, so assign it before calling. Each call builds a new
	 * agent that replaces the previous one. Domain field b is never taken from the parameters.
	 */
	public final void initAgent(Context context, String domainA, String domainC, String domainD) {
		FuhuDomain domain = new FuhuDomain();
		domain.pincode = domainA;
		domain.deviceId = "";
        domain.domain = domainC;
        domain.subDomain = domainD;
        agent = new DrmAgent(domain, drmInfo);
        agent.setContext(context);		
	}

	/** The five-argument form (domain field b is not taken from the parameters). */
	public final void init(Context context, String domainA, String domainB, String domainC, String domainD) {
		initAgent(context, domainA, domainC, domainD);
	}

	public abstract boolean isLoggedIn();
	public abstract boolean isRegistered(String assetId);
    public abstract boolean verifyRights(String assetId, int permission, String deviceId);
    public abstract String getRightsInfo(String assetId, int permission, String deviceId);
    public abstract Map queryContentInfo(String assetId);
    public abstract DrmConvertedStatus convertContent(String sourcePath, String targetPath);
    public abstract DrmConvertedStatus convertData(String assetId, byte[] data);
    public abstract void unbindDevice(String deviceId);

    /** Whether opening the convert session failed on the device certificate (PP12). */
    public boolean hasP12Error() {
        return agent != null && agent.isOpenConvertError();
    }

    /** The DRM server's record of the device with this id (from the agent). */
    public Map getDevice(String deviceId) throws Exception {
        return agent.getDevice(deviceId);
    }

    /** Deletes a book's downloaded folder (the second shelf's sync does it for a book whose loan changed). */
    public void deleteFile(String path) {
        app.util.AppHelper.deleteRecursively(new java.io.File(path));
    }
}
