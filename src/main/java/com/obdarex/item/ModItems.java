/*
 * Registers a plain class_1792, built from a fresh class_1792.class_1793, for each scanned item
 * definition under namespace:item_id, and records it in DYNAMIC_ITEMS.
 */
package com.obdarex.item;

import com.obdarex.Obdarex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {

    private ModItems() {}

    /**
     * Only initialize fills this map.
     */
    public static final Map<class_2960, class_1792> DYNAMIC_ITEMS = new HashMap<>();

    public static void initialize() {
        List<CustomItemData> items = DatapackItemScanner.scan();
        Obdarex.LOGGER.info("[ObdaRex] 扫描到 {} 个自定义物品定义", items.size());

        for (CustomItemData data : items) {
            class_2960 itemId = new class_2960(data.namespace, data.itemId);
            // Duplicates are detected only against this map; the first definition in scan order
            // wins, and later ones are logged and skipped.
            if (DYNAMIC_ITEMS.containsKey(itemId)) {
                Obdarex.LOGGER.warn("[ObdaRex] 重复的物品ID，跳过: {}", itemId);
                continue;
            }
            class_1792 item = new class_1792(new class_1792.class_1793());
            class_2378.method_10230(class_7923.field_41178, itemId, item);
            DYNAMIC_ITEMS.put(itemId, item);
            Obdarex.LOGGER.info("[ObdaRex] 已注册物品: {}", itemId);
        }
    }
}
