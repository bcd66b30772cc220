/*
 * Declares the asset operations an implementation must provide: login, lookups and listings of
 * assets, their meta, detail, messages and pages, batch, refresh and sync variants, lend rules,
 * reservations, new categories and collects. Every method except login takes a productId. Each
 * method that takes a SignedRequest also takes a token and a deviceId. The others need different
 * subsets of these values, so callers must check each signature.
 */
package com.ralrelix.asset;

import com.ralrelix.Collect;
import com.ralrelix.connection.SignedRequest;
import com.ralrelix.domain.ApiResult;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.vo.AssetMessageVO;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetSnapshot;
import com.ralrelix.vo.AssetVO;
import com.ralrelix.vo.CollectVO;
import com.ralrelix.vo.LendRuleVO;
import com.ralrelix.vo.NewCategoryVO;
import com.ralrelix.vo.ReservationVO;

public interface AssetService {
    /**
     * The only operation keyed by account and password rather than by a productId.
     */
    LoginResult login(String account, String password);

    AssetMeta fetchAssetMeta(String productId, String assetId, String token, String deviceId);

    /**
     * Like fetchAssetMeta but with an extra type string, and it returns a general ApiResult rather
     * than an AssetMeta.
     */
    ApiResult fetchAssetDetail(String productId, String assetId, String token, String deviceId,
                               String type);

    AssetMessageVO fetchAssetMessage(SignedRequest request, String productId, String assetId,
                                     String token, String deviceId);

    /**
     * Needs only the productId, with no token or device identifier.
     */
    AssetSnapshot fetchAssetCategory(String productId);

    AssetVO[] listAssets(SignedRequest request, String productId, String token, String deviceId);

    AssetMeta fetchAssetMetaBatch(String productId, String assetId, String token, String deviceId);

    AssetMessageVO fetchAssetMessageBatch(SignedRequest request, String productId, String assetId,
                                          String token, String deviceId);

    AssetPageVO listAssetPages(SignedRequest request, String productId, String token,
                               String deviceId);

    /**
     * Looks up a single asset by product and asset id alone, with no token or deviceId.
     */
    AssetVO fetchAssetById(String productId, String assetId);

    AssetMeta refreshAssetMeta(String productId, String assetId, String token, String deviceId);

    AssetMessageVO refreshAssetMessage(SignedRequest request, String productId, String assetId,
                                       String token, String deviceId);

    AssetVO refreshAsset(String productId, String assetId);

    AssetMessageVO syncAssetMessage(SignedRequest request, String productId, String assetId,
                                    String token, String deviceId);

    /**
     * Takes a token but no deviceId.
     */
    LendRuleVO[] listLendRules(String productId, String token);

    ReservationVO fetchReservation(SignedRequest request, String productId, String assetId,
                                   String token, String deviceId);

    /**
     * Same shape as listLendRules: product plus token, returning an array.
     */
    NewCategoryVO[] listNewCategories(String productId, String token);

    Collect[] listCollects(String productId, String token);

    /**
     * Collect lookups are keyed by collectId, not assetId.
     */
    CollectVO fetchCollect(String productId, String collectId);

    CollectVO fetchCollectDetail(String productId, String collectId);
}
