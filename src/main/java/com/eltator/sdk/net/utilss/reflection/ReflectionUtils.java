/*
 * Turns a Class into a reflection Type through Gson's TypeToken.
 */
package com.eltator.sdk.net.utilss.reflection;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReflectionUtils {

	public static Type discoverType(Class<?> clazz) {
		return TypeToken.get(clazz).getType();
	}
}
