/*
 * Signs and sends asset requests to baseUrl: listing assets in use, reserving, lending and
 * returning, plus one unsigned reserves listing. Each signed call appends "||" and the epoch
 * second to a text (the URL for listings, the JSON body otherwise), hashes it with sha256, lets
 * drmHelper turn the hash into a digest, and sends that Base64-encoded with the timestamp and the
 * certificate's public key. login or verifyLogin must run first, as they set up the DRM agent and
 * its certificate. When no digest comes back, most calls retry once after a fresh sign-in, and
 * AppConfig.syncEnabled with sessionToken mark the failing domain until it signs again.
 */
package app.remote.api;

import android.os.Build;

import codec.Base64Util;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.server.Compressor;
import app.ui.util.ReaderUtils;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.vo.AssetMessageVO;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetVO;
import crypto.AppContext;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AssetClient {

	/**
	 * Root URL for sign-in and every asset path; fetchReserves takes its own instead.
	 */
	public final String baseUrl;
	/**
	 * Prefix of the DRM agent id and the value stored in AppConfig.sessionToken when a digest
	 * fails, which ties the failure flag to this client's domain.
	 */
	public final String domain;

	/**
	 * Only the exact string "webSSO" disables the re-sign-in retry; any other value, including
	 * null, allows it.
	 */
	public final String loginType; //ralrelix Or webSSO
	/**
	 * Default type sent on sign-in and in reserve and lend bodies unless an override is passed.
	 */
	public final String ralrelixType;
	public final AccountInfo user;
	public final DRMHelper drmHelper;

	/**
	 * Shared query prefix for the in-use listings; it becomes part of the signed URL, so changing
	 * it changes the signed text too.
	 */
	private static final String USING_LIST_FIELDS = "type=book,magazine,video&fields=title,renewDay,publishDate,publisher,"
			+ "formats,startDate,expireDate,author,coverUrl,ralrelixType,owner,ecourseOpen,allowGBConvert,allowTTS,isMedia,epubLayout,issue,audiobookList"
			+ "&coverSize=l";

	/**
	 * Resource path read on every loadPublicKey call; a path without a leading "/" resolves
	 * against this class's package.
	 */
	public final String certPath;

	/**
	 * Fields come from BookEntry members whose names don't match their use here: bookKey is the
	 * domain, bookIsbn the login type, bookCover the type value, bookSource the base URL and
	 * bookSession the account.
	 */
	public AssetClient(BookEntry bibEntry) {

		this.domain = bibEntry.bookKey;
		this.loginType = bibEntry.bookIsbn;
		this.ralrelixType = bibEntry.bookCover;
		this.baseUrl = bibEntry.bookSource;
		this.drmHelper = bibEntry.drmHelper;
		this.user = bibEntry.bookSession;
		this.certPath = bibEntry.drmInfo.certPath;
	}

	/**
	 * 不經伺服器登入, 只初始化 DRM 並檢查憑證
	 */
	public LoginResult verifyLogin(String account, String password)
			throws Exception {

		// The log path is only passed on to initAgent.
		String logPath = Compressor.getLogPath(AppConfig.appContext);

		// agent 的密碼規則: 密碼摘要 + ":"
		final String pwd = ReaderUtils.digestToHex(password.trim().getBytes()) + ":";
		// The agent id joins domain and the lower-cased account, so "lib" and "Alice" give
		// "lib-alice" whatever case the user typed.
		String drmId = domain + "-" + account.toLowerCase();
		drmHelper.initAgent(AppConfig.appContext, drmId, pwd, logPath);

		// 下載憑證
		drmHelper.downloadUserCertificate(false);

		// A wrong certificate yields null rather than an exception, so callers must treat null as
		// failure.
		if (!drmHelper.agent.checkIsRightCertificate()) // 憑證不正確
			return null;

		LoginResult result = new LoginResult();
		// The result carries only the 200 code; no user id or message is filled in.
		result.setResponseCode(200);

		return result;

	}

	public LoginResult login(String account, String password) throws Exception {

		// drm Login
		JSONObject params = new JSONObject();
		params.put("account", account);
		params.put("password", password);
		params.put("colibId", "");
		params.put("ralrelixType", ralrelixType);

		ApiClient bibApi = new ApiClient(0);
		// Sign-in runs before any DRM work, so a rejected login leaves the agent untouched.
		LoginResult result = bibApi.signIn(baseUrl, params.toString());

		if (result.getResponseCode() != 200) {
			// The server's user message becomes the exception text.
			throw new Exception(result.getUserMessage());
		}

		{
			String logPath = Compressor.getLogPath(AppConfig.appContext);

			// agent 的密碼規則: 密碼摘要 + ":"
			final String pwd = ReaderUtils.digestToHex(password.trim().getBytes()) + ":";
			// Unlike verifyLogin, the agent id uses the user id returned by the server, not the
			// typed account, so the two paths give the same id only when those match.
			String drmId = domain + "-" + result.getUserId().toLowerCase();
			drmHelper.initAgent(AppConfig.appContext, drmId, pwd, logPath);
		}

		// 下載憑證
		try {
			drmHelper.downloadUserCertificate(false);
		} catch (Exception e) {
			// Any download failure is rethrown with this fixed text, so the caller sees one
			// message whatever the cause.
			throw new Exception("下載憑證失敗");
		}

		try {
			// The inner exception is caught by the catch below, so a wrong certificate and an
			// error inside the check both reach the caller as the same second message.
			if (!drmHelper.agent.checkIsRightCertificate()) // 憑證不正確
				throw new Exception("檢查失敗");
				
		} catch (Exception e) {
			throw new Exception("檢查錯誤");
		}

		return result;

	}

	/**
	 * 使用者目前中的資源清單
	 */
	public AssetVO[] listUsingAssets() {

		// serialId is sent empty when user is null.
		String query = USING_LIST_FIELDS + "&serialId=" + (user != null ? user.serialId : "");
		String fullUrl = baseUrl + "/assets-using-list?" + query;

		// The same s1 goes into the signed text and into AppContext, so both always carry one
		// value.
		long s1 = System.currentTimeMillis() / 1000;
		
		StringBuffer sBuffer = new StringBuffer(fullUrl);
		sBuffer.append("||");
		// The signed text is the full URL, "||" and the second, for example baseUrl +
		// "/assets-using-list?...&serialId=7||1234".
		sBuffer.append(s1);

		// A null digest means drmHelper produced no signature; the block below handles that before
		// anything is sent.
		byte[] digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));

		if (digest == null) {
			
			b_2.w("DigestERROR","DigestERROR_UsingList");
			b_2.w("DigestERVD", domain);
			
			boolean checkLogin = false;

			String userName = user.account;
			String userPwd = user.password;

			
			// Only non-webSSO logins retry; for webSSO the digest stays null and the method goes
			// straight on to the failure marking.
			boolean isWebLogin = "webSSO".equals(loginType);
			b_2.u("DigestERWB",isWebLogin);
			// 非 webSSO 時重新登入並重取憑證
			if (!isWebLogin) {
				try {
					b_2.o("DigestERROR checkLogin");
					//-----------start try again
					JSONObject params = new JSONObject();
					params.put("account", userName);
					params.put("password", userPwd);
					params.put("colibId", "");
					params.put("ralrelixType", ralrelixType);

					ApiClient bibApi = new ApiClient(0);
					// The retry signs in again with the account and password stored on user, using
					// the same request shape as login but without re-initialising the agent.
					LoginResult result = (LoginResult) bibApi.signIn(baseUrl, params.toString());

					if (result.getResponseCode() == 200) {
						checkLogin = true;
					} else {
						checkLogin = false;
					}
					
					b_2.u("checkLogin", checkLogin);
					b_2.o("DigestERROR checkLogin="+checkLogin);
					
					//-------------end try again
					
					if(checkLogin){
						
						b_2.o("download again");
						// Only a successful sign-in triggers a new certificate download and a
						// second digest; the retry signs the same sBuffer, so s1 keeps its
						// original value.
						drmHelper.downloadUserCertificate(false);
						
						b_2.o("digest again");
						digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));
						
						if(digest == null){
							b_2.o("digest is null again");
						}else{
							b_2.o("digest ok !!");
						}
					}
					
				} catch (Exception e) {
					// Any failure in the retry is logged and swallowed; digest stays null and the
					// method continues to the failure marking.
					b_2.o("DigestERROR exception");
					b_2.u("checkLogin", false);
					e.printStackTrace();
				}
			}

			// The exception is built only to hand to b_2.p; it is never thrown.
			Exception digestERROR = new Exception("DigestERROR");
			b_2.p(digestERROR);
			
			if (digest == null) {
				// A final failure sets the global flag, remembers this domain and returns null
				// without sending a request.
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = domain;
				return null;
			}
		
		}

		// The next successful digest in the same domain clears the flag; if domain A failed and
		// domain B then succeeds, domain.equals fails and the flag stays set for A.
		if(AppConfig.syncEnabled && domain.equals(AppConfig.sessionToken)){
			AppConfig.syncEnabled = false;
			AppConfig.sessionToken = null;
			
			b_2.w("ReDigestOk", "ReDigestOk");
			b_2.w("ReDigestOkVD", domain);
			
			Exception No_ReDigestOk = new Exception("ReDigestOk");
			b_2.p(No_ReDigestOk);
		}



		String digestStr = new String(Base64Util.encode(digest));
		// loadPublicKey reads the certificate anew on each request; if that fails, the key passed
		// here is null.
		AppContext appCtx = new AppContext(loadPublicKey(), s1, digestStr);

		String domainId = user.domainId;
		InputStream inputStream = null;
		InputStreamReader r = null;
		BaseHttpRequest con = app.util2.ReaderUtils.createConnector(HttpMode.HTTPDIGEST);
		try {
			con.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
			// The listing is sent with no body; only the URL was signed.
			inputStream = con.executeSigned(appCtx, fullUrl, null);
			r = new InputStreamReader(inputStream, "UTF-8");
			// A non-200 status and any exception both end in null, so callers can't tell them
			// apart.
			if (con.statusCode == 200) {

				// The UTF-8 reader is handed to Gson's fromJson with AssetVO[].class and the result is
				// cast to the array type.
				return (AssetVO[]) new Gson()
						.fromJson(r,
								AssetVO[].class);

			}
		} catch (Exception ignored) {
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return null;

	}

	/**
	 * 使用者目前中的資源清單 (分頁)
	 */
	public AssetPageVO listUsingAssetPage(int offset) {

		// Pages are fixed at 100 items, so successive pages use offsets 0, 100, 200 and so on.
		String query = USING_LIST_FIELDS //
				+ "&offset=" + offset + "&limit=100"
				+ "&serialId=" + (user != null ? user.serialId : "");
		String fullUrl = baseUrl + "/assets-using-page?" + query;

		long s1 = System.currentTimeMillis() / 1000;
		
		StringBuffer sBuffer = new StringBuffer(fullUrl);
		sBuffer.append("||");
		sBuffer.append(s1);

		byte[] digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));

		// Unlike the other signed calls, a failed digest here is not retried and neither sets nor
		// clears AppConfig.syncEnabled; the method just returns null.
		if (digest == null) {
			
			b_2.w("DigestERROR","DigestERROR_UsingPage");
			b_2.w("DigestERVD", domain);
			
			boolean isWebLogin = "webSSO".equals(loginType);
			b_2.u("DigestERWB",isWebLogin);
			b_2.p(new Exception("DigestERROR"));
			
			return null;
		}

		String digestStr = new String(Base64Util.encode(digest));
		AppContext appCtx = new AppContext(loadPublicKey(), s1, digestStr);

		String domainId = user.domainId;
		InputStream inputStream = null;
		InputStreamReader r = null;
		BaseHttpRequest conn = app.util2.ReaderUtils.createConnector(HttpMode.HTTPDIGEST);
		try {
			conn.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
			inputStream = conn.executeSigned(appCtx, fullUrl, null);
			r = new InputStreamReader(inputStream, "UTF-8");
			if (conn.statusCode == 200) {
				// As in listUsingAssets, a non-200 reply or any failure returns null.
				return (AssetPageVO) new Gson().fromJson(r, AssetPageVO.class);
			}
		} catch (Exception ignored) {
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return null;

	}

	public final PublicKey loadPublicKey() {
		X509Certificate certificate;
		PublicKey publicKey = null;

		InputStream certStream = null;
		try {
			// 讀取憑證
			certStream = AssetClient.class.getResourceAsStream(certPath);
			CertificateFactory certificateFactory;
			// From API 28 the default X.509 provider is used; earlier versions ask for the "BC"
			// provider by name.
			if (Build.VERSION.SDK_INT >= 28) {
				certificateFactory = CertificateFactory.getInstance("X.509");
			} else {
				certificateFactory = CertificateFactory.getInstance("X.509",
						"BC");
			}
			certificate = (X509Certificate) certificateFactory
					.generateCertificate(certStream);
			// 產生公鑰
			publicKey = certificate.getPublicKey();

		} catch (Exception e) {
			// Any exception is printed and the method returns null instead of a key.
			e.printStackTrace();
		} finally {
			closeQuietly(certStream);
		}
		return publicKey;
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * 預約一本書
	 */
	public AssetMessageVO reserveAsset(String serialId, String assetId, String colibId, String ownerCode, String overrideRalrelixType) {

		AssetMessageVO result = null;

		long s1 = System.currentTimeMillis() / 1000;

		// LinkedHashMap keeps keys in insertion order, so the body is always written in the same
		// order; that text is both signed and sent, so it is serialized only once.
		Map<String, String> obj = new LinkedHashMap<String, String>();
		{
			obj.put("userId", user.userId);
			obj.put("serialId", serialId);
			// A non-null override replaces the client's default type for this request only.
			obj.put("ralrelixType", overrideRalrelixType != null ? overrideRalrelixType : ralrelixType);
			obj.put("email", user.email);
			// colibId and ownerCode go in only as a pair; if either is null, both are left out.
			if(colibId != null && ownerCode != null){
				obj.put("colibId", colibId);
				obj.put("ownerCode", ownerCode);
			}
		}

		// The builder settings are identical in reserve, lend and return; s2 is both the signed
		// text and the request body, so any change alters both together.
		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
		builder.serializeSpecialFloatingPointValues();
		String s2 = builder.create().toJson(obj);
		
		// Here the signed text is the JSON body plus "||" and the second, not the URL.
		StringBuffer sBuffer = new StringBuffer(s2);
		sBuffer.append("||");
		sBuffer.append(s1);

		byte[] digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));

		// Same recovery as listUsingAssets: re-sign-in for non-webSSO, one more certificate
		// download and digest, then the shared flag on final failure.
		if (digest == null) {
			
			b_2.w("DigestERROR","DigestERROR_reserve");
			b_2.w("DigestERVD", domain);
			
			boolean checkLogin = false;

			String userName = user.account;
			String userPwd = user.password;

			
			boolean isWebLogin = "webSSO".equals(loginType);
			b_2.u("DigestERWB",isWebLogin);
			// 非 webSSO 時重新登入並重取憑證
			if (!isWebLogin) {
				try {
					
					b_2.o("DigestERROR checkLogin");
					//-----------start try again
					JSONObject params = new JSONObject();
					params.put("account", userName);
					params.put("password", userPwd);
					params.put("colibId", "");
					params.put("ralrelixType", ralrelixType);

					ApiClient bibApi = new ApiClient(0);
					LoginResult result2 = (LoginResult) bibApi.signIn(baseUrl, params.toString());

					if (result2.getResponseCode() == 200) {
						checkLogin = true;
					} else {
						checkLogin = false;
					}
					
					b_2.u("checkLogin", checkLogin);
					b_2.o("DigestERROR checkLogin="+checkLogin);
					
					//-------------end try again
					
					if(checkLogin){
						
						b_2.o("download again");
						drmHelper.downloadUserCertificate(false);
						
						b_2.o("digest again");
						digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));
						
						if(digest == null){
							b_2.o("digest is null again");
						}else{
							b_2.o("digest ok !!");
						}
					}
					
				} catch (Exception e) {
					b_2.o("DigestERROR exception");
					b_2.u("checkLogin", false);
					e.printStackTrace();
				}
			}

			Exception digestERROR = new Exception("DigestERROR");
			b_2.p(digestERROR);
			
			if (digest == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = domain;
				return null;
			}
		
		}
			
		if(AppConfig.syncEnabled && domain.equals(AppConfig.sessionToken)){
			AppConfig.syncEnabled = false;
			AppConfig.sessionToken = null;
			
			b_2.w("ReDigestOk", "ReDigestOk");
			b_2.w("ReDigestOkVD", domain);
			
			Exception No_ReDigestOk = new Exception("ReDigestOk");
			b_2.p(No_ReDigestOk);
		}


		
		String digestStr = new String(Base64Util.encode(digest));
		AppContext appCtx = new AppContext(loadPublicKey(), s1, digestStr);

		String domainId = user.domainId;
		InputStream inputStream = null;
		InputStreamReader r = null;
		BaseHttpRequest conn = app.util2.ReaderUtils.createConnector(HttpMode.HTTPDIGEST);
		try {
			conn.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
			// The asset id appears only in the path; s2 is sent as the body.
			inputStream = conn.executeSigned(appCtx, baseUrl + "/assets/" + assetId + "/reserve", s2);
			r = new InputStreamReader(inputStream, "UTF-8");

			result = (AssetMessageVO) new Gson().fromJson(r, AssetMessageVO.class);
			// The HTTP status is stored whatever its value, so a non-200 reply still returns a
			// result; only a failure to read or convert the reply leaves result null.
			result.setResponseCode(conn.statusCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return result;

	}

	/**
	 * 借閱一本書
	 */
	public AssetMessageVO lendAsset(String serialId, String assetId, String colibId, String ownerCode, String overrideRalrelixType) {

		// Same flow as reserveAsset; the body differs only by leaving out email.
		AssetMessageVO result = null;

		long s1 = System.currentTimeMillis() / 1000;

		Map<String, String> obj = new LinkedHashMap<String, String>();
		{
			obj.put("userId", user.userId);
			obj.put("serialId", serialId);
			obj.put("ralrelixType", overrideRalrelixType != null ? overrideRalrelixType : ralrelixType);
			if(colibId != null && ownerCode != null){
				obj.put("colibId", colibId);
				obj.put("ownerCode", ownerCode);
			}
		}

		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
		builder.serializeSpecialFloatingPointValues();
		String s2 = builder.create().toJson(obj);
		
		StringBuffer sBuffer = new StringBuffer(s2);
		sBuffer.append("||");
		sBuffer.append(s1);

		byte[] digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));

		// Retries exactly like reserveAsset, logging under its own error key.
		if (digest == null) {
			
			b_2.w("DigestERROR","DigestERROR_Lend");
			b_2.w("DigestERVD", domain);
			
			boolean checkLogin = false;

			String userName = user.account;
			String userPwd = user.password;

			
			boolean isWebLogin = "webSSO".equals(loginType);
			b_2.u("DigestERWB",isWebLogin);
			// 非 webSSO 時重新登入並重取憑證
			if (!isWebLogin) {
				try {
					
					b_2.o("DigestERROR checkLogin");
					//-----------start try again
					JSONObject params = new JSONObject();
					params.put("account", userName);
					params.put("password", userPwd);
					params.put("colibId", "");
					params.put("ralrelixType", ralrelixType);

					ApiClient bibApi = new ApiClient(0);
					LoginResult result2 = (LoginResult) bibApi.signIn(baseUrl, params.toString());

					if (result2.getResponseCode() == 200) {
						checkLogin = true;
					} else {
						checkLogin = false;
					}
					
					b_2.u("checkLogin", checkLogin);
					b_2.o("DigestERROR checkLogin="+checkLogin);
					
					//-------------end try again
					
					if(checkLogin){
						
						b_2.o("download again");
						drmHelper.downloadUserCertificate(false);
						
						b_2.o("digest again");
						digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));
						
						if(digest == null){
							b_2.o("digest is null again");
						}else{
							b_2.o("digest ok !!");
						}
					}
					
				} catch (Exception e) {
					b_2.o("DigestERROR exception");
					b_2.u("checkLogin", false);
					e.printStackTrace();
				}
			}

			Exception digestERROR = new Exception("DigestERROR");
			b_2.p(digestERROR);
			
			if (digest == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = domain;
				return null;
			}
		
		}
			
		if(AppConfig.syncEnabled && domain.equals(AppConfig.sessionToken)){
			AppConfig.syncEnabled = false;
			AppConfig.sessionToken = null;
			
			b_2.w("ReDigestOk", "ReDigestOk");
			b_2.w("ReDigestOkVD", domain);
			
			Exception No_ReDigestOk = new Exception("ReDigestOk");
			b_2.p(No_ReDigestOk);
		}


		
		String digestStr = new String(Base64Util.encode(digest));
		AppContext appCtx = new AppContext(loadPublicKey(), s1, digestStr);

		String domainId = user.domainId;
		InputStream inputStream = null;
		InputStreamReader r = null;
		BaseHttpRequest conn = app.util2.ReaderUtils.createConnector(HttpMode.HTTPDIGEST);
		try {
			conn.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
			// Posts s2 to the lend path for assetId; status handling matches reserveAsset.
			inputStream = conn.executeSigned(appCtx, baseUrl + "/assets/" + assetId + "/lend", s2);
			r = new InputStreamReader(inputStream, "UTF-8");

			result = (AssetMessageVO) new Gson().fromJson(r, AssetMessageVO.class);
			result.setResponseCode(conn.statusCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return result;

	}

	
	/**
	 * 歸還電子資源
	 */
	public AssetMessageVO returnAsset(String lendId, String assetId) {

		// The body holds only userId and lendId; the asset is named by assetId in the path, and no
		// type, colibId or ownerCode is sent.
		long s1 = System.currentTimeMillis() / 1000;

		Map<String, String> obj = new LinkedHashMap<String, String>();
		{
			obj.put("userId", user.userId);
			obj.put("lendId", lendId);
		}

		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
		builder.serializeSpecialFloatingPointValues();
		String s2 = builder.create().toJson(obj);
		
		
		StringBuffer sBuffer = new StringBuffer(s2);
		sBuffer.append("||");
		sBuffer.append(s1);

		byte[] digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));

		// Recovery on a null digest is the same as in reserveAsset.
		if (digest == null) {
			
			b_2.w("DigestERROR","DigestERROR_return");
			b_2.w("DigestERVD", domain);
			
			boolean checkLogin = false;

			String userName = user.account;
			String userPwd = user.password;

			
			boolean isWebLogin = "webSSO".equals(loginType);
			b_2.u("DigestERWB",isWebLogin);
			// 非 webSSO 時重新登入並重取憑證
			if (!isWebLogin) {
				try {
					
					b_2.o("DigestERROR checkLogin");
					//-----------start try again
					JSONObject params = new JSONObject();
					params.put("account", userName);
					params.put("password", userPwd);
					params.put("colibId", "");
					params.put("ralrelixType", ralrelixType);

					ApiClient bibApi = new ApiClient(0);
					LoginResult result2 = (LoginResult) bibApi.signIn(baseUrl, params.toString());

					if (result2.getResponseCode() == 200) {
						checkLogin = true;
					} else {
						checkLogin = false;
					}
					
					b_2.u("checkLogin", checkLogin);
					b_2.o("DigestERROR checkLogin="+checkLogin);
					
					//-------------end try again
					
					if(checkLogin){
						
						b_2.o("download again");
						drmHelper.downloadUserCertificate(false);
						
						b_2.o("digest again");
						digest = drmHelper.getMessageDigest(ReaderUtils.sha256(sBuffer.toString()));
						
						if(digest == null){
							b_2.o("digest is null again");
						}else{
							b_2.o("digest ok !!");
						}
					}
					
				} catch (Exception e) {
					b_2.o("DigestERROR exception");
					b_2.u("checkLogin", false);
					e.printStackTrace();
				}
			}

			Exception digestERROR = new Exception("DigestERROR");
			b_2.p(digestERROR);
			
			if (digest == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = domain;
				return null;
			}
		
		}
			
		if(AppConfig.syncEnabled && domain.equals(AppConfig.sessionToken)){
			AppConfig.syncEnabled = false;
			AppConfig.sessionToken = null;
			
			b_2.w("ReDigestOk", "ReDigestOk");
			b_2.w("ReDigestOkVD", domain);
			
			Exception No_ReDigestOk = new Exception("ReDigestOk");
			b_2.p(No_ReDigestOk);
		}


		
		

		String digestStr = new String(Base64Util.encode(digest));
		AppContext appCtx = new AppContext(loadPublicKey(), s1, digestStr);

		String domainId = user.domainId;
		InputStream inputStream = null;
		InputStreamReader r = null;
		// result stays null unless the reply is read and converted.
		AssetMessageVO result = null;
		BaseHttpRequest conn = app.util2.ReaderUtils.createConnector(HttpMode.HTTPDIGEST);
		try {
			conn.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
			inputStream = conn.executeSigned(appCtx, baseUrl + "/assets/" + assetId + "/return", s2);
			r = new InputStreamReader(inputStream, "UTF-8");

			result = (AssetMessageVO) new Gson().fromJson(r, AssetMessageVO.class);
			result.setResponseCode(conn.statusCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return result;

	}

	/**
	 * 電子資源列表(不需要登入)
	 */
	public static ReserveAsset[] fetchReserves(String baseUrl, String apiPath) {

		// Static and unsigned: no digest, public key or domain header is sent, so it needs neither
		// a login nor an instance.
		ReserveAsset[] result = null;
		InputStream inputStream = null;
		InputStreamReader r = null;
		BaseHttpRequest conn = app.util2.ReaderUtils.createConnector(HttpMode.HTTP);
		try {
			conn.method = "GET";
			// apiPath is appended after "?" as given, so the caller supplies a ready query string.
			inputStream = conn.execute(baseUrl + "/ralrelix/v3" + "/reserves?" + apiPath);
			r = new InputStreamReader(inputStream, "UTF-8");

			// Only a 200 reply is converted; otherwise, or on error, null is returned.
			if (conn.statusCode == 200)
				result = (ReserveAsset[]) new Gson().fromJson(r, ReserveAsset[].class);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(r);
			closeQuietly(inputStream);
		}

		return result;

	}
}
