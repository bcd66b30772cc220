/*
 * One lending rule of a library as its server sends it. The rules are handed on to the store page
 * as they came, so every field the server sends is kept (as a map of the JSON object).
 */
package com.ralrelix.vo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LendRuleVO extends LinkedHashMap<String, Object> {

    /** The media vendor the rules are for. */
    public String getVendor() {
        Object vendor = get("vendor");
        return vendor == null ? null : String.valueOf(vendor);
    }

    /** The rules, each a title and its policy, in the server's order. */
    public List<Rule> getRules() {
        List<Rule> rules = new ArrayList<Rule>();
        Object list = get("rules");
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                if (item instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) item;
                    rules.add(new Rule(map.get("title"), map.get("policy")));
                }
            }
        }
        return rules;
    }

    public static class Rule {
        private final String title;
        private final String policy;

        Rule(Object title, Object policy) {
            this.title = title == null ? null : String.valueOf(title);
            this.policy = policy == null ? null : String.valueOf(policy);
        }

        public String getTitle() {
            return title;
        }

        public String getPolicy() {
            return policy;
        }
    }
}
