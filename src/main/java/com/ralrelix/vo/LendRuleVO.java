/*
 * One lending rule of a library as its server sends it. The rules are handed on to the store page
 * as they came, so every field the server sends is kept (as a map of the JSON object).
 */
package com.ralrelix.vo;

import java.util.LinkedHashMap;

public class LendRuleVO extends LinkedHashMap<String, Object> {
}
