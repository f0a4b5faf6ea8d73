/*
 * Parses JSON into an object of a given reflected type through one shared Gson instance.
 */
package com.eltator.sdk.net.utilss.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtility {
	private static final Gson GSON = new Gson();

	/** 把json解析成type对应的对象，json有误时抛出异常 */
	public static Object createStrongObjectFromJSON(Type type, String json) throws Exception {
		return GSON.fromJson(json, type);
	}
}
