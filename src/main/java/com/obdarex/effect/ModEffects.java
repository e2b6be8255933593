/*
 * Turns scanned effect definitions into FunctionCallStatusEffect instances, registers each one
 * through class_2378.method_10230 under namespace:effectId, and records it in DYNAMIC_EFFECTS.
 * initialize calls registerDynamic for each definition from DatapackEffectScanner.scan().
 * registerDynamic parses the category, the three function ids and the color from the definition's
 * strings before it builds the effect.
 */
package com.obdarex.effect;

import com.obdarex.Obdarex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public final class ModEffects {

    private ModEffects() {}

    /**
     * Keyed by registered id, this map is also the duplicate check, so only ids registered by this
     * class are caught.
     */
    public static final Map<class_2960, class_1291> DYNAMIC_EFFECTS = new HashMap<>();

    public static void initialize() {
        for (CustomEffectData data : DatapackEffectScanner.scan()) {
            registerDynamic(data);
        }
    }

    public static class_1291 registerDynamic(CustomEffectData data) {
        class_2960 effectId = new class_2960(data.namespace, data.effectId);

        if (DYNAMIC_EFFECTS.containsKey(effectId)) {
            Obdarex.LOGGER.warn("[ObdaRex] 重复的状态效果ID，跳过: {}", effectId);
            // A duplicate returns null and leaves the first registration in place.
            return null;
        }

        // Any category text other than "harmful" or "neutral" (case ignored), or no category at
        // all, keeps field_18271.
        class_4081 category = class_4081.field_18271;
        if (data.category != null) {
            if ("harmful".equalsIgnoreCase(data.category)) {
                category = class_4081.field_18272;
            } else if ("neutral".equalsIgnoreCase(data.category)) {
                category = class_4081.field_18273;
            }
        }

        class_2960 tickFunc = parseFunctionId(data.namespace, data.tickFunction);
        class_2960 startFunc = parseFunctionId(data.namespace, data.startFunction);
        class_2960 endFunc = parseFunctionId(data.namespace, data.endFunction);

        int color = parseColor(data.color);

        FunctionCallStatusEffect effect = new FunctionCallStatusEffect(category, color, tickFunc, startFunc, endFunc);
        class_2378.method_10230(class_7923.field_41174, effectId, effect);
        DYNAMIC_EFFECTS.put(effectId, effect);

        Obdarex.LOGGER.info("[ObdaRex] 注册了状态效果 {}，颜色 #{}, 开始函数 {}, 刻函数 {}, 结束函数 {}",
                effectId,
                String.format("%06X", color),
                startFunc != null ? startFunc : "无",
                tickFunc != null ? tickFunc : "无",
                endFunc != null ? endFunc : "无");

        return effect;
    }

    /**
     * Bare names take the effect's namespace, so "tick" in namespace "pack" gives pack:tick, while
     * "other:fx" is used whole; null or blank gives null.
     */
    private static class_2960 parseFunctionId(String defaultNamespace, String functionName) {
        if (functionName == null || functionName.isBlank()) return null;
        if (functionName.contains(":")) {
            return new class_2960(functionName);
        }
        return new class_2960(defaultNamespace, functionName);
    }

    private static int parseColor(String color) {
        if (color == null || color.isBlank()) return 0x98D982;
        try {
            // Integer.decode accepts "0xFF0000", "#FF0000" or "16711680" alike; a leading zero
            // means octal, so "010" gives 8.
            return Integer.decode(color);
        } catch (NumberFormatException e) {
            Obdarex.LOGGER.warn("[ObdaRex] 无法解析颜色值: {}，使用默认值", color);
            return 0x98D982;
        }
    }
}
