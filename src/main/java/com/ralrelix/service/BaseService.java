/*
 * Base of the older API services (AssetService, CollectService), written from their callers: the
 * values of one shelf book's account that every request needs, taken from its BookState the way
 * the live client (app.remote.api.AssetClient) takes them from a BookEntry: the account's server
 * (source, as BookEntry.bookSource), the domain id the sign failure is recorded under (bookId, as
 * bookKey), the login type ("webSSO" or other: isbn, as bookIsbn), the type sent with sign-in and
 * reserves (coverUrl, as bookCover), the signed-in account and the DRM helper that signs. getClientId
 * loads the public key of the DRM certificate (drmInfo.certPath) that checks signed answers.
 */
package com.ralrelix.service;

import B5.RightsCrypto;

import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DRMHelper;

import java.security.PublicKey;

public abstract class BaseService {
	protected final BookState state;
	protected final AccountKey user;
	protected final String baseUrl;
	protected final String accountId;
	protected final String loginMode;
	protected final String loginCode;
	protected final DRMHelper drmHelper;

	protected BaseService(BookState state) {
		this.state = state;
		this.user = state.accountKey;
		this.baseUrl = state.source;
		this.accountId = state.bookId;
		this.loginMode = state.isbn;
		this.loginCode = state.coverUrl;
		this.drmHelper = (DRMHelper) state.drmHelper;
	}

	/** The DRM certificate's public key, or null when it cannot be read. */
	protected final PublicKey getClientId() {
		try {
			return RightsCrypto.loadPublicKey(BaseService.class.getResourceAsStream(state.drmInfo.certPath));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
