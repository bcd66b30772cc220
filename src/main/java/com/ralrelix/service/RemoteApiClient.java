/*
 * Implements AssetService as a blocking HTTP client. Each method builds its own connection from
 * ConnectionFactory, then forms a URL from the caller's domain and a path piece taken from
 * FirebaseInstanceId$1.subSequence or c_2.a. It sends a GET, a POST or a signed request, and maps
 * the JSON reply onto a result type with Gson. TYPE_FIRST connections serve plain GET and POST
 * calls. TYPE_SECOND connections send a SignedRequest together with a header that holds
 * CipherUtil.encode(param). Each call creates its own connection and no state is shared, so the
 * methods can be called in any order.
 */
package com.ralrelix.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.asset.AssetService;
import com.ralrelix.cipher.StreamUtils;
import com.ralrelix.config.HeaderConfig;
import com.ralrelix.connection.ConnectionStrategy;
import com.ralrelix.connection.ConnectionType;
import com.ralrelix.connection.CipherUtil;
import com.ralrelix.connection.SignedRequest;
import com.ralrelix.domain.ApiResult;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.connection.ConnectionFactory;
import com.ralrelix.parse.BookDetailParser;
import com.ralrelix.vo.AssetMessageVO;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetSnapshot;
import com.ralrelix.vo.AssetVO;
import com.ralrelix.vo.CollectVO;
import com.ralrelix.vo.LendRuleVO;
import com.ralrelix.vo.NewCategoryVO;
import com.ralrelix.vo.ReservationVO;
import com.radaee.util.c_2;
import codec.Base64Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 此类是对外提高的服务的实现类
 */
public final class RemoteApiClient implements AssetService {
   
	/**            
	 * 获取图书详细信息
	 *            
	 * @return AssetSnapshot
	 */     
	@Override
	public AssetSnapshot fetchAssetCategory(String categoryId) {
		ConnectionStrategy conn = null;
		AssetSnapshot detail = null;
		int seed;
		// The extra header is set on the connection before the GET, so it is sent with the
		// request.
		conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
		conn.setHeader(HeaderConfig.headerExtra, AppConfig.appKey);
		try {
		      // A null or whitespace-only id, such as "  ", is replaced by a default id taken from
		      // subSequence. Any other id keeps its content, because "" + categoryId only rebuilds
		      // the same string.
		      if (null == categoryId || categoryId.trim().equals("")  ) {
		    	  seed = FirebaseInstanceId$1.subSequence();
		    	  categoryId = FirebaseInstanceId$1.subSequence(171, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(32, ""));
		    	  }
		      else{categoryId = "" + categoryId;}
		      seed = FirebaseInstanceId$1.subSequence();
		      // The URL is HeaderConfig.headerField, then the path piece, then the id. The id is
		      // appended without URL encoding.
		      InputStream is = conn.get(HeaderConfig.headerField
						+ FirebaseInstanceId$1.subSequence(6, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(122, "")) + categoryId);
				// Only a 200 body is parsed. Any other status leaves detail null, so the finally
				// block substitutes an empty snapshot.
				if (conn.getResponseCode() == 200) {
					seed = FirebaseInstanceId$1.subSequence();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, FirebaseInstanceId$1.subSequence(6, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(97, "") : "")));
					StringBuilder sb = new StringBuilder();
					String line = null;
					// The whole body is collected one line at a time, with "\n" appended after
					// each line. A body "a\r\nb" therefore reaches BookDetailParser as "a\nb\n":
					// line ends become "\n" and a final newline is added.
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					BookDetailParser bookDetailParser = new BookDetailParser(
							sb.toString());
					// The result is read from the parser's public detail field. If the parser
					// leaves it null, the finally block still produces a snapshot.
					detail = bookDetailParser.detail;
				}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// The finally block runs after success, after a non-200 reply and after an exception,
			// so the method never returns null. Callers tell results apart by count: for example,
			// a 500 reply yields an empty snapshot with count 500.
			if (detail == null) {
				detail = new AssetSnapshot();
			}
			if (null != conn) {
				detail.count = conn.getResponseCode();
			} else {
				// 404 is written only when no connection object exists at all.
				detail.count = 404;
			}
		}
		return detail;
	}
	
	
	
	/**     
	 * 获取图书详细信息
	 *      
	 * @return ApiResult
	 */     
		@Override
		public ApiResult fetchAssetDetail(String domain, String fileId, String deviceName,String deviceModel,String authKey) {
				int seed;
				// LinkedHashMap keeps insertion order, so the JSON object always lists fileId,
				// authKey, deviceName and deviceModel in that order, under key names taken from
				// subSequence.
				Map<String,String> paramsMap = new LinkedHashMap<String, String>();
				seed = FirebaseInstanceId$1.subSequence();
				paramsMap.put(FirebaseInstanceId$1.subSequence(525, seed * 5 % seed != 0 ? c_2.a("", 29) : ""), fileId);
				seed = FirebaseInstanceId$1.subSequence();
				paramsMap.put(FirebaseInstanceId$1.subSequence(84, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(45, "") : ""), authKey);
				seed = FirebaseInstanceId$1.subSequence();
				paramsMap.put(FirebaseInstanceId$1.subSequence(6, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(51, "") : ""), deviceName);
				seed = FirebaseInstanceId$1.subSequence();
				paramsMap.put(FirebaseInstanceId$1.subSequence(1593, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(2, "") : ""), deviceModel);
				GsonBuilder builder = new GsonBuilder();
				// With serializeNulls, a null argument such as deviceModel is written as the key
				// with value null instead of being left out of the body.
				builder.serializeNulls();
				// builder: complex map keys stay off (the builder's default)
				seed = FirebaseInstanceId$1.subSequence();
				// The map holds only strings, so the date format and the special floating-point
				// setting on the next line do not change this body.
				builder.setDateFormat(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed != 0 ? c_2.a("", 24) : ""));
				builder.serializeSpecialFloatingPointValues();
				String param = builder.create().toJson(paramsMap);
				
				InputStream is;
				ApiResult apiResult = null;
				
				ConnectionStrategy conn = null;
				conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
				
				try {
					seed = FirebaseInstanceId$1.subSequence();
					is = conn.post(HeaderConfig.headerField + FirebaseInstanceId$1.subSequence(90, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(55, "") : "") + "" + domain, param);
					seed = FirebaseInstanceId$1.subSequence();
					InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(124, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(60, "") : ""));
					// The reader is created before the status check. A non-200 reply returns null
					// with no status attached, so callers cannot see the code.
					if (conn.getResponseCode() == 200) {
						apiResult = new Gson()
								.fromJson(reader, ApiResult.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result is null after any exception or non-200 reply, and a parsed ApiResult
				// otherwise.
				return apiResult;
			}
	

		
		
		
		
		/**   
		 * 功能描述：登录    
		 * @return LoginResult
		 */     
		
		@Override   
		public LoginResult login(String domain, String param) {
			InputStream is;
			LoginResult loginResult = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				seed = c_2.a();
				// The login URL is the domain plus a fixed piece from c_2.a. The caller's param is
				// posted exactly as given.
				String loginUrl=domain+c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(29, ""), 114);
				is = conn.post(loginUrl,param);
				seed = c_2.a();
				// The body is parsed without checking the status. An error reply that is valid
				// JSON still fills the matching LoginResult fields, and the finally block then
				// records its status.
				loginResult = new Gson()
						.fromJson(new InputStreamReader(is, c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(84, "") : "", 3)), LoginResult.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Guarantees a non-null LoginResult. A failed login is recognisable only by its
				// response code or by empty fields.
				if (loginResult == null) {
					loginResult = new LoginResult();
				}
				if (null != conn) {
					loginResult.setResponseCode(conn.getResponseCode());
				} else {
					loginResult.setResponseCode(404);
				}
			}
			return loginResult;
		}
		
		
		/**
		 * 获取图书信息，包含分页数据
		 * 
		 * @param domain 请求域名
		 * @param param 请求参数
		 * @return AssetVO
		 */
		@Override
		public AssetVO fetchAssetById(String domain, String param) {
		
			InputStream is;
			AssetVO assetVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				seed = c_2.a();
				is = conn.get(domain + c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""), 5) + ""+param);
				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 4 % seed != 0 ? c_2.a("", 105) : "", 3));
				if (conn.getResponseCode() == 200) {
					assetVO = new Gson().fromJson(reader, AssetVO.class);
					seed = c_2.a();
					// The total count comes from a response header, not from the body. If the
					// header is missing, Integer.valueOf(null) throws NumberFormatException, which
					// the catch swallows. assetVO then keeps its parsed body with no total count,
					// and the finally block still sets the status.
					assetVO.setTotalCount(Integer.valueOf(conn.getHeaderField(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 85), 145))));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// An empty 200 body makes fromJson return null, and setTotalCount then throws. In
				// that case this branch supplies the empty AssetVO.
				if (assetVO == null) {
					assetVO = new AssetVO();
				}
				if (null != conn) {
					assetVO.setResponseCode(conn.getResponseCode());
				} else {
					assetVO.setResponseCode(404);
				}
			}
			return assetVO;
		}
		
		
		/**
		 * Follows the same flow as fetchAssetById, with authKey appended after its own path piece.
		 * The total count again comes from a response header, and the finally block always leaves
		 * a non-null AssetVO that carries the status.
		 */
		@Override
		public AssetVO refreshAsset(String domain, String authKey) {
			InputStream is;
			AssetVO assetVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.get(domain + FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(47, "") : "") + "" + authKey);
				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(-106, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(19, "") : ""));
				if (conn.getResponseCode() == 200) {
					assetVO = new Gson().fromJson(reader, AssetVO.class);
					seed = FirebaseInstanceId$1.subSequence();
					assetVO.setTotalCount(Integer.valueOf(conn.getHeaderField(FirebaseInstanceId$1.subSequence(7, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(4, "")))));
				}
			   
			} catch (Exception e) {
				e.printStackTrace();
			}
            finally
			{
               if (assetVO == null) {
            	   assetVO = new AssetVO();
 				}
 				if (null != conn) {
 					assetVO.setResponseCode(conn.getResponseCode());
 				} else {
 					assetVO.setResponseCode(404);
 				}
			}
            return assetVO;
		}
		
		
		

		/**
		 * @return AssetMeta
		 */
		@Override
		public AssetMeta fetchAssetMeta(String domain, String version, String nativeVersionStr, String param) {
                       
			InputStream is;
			AssetMeta assetMeta = null;
			
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				
				// The encoded native-version header is sent only when nativeVersionStr is
				// non-null. A null value means no header, not an empty one.
				if (nativeVersionStr != null) {
					seed = c_2.a();
					conn.setHeader(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 97), 22),
							CipherUtil.encode(nativeVersionStr));
				}
				
				seed = c_2.a();
				is = conn.get(domain + c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 83), 15) + "" + version
						+ "" + param);
				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(62, "") : "", 4));
				// A non-200 reply leaves assetMeta null. The finally block below then returns an
				// empty AssetMeta with that status.
				if (conn.getResponseCode() == 200) {
					assetMeta = new Gson()
							.fromJson(reader, AssetMeta.class);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				 if (assetMeta == null) {
					 assetMeta = new AssetMeta();
				 }
				 if (null != conn) {
					 assetMeta.setResponseCode(conn.getResponseCode());
				 } else {
					 assetMeta.setResponseCode(404);
				 }

			}
			return assetMeta;
		}

	
		/**
		 * @param domain    域名
		 * @return AssetMeta
		 */
		@Override
		public AssetMeta fetchAssetMetaBatch(String domain, String version,
				String nativeVersionStr, String param) {

			
			InputStream is;
			AssetMeta assetMeta = null;
			
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				
				// Follows the same flow as fetchAssetMeta: an optional encoded header, then a GET
				// of domain, path piece, version and param. Only the header name, the path piece
				// and the charset argument are fetched differently.
				if (nativeVersionStr != null) {
					seed = FirebaseInstanceId$1.subSequence();
					conn.setHeader(FirebaseInstanceId$1.subSequence(183, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(51, "")),
							CipherUtil.encode(nativeVersionStr));
				}
					
					seed = FirebaseInstanceId$1.subSequence();
					is = conn.get(domain + FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? c_2.a("", 50) : "") + "" + version
							+ "" + param);
					seed = FirebaseInstanceId$1.subSequence();
					InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(105, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(14, "")));
					// Parsed only on 200. The finally block guarantees a non-null AssetMeta that
					// carries the status.
					if (conn.getResponseCode() == 200) {
						assetMeta = new Gson()
								.fromJson(reader, AssetMeta.class);
					}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				 if (assetMeta == null) {
					 assetMeta = new AssetMeta();
				 }
				 if (null != conn) {
					 assetMeta.setResponseCode(conn.getResponseCode());
				 } else {
					 assetMeta.setResponseCode(404);
				 }

			}
			return assetMeta;
		}

	
	
		/**
		 * @param domain 	//域名
		 * @param assetId	//资源id
		 * @param nativeVersionStr	//编码后作为请求头发送
		 * @param version	//版本
		 * @return AssetMeta	//返回AssetMeta
		 */
		@Override
		public AssetMeta refreshAssetMeta(String domain, String assetId,
				String nativeVersionStr, String version) {
           
			InputStream is;
			AssetMeta assetMeta = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
			
			try {
				
				// The header is skipped when nativeVersionStr is null, as in the other metadata
				// calls.
				if (nativeVersionStr != null) {
					seed = c_2.a();
					conn.setHeader(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 50), 152),
							CipherUtil.encode(nativeVersionStr));
				}
			
			seed = c_2.a();
			is = conn.get(domain + c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(110, ""), 10)
					+ "" + assetId + "" + version);
			
			seed = c_2.a();
			InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 5 % seed != 0 ? c_2.a("", 73) : "", 63));
			
			if (conn.getResponseCode() == 200) {
				 assetMeta = new Gson().fromJson(reader, AssetMeta.class);
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				 if (assetMeta == null) {
					 assetMeta = new AssetMeta();
				 }
				 if (null != conn) {
					 assetMeta.setResponseCode(conn.getResponseCode());
				 } else {
					 assetMeta.setResponseCode(404);
				 }

			}
			return assetMeta;
		}


		
		/**
		 * 获取图书信息
		 * 
		 * @param domain 请求域名
		 * @param param 请求参数
		 * @return AssetVO[]
		 */
		@Override
		public AssetVO[] listAssets(SignedRequest request, String domain, String assetId, String param) {
			   
			InputStream is;
			AssetVO[] assetVOs = null;
			ConnectionStrategy conn = null;
			int seed;
			// TYPE_SECOND is the connection kind used with sendSigned and the encoded param
			// header.
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);
			
			try {
				// The timeout is 1000*120, i.e. 120000 in whatever unit setTimeout takes. No other
				// method in this class sets a timeout, so the rest use the connection's default.
				conn.setTimeout(1000*120);
				seed = FirebaseInstanceId$1.subSequence();
				// The param travels only as a CipherUtil-encoded header and is never placed in the
				// URL.
				conn.setHeader(FirebaseInstanceId$1.subSequence(2109, seed * 2 % seed == 0 ? "" : c_2.a("", 28)), CipherUtil.encode(param));
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.sendSigned(request,domain + FirebaseInstanceId$1.subSequence(73, seed * 4 % seed != 0 ? c_2.a("", 116) : "") + "" + assetId, null);

				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(3, seed * 5 % seed != 0 ? c_2.a("", 52) : ""));
				if (conn.getResponseCode() == 200) {
					// A non-200 reply leaves the array null.
					assetVOs = new Gson().fromJson(reader, AssetVO[].class);
				}
			} catch (Exception e) {
				// The catch does not print the exception, and the two results computed here are
				// discarded. After any exception the method returns null.
				seed = FirebaseInstanceId$1.subSequence();
				FirebaseInstanceId$1.subSequence(1155, seed * 5 % seed == 0 ? "" : c_2.a("", 112));
				seed = FirebaseInstanceId$1.subSequence();
				FirebaseInstanceId$1.subSequence(325, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(110, ""));
			}
			return assetVOs;
		}

	
		
		/**
		 * 获取图书信息
		 * 
		 * @param domain 请求域名
		 * @return AssetPageVO
		 */
		@Override
		public AssetPageVO listAssetPages(SignedRequest request, String domain, String assetId, String param) {

			InputStream is;
			AssetPageVO assetPageVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);

			try {
				
				seed = FirebaseInstanceId$1.subSequence();
				// As in listAssets, the param goes out only as an encoded header. No timeout is
				// set here.
				conn.setHeader(FirebaseInstanceId$1.subSequence(3, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(91, "")), CipherUtil.encode(param));
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.sendSigned(request,domain + FirebaseInstanceId$1.subSequence(6, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(29, "")) + "" + assetId, null);

				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(5, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(101, "")));
				// A non-200 reply or any exception returns null. The catch below logs nothing.
				if (conn.getResponseCode() == 200) {
					assetPageVO = new Gson().fromJson(reader, AssetPageVO.class);
				}
			} catch (Exception e) {
				seed = FirebaseInstanceId$1.subSequence();
				FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(21, "") : "");
				seed = FirebaseInstanceId$1.subSequence();
				FirebaseInstanceId$1.subSequence(7, seed * 2 % seed == 0 ? "" : c_2.a("", 70));
			}
			return assetPageVO;
		}


		/**
		 * @param domain 请求域名
		 * @return AssetMessageVO
		 */
		@Override
		public AssetMessageVO fetchAssetMessage(SignedRequest request, String domain, String messageId, String param, String datas) {
			   
			InputStream is;
			AssetMessageVO assetMessageVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);
			
			try {
				seed = FirebaseInstanceId$1.subSequence();
				conn.setHeader(FirebaseInstanceId$1.subSequence(4, seed * 5 % seed != 0 ? c_2.a("", 57) : ""), CipherUtil.encode(param));
				seed = FirebaseInstanceId$1.subSequence();
				// The URL is built in two steps: the domain, a path piece and messageId here, then
				// a second piece appended in the send call.
				String url = domain + FirebaseInstanceId$1.subSequence(225, seed * 5 % seed == 0 ? "" : c_2.a("", 102)) + "" + messageId;
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.sendSigned(request,url + FirebaseInstanceId$1.subSequence(186, seed * 4 % seed == 0 ? "" : c_2.a("", 33)),datas);
				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(6, seed * 5 % seed == 0 ? "" : c_2.a("", 109)));
				// The body is parsed whatever the status. If the body is empty, fromJson returns
				// null and the next line throws NullPointerException, which the catch turns into a
				// null return with no status.
				assetMessageVO = new Gson().fromJson(reader, AssetMessageVO.class);
				assetMessageVO.setResponseCode(conn.getResponseCode());

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return assetMessageVO;
		}
		
        
		/**
		 * @param domain 			//域名
		 * @param messageId	        //消息id
		 * @param datas     		//String 数据
		 * @return AssetMessageVO   //实体类AssetMessageVO
		 */
		@Override
		public AssetMessageVO fetchAssetMessageBatch(SignedRequest request,String domain, String messageId, String param, String datas) {
			   
			InputStream is;
			AssetMessageVO assetMessageVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);
			
			try {
				seed = c_2.a();
				// Follows the same flow as fetchAssetMessage: an encoded param header, a two-part
				// URL around messageId, and datas as the signed body.
				conn.setHeader(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 116) : "", 6), CipherUtil.encode(param));
				seed = c_2.a();
				String url = domain + c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 56), 6) + "" + messageId;
				seed = c_2.a();
				is = conn.sendSigned(request,url + c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(83, ""), -66),datas);
				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 3 % seed != 0 ? c_2.a("", 121) : "", -19));
				// Parsing does not depend on the status. The status is attached only when a
				// non-null object was parsed; otherwise the method returns null.
				assetMessageVO = new Gson().fromJson(reader, AssetMessageVO.class);
				assetMessageVO.setResponseCode(conn.getResponseCode());

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return assetMessageVO;
		}

		@Override
		public AssetMessageVO refreshAssetMessage(SignedRequest request,String domain, String messageId, String param, String datas) {
			   
			
			InputStream is;
			AssetMessageVO assetMessageVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);
			
			try {
				seed = FirebaseInstanceId$1.subSequence();
				// Same header, URL and body layout as the other message calls. Only the fixed
				// pieces differ.
				conn.setHeader(FirebaseInstanceId$1.subSequence(20, seed * 3 % seed == 0 ? "" : c_2.a("", 85)), CipherUtil.encode(param));
				seed = FirebaseInstanceId$1.subSequence();
				String url = domain + FirebaseInstanceId$1.subSequence(225, seed * 4 % seed == 0 ? "" : c_2.a("", 19)) + "" + messageId;
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.sendSigned(request,url + FirebaseInstanceId$1.subSequence(5, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(48, "")), datas);
				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(-26, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(89, "") : ""));
				// A reply that parses to null, or any exception, makes the method return null
				// instead of an object that carries the status.
				assetMessageVO = new Gson().fromJson(reader, AssetMessageVO.class);
				assetMessageVO.setResponseCode(conn.getResponseCode());

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return assetMessageVO;
		}

	
		/**
		 * @param domain 请求域名
		 * @return AssetMessageVO
		 */
		@Override
		public AssetMessageVO syncAssetMessage(SignedRequest request, String domain, String messageId, String param, String datas) {
			  
			InputStream is;
			AssetMessageVO assetMessageVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);
			
			try {
				seed = c_2.a();
				// The encoded param header comes first, then the two-part URL around messageId,
				// then the signed send with datas as the body.
				conn.setHeader(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 20), 351), CipherUtil.encode(param));
				seed = c_2.a();
				String url = domain + c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "", -64) + "" + messageId;
				seed = c_2.a();
				is = conn.sendSigned(request,url + c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 114), -36), datas);

				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 100), 136));
				// The status is set only after a successful parse. Failures surface as null.
				assetMessageVO = new Gson().fromJson(reader, AssetMessageVO.class);
				assetMessageVO.setResponseCode(conn.getResponseCode());
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return assetMessageVO;
		}

	
		/**
		 * 获取借阅规则
		 * 
		 * @param domain 请求域名
		 * @param param 请求参数
		 * @return LendRuleVO[]
		 */
		@Override
		public LendRuleVO[] listLendRules(String domain, String param) {
			   
			InputStream is;
			LendRuleVO[] assetLRVO = null;
			// str starts empty, so when param is null or "" the URL ends with the cp piece alone.
			String str = "";
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				// A non-empty param is sent twice: once as a query suffix, a prefix plus Base64 of
				// param.getBytes() in the platform charset, and once as a CipherUtil-encoded
				// header. For example, "ab" becomes "YWI=". Base64 characters such as '+', '/' and
				// '=' are appended without URL encoding.
				if (param != null && !("").equals(param)) {
					 int qCode=c_2.a();
					 String q =  c_2.a(qCode*3%qCode == 0 ? "" : FirebaseInstanceId$1.subSequence(77, ""), 675);
					 str=q+new String(Base64Util.encodeBase64(param.getBytes()));
					
					int valCode=c_2.a();
					 conn.setHeader(c_2.a(valCode*2%valCode == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 151),CipherUtil.encode(param));
				} else {
					int valCode=c_2.a();
					// With no param the same kind of header is still set, but with an empty value.
					conn.setHeader(c_2.a(valCode*4%valCode == 0 ? ""  : FirebaseInstanceId$1.subSequence(25, ""), 13),"");
				}
				int cpCode = c_2.a();
				String cp =  c_2.a(cpCode*2%cpCode == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""), 51);
				 is = conn.get(domain +cp + str);
				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 53), 4));
				// Only a 200 reply is parsed into the array. Otherwise, or after an exception,
				// null is returned.
				if (conn.getResponseCode() == 200) {
					assetLRVO = new Gson()
							.fromJson(reader, LendRuleVO[].class);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return assetLRVO;
		}
	
		
		/**
		 * 请求指定地址，返回响应码和响应内容
		 * 
		 * @param domain 请求域名
		 */
		public static Map<String, String> getStatusMap(String domain) {
			   
			// The method is static, so callers need no instance. Every call makes its own
			// connection, as the instance methods do.
			Map<String, String> statusMap = new HashMap<String, String>();
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				seed = FirebaseInstanceId$1.subSequence();
				conn.setOption(FirebaseInstanceId$1.subSequence(99, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(30, "") : ""));
				seed = FirebaseInstanceId$1.subSequence();
				InputStream is = conn.get(domain+FirebaseInstanceId$1.subSequence(4, seed * 4 % seed != 0 ? c_2.a("", 65) : ""));
				// The status is read before the body is consumed. The body is read whatever the
				// status, so error pages are returned as well.
				int code = conn.getResponseCode();
				String result = StreamUtils.readStreamToString(is);
				seed = FirebaseInstanceId$1.subSequence();
				// On success the map has two entries, the decimal status code and the body text,
				// under keys taken from subSequence. If reading the body throws, neither put runs
				// and the map is returned empty.
				statusMap.put(FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? c_2.a("", 28) : ""), String.valueOf(code));
				seed = FirebaseInstanceId$1.subSequence();
				statusMap.put(FirebaseInstanceId$1.subSequence(427, seed * 3 % seed != 0 ? c_2.a("", 73) : ""), result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return statusMap;
		}
	
		

		/**
		 * 获取新资讯分类列表         
		 */
		@Override
		public NewCategoryVO[] listNewCategories(String domain, String categoryId) {

			InputStream is;
			NewCategoryVO[] newCategoryVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				seed = FirebaseInstanceId$1.subSequence();
				// An option is set on the connection before the GET. Its value comes from
				// subSequence.
				conn.setOption(FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? c_2.a("", 22) : ""));
				seed = FirebaseInstanceId$1.subSequence();
				is = conn.get(domain + FirebaseInstanceId$1.subSequence(315, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(63, "") : "") + "" + categoryId);

				seed = FirebaseInstanceId$1.subSequence();
				InputStreamReader reader = new InputStreamReader(is, FirebaseInstanceId$1.subSequence(13, seed * 4 % seed == 0 ? "" : c_2.a("", 74)));
				if (conn.getResponseCode() == 200) {
					newCategoryVO = new Gson().fromJson(reader, NewCategoryVO[].class);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return newCategoryVO;
		}

	
		/**
		 * @return Collect[]
		 */
		@Override
		public Collect[] listCollects(String domain, String categoryId) {

			InputStream is;
			Collect[] newsCategoryVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				seed = c_2.a();
				// As in listNewCategories, an option is set before the GET of domain, path piece
				// and categoryId.
				conn.setOption(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(32, "") : "", 83));
				seed = c_2.a();
				is = conn.get(domain + c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "", 5) + "" + categoryId);

				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(101, ""), 6));
				// Parsed only on 200. Any exception is printed and gives a null return.
				if (conn.getResponseCode() == 200) {
					newsCategoryVO = new Gson().fromJson(reader, Collect[].class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return newsCategoryVO;
		}	
		
		
		/**
		 * @return CollectVO
		 */
		@Override
		public CollectVO fetchCollect(String domain, String param) {
                     
            CollectVO newsVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				seed = c_2.a();
				conn.setOption(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 111) : "", 4));
				seed = c_2.a();
				// param is posted as the request body. The reply is parsed without a status check,
				// so any JSON body, including an error body, becomes a CollectVO.
				InputStream is = conn.post(domain + c_2.a(seed * 3 % seed != 0 ? c_2.a("", 115) : "", 595), param);

				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 4 % seed != 0 ? c_2.a("", 98) : "", -60));
				newsVO = new Gson()
						.fromJson(reader, CollectVO.class);
			} catch (Exception e) {
				e.printStackTrace();
				// After any exception the result is null, even if parsing had already begun.
				newsVO = null;
			}
			return newsVO;
		}
		
	
		
		/**
		 * @return CollectVO
		 */
		@Override
		public CollectVO fetchCollectDetail(String domain, String param) {
             
			CollectVO newsVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_FIRST);

			try {
				seed = c_2.a();
				// Same sequence as fetchCollect, an option and then a POST of param, with a
				// different path piece. The status is not checked before parsing.
				conn.setOption(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(63, ""), -35));
				seed = c_2.a();
				InputStream is = conn.post(domain + c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(27, "") : "", -84), param);

				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(21, ""), 93));
				newsVO = new Gson()
						.fromJson(reader, CollectVO.class);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure makes the result null, and callers get no status code.
				newsVO = null;
			}
			return newsVO;
		}
		
		
		/**
		 * 获取预约
		 * @param request
		 * @param domain 请求域名
		 * @param categoryId
		 * @param param 请求参数
		 * @return ReservationVO
		 */
		@Override
		public ReservationVO fetchReservation(SignedRequest request,String domain,
				String categoryId, String param, String datas) {

			ReservationVO newsVO = null;
			ConnectionStrategy conn = null;
			int seed;
			conn = ConnectionFactory.create(ConnectionType.TYPE_SECOND);

			try {
				seed = c_2.a();
				// Three things are set up in order before the signed send: an option, then the
				// encoded param header, then the URL built from domain, a piece and categoryId
				// plus a trailing piece.
				conn.setOption(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 35), -12));
				seed = c_2.a();
				conn.setHeader(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(21, ""), 126),CipherUtil.encode(param));
				seed = c_2.a();
				String url = domain + c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 22), 18) + "" + categoryId;
				seed = c_2.a();
				// datas is the body of the signed request.
				InputStream is = conn.sendSigned(request,url + c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(104, "") : "", 4),datas);

				seed = c_2.a();
				InputStreamReader reader = new InputStreamReader(is, c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "", 186));
				// The reply is parsed without a status check. Any exception, including a failed
				// send, gives a null return.
				newsVO = new Gson()
						.fromJson(reader, ReservationVO.class);
			} catch (Exception e) {
				e.printStackTrace();
				newsVO = null;
			}
			return newsVO;
		}	
}
