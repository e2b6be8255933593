/*
 * Gson fills these public fields directly from one effect file, reading the snake_case keys into
 * the annotated fields; any key missing from the file leaves its field null.
 */
package com.obdarex.effect;

import com.google.gson.annotations.SerializedName;

/**
 * Shape of one status effect JSON file.
 */
public class CustomEffectData {
    @SerializedName("effect_id")
    public String effectId;

    public String category;

    public String color;

    @SerializedName("tick_function")
    public String tickFunction;

    @SerializedName("start_function")
    public String startFunction;

    @SerializedName("end_function")
    public String endFunction;

    // 运行时注入，非JSON字段
    public String namespace;
}
