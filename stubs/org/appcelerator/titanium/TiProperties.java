// Stand-in for Titanium Mobile's TiProperties: named string settings, such as the system properties.
package org.appcelerator.titanium;

import java.util.HashMap;
import java.util.Map;

public class TiProperties
{
	private final Map<String, String> values = new HashMap<>();

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public String getString(String key, String def) {
		return values.containsKey(key) ? values.get(key) : def;
	}
}
