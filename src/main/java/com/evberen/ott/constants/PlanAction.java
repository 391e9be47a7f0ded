/*
 * Names the plan actions by string key. The static block fills byValue, but no fromValue exists,
 * so callers read the map directly and get null for unknown keys.
 */
package com.evberen.ott.constants;

import java.util.HashMap;
import java.util.Map;

public enum PlanAction {

    REGISTER_WITH_PLAN("register_with_plan"),
    UPGRADE_PLAN("upgrade_plan"),
    CHANGE_PLAN("change_plan"),
    SUBSCRIBE_PLAN("subscribe_plan");

    public String value;

    public static Map<String, PlanAction> byValue = new HashMap<>();

    PlanAction(String value) {
        this.value = value;
    }

    static {
        for (PlanAction e : PlanAction.values()) {
            byValue.put(e.value, e);
        }
    }
}
