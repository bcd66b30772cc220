/*
 * Reply of the book-detail request (RemoteApiClient.fetchAssetDetail), read from JSON by Gson;
 * callers read none of its fields.
 */
package com.ralrelix.domain;

public class ApiResult {
}
