package com.keyroy.util.json;

import com.badlogic.gdx.utils.JsonWriter;

/**
 * Stand-in for keyroy's JSON helper, which is not served: it hands the work to libGDX's own Json.
 */
public class Json {
	private static final com.badlogic.gdx.utils.Json json = new com.badlogic.gdx.utils.Json(JsonWriter.OutputType.json);
	private final String text;

	public Json(Object object) {
		text = json.toJson(object);
	}

	public Json(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	public <T> T toObject(Class<T> clazz) {
		return json.fromJson(clazz, text);
	}
}
