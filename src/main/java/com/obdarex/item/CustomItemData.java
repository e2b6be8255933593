/*
 * Gson target for one item definition; the scanner fills in namespace.
 */
package com.obdarex.item;

import com.google.gson.annotations.SerializedName;

public class CustomItemData {
    @SerializedName("item_id")
    public String itemId;

    // 运行时注入，非JSON字段
    public String namespace;
}
