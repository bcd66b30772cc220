/*
 * Defines int error codes plus one String constant. Codes fall into bands: 100 to 102 and 200 to
 * 201 for general failures, 31xx for registration, 32xx for authentication and 33xx for
 * deregistration. Within a flow band, the last two digits name the step that failed.
 */
package com.brivolor.dxauth.common;

public class RpErrorConst {
    /**
     * Unlike every other constant here, this is a String rather than an int code.
     */
    public static final String ERROR_CODE = "RP_ERROR_CODE";

    // ////////////////////////////////////////////////////////////////////

    // value for a fingerprint recognition error
    public static final int FINGER_REC_ERROR = 102;

    /**
     * No two int constants here share a value, so check for a clash before adding a new one.
     */
    public static final int INVALID_USER_NAME = 100;

    public static final int SIGN_FAILED = 101;

    // /////////////////////////////////////////////////////////////////////

    public static final int UNTRUSTED_FACET_ID = 200;
    public static final int UNSUPPORTED_VERSION = 201;

    /////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////
    // REGISTRATION FLOW
    /////////////////////////////////////

    public static final int REG_ASM_OP_REQUEST_CODE = 3107;

    /**
     * The low steps match across flows: 01 HTTP exception, 02 prepare data, 03 not OK, 04 body
     * convert, 05 body 1400, 06 request FC and 07 ASM op request code. So 3105, 3205 and 3305 name
     * the same step in three flows. Constants are not declared in value order.
     */
    public static final int REG_FC_BUNDLE_CONVERT = 3110;
    public static final int REG_FC_BUNDLE_MESSAGE_NULL = 3109;
    public static final int REG_FC_BUNDLE_NULL = 3108;
    public static final int REG_FC_RESULT_NOT_OK = 3116;
    public static final int REG_FC_RESULT_NOT_OK_WITH_CODE = 3117;
    public static final int REG_FC_UAF_MESSAGE_NULL = 3111;
    public static final int RP_REG1_HTTP_BODY_1400 = 3105;
    public static final int RP_REG1_HTTP_BODY_CONVERT = 3104;
    public static final int RP_REG1_HTTP_EXCEPTION = 3101;
    public static final int RP_REG1_HTTP_NOT_OK = 3103;
    public static final int RP_REG1_PREPARE_DATA = 3102;
    public static final int RP_REG1_REQUEST_FC = 3106;
    /**
     * The second registration round has no body-convert code, so from 3112 on registration runs
     * one below authentication. For example, the second-round HTTP exception is 3112 against 3212,
     * and result not OK is 3116 against 3217.
     */
    public static final int RP_REG2_HTTP_BODY_1400 = 3115;
    public static final int RP_REG2_HTTP_EXCEPTION = 3112;
    public static final int RP_REG2_HTTP_NOT_OK = 3114;
    public static final int RP_REG2_PREPARE_DATA = 3113;

    /////////////////////////////////////
    // AUTHENTICATE FLOW
    /////////////////////////////////////
    public static final int AUTH_ASM_OP_REQUEST_CODE = 3207;

    public static final int AUTH_FC_BUNDLE_CONVERT = 3210;
    public static final int AUTH_FC_BUNDLE_MESSAGE_NULL = 3209;
    public static final int AUTH_FC_BUNDLE_NULL = 3208;
    public static final int AUTH_FC_RESULT_NOT_OK = 3217;
    public static final int AUTH_FC_RESULT_NOT_OK_WITH_CODE = 3218;
    public static final int AUTH_FC_UAF_MESSAGE_NULL = 3211;
    public static final int RP_AUTH1_HTTP_BODY_1400 = 3205;
    public static final int RP_AUTH1_HTTP_BODY_CONVERT = 3204;
    public static final int RP_AUTH1_HTTP_EXCEPTION = 3201;
    public static final int RP_AUTH1_HTTP_NOT_OK = 3203;
    public static final int RP_AUTH1_PREPARE_DATA = 3202;
    public static final int RP_AUTH1_REQUEST_FC = 3206;
    /**
     * Second-round authentication has a body-convert code at 3215, which pushes the result-not-OK
     * codes to 3217 and 3218.
     */
    public static final int RP_AUTH2_HTTP_BODY_1400 = 3216;
    public static final int RP_AUTH2_HTTP_BODY_CONVERT = 3215;
    public static final int RP_AUTH2_HTTP_EXCEPTION = 3212;
    public static final int RP_AUTH2_HTTP_NOT_OK = 3214;
    public static final int RP_AUTH2_PREPARE_DATA = 3213;

    /////////////////////////////////////
    // DEREGISTRATION FLOW
    /////////////////////////////////////
    public static final int DEREG_ASM_OP_REQUEST_CODE = 3307;

    /**
     * Deregistration has one round, so it stops at step 06 plus the ASM request code 3307, with no
     * FC result codes.
     */
    public static final int RP_DEREG_HTTP_BODY_1400 = 3305;
    public static final int RP_DEREG_HTTP_BODY_CONVERT = 3304;
    public static final int RP_DEREG_HTTP_EXCEPTION = 3301;
    public static final int RP_DEREG_HTTP_NOT_OK = 3303;
    public static final int RP_DEREG_PREPARE_DATA = 3302;
    public static final int RP_DEREG_REQUEST_FC = 3306;

}
