/*
 * Gson adapter for Integer. When reading, it turns an empty string or the text null into 0 instead
 * of failing; when writing, it emits a plain JSON number. Any other value goes through getAsInt,
 * and every failure surfaces as JsonSyntaxException.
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

public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer>
{
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		try {
			// getAsString throws for JSON objects and arrays; the catch turns that into
			// JsonSyntaxException.
			if (json.getAsString().equals("") || json.getAsString().equals("null")) { // 定义为int,如果传空字符串情况下就给默认值0
				return 0;
			}
		} catch (Exception ignore) {
			throw new JsonSyntaxException(ignore);
		}
		try {
			// A string such as "42" parses to 42, while "abc" throws NumberFormatException, which
			// is rethrown as JsonSyntaxException.
			return json.getAsInt();
		} catch (NumberFormatException e) {
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context)
	{
		return new JsonPrimitive(src);
	}
}
