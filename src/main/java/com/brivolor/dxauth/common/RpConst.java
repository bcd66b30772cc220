/*
 * Holds one mutable static flag, true by default, shared across the process.
 */
package com.brivolor.dxauth.common;

public class RpConst {

    public static boolean invalidatedKeyByEnrollment = true;

}
