/*
 * Gson adapter for Double. When reading, it turns an empty string or the text null into 0 instead
 * of failing; when writing, it emits a plain JSON number. Any other value is parsed by
 * getAsDouble, and every failure surfaces as JsonSyntaxException.
 */
package com.zalriro.squashspark.data.api.gsondefault;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double>
{
	@Override
	public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		try {
			// getAsString throws for JSON objects and arrays; the catch turns that into
			// JsonSyntaxException.
			if (json.getAsString().equals("") || json.getAsString().equals("null")) { // 定义为double,如果传空字符串情况下就给默认值0
				return (double) 0;
			}
		} catch (Exception ignore) {
			throw new JsonSyntaxException(ignore);
		}

		try {
			// A numeric string such as "12.5" parses to 12.5, while "abc" throws
			// NumberFormatException, which is rethrown as JsonSyntaxException.
			return json.getAsDouble();
		} catch (NumberFormatException e) {
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context)
	{
		return new JsonPrimitive(src);
	}
}
