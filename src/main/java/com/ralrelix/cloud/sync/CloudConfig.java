/*
 * Plain holder for an app key, app secret and server URL, filled in by callers.
 */
package com.ralrelix.cloud.sync;

public final class CloudConfig {

	public String appKey, appSecret, serverUrl;
}
