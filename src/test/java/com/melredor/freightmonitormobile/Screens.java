package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.TiProxy;
import org.robolectric.Robolectric;

/** Starts the app as the tests do, and finds widgets in what it shows. */
public final class Screens
{
	private Screens() {
	}

	public static FreightMonitorActivity start() {
		return Robolectric.buildActivity(FreightMonitorActivity.class).setup().get();
	}

	/** The first widget under parent of that type whose property name (if given) equals value. */
	public static TiProxy find(TiProxy parent, String type, String name, Object value) {
		for (Object child : parent.getChildren()) {
			if (child instanceof TiProxy) {
				TiProxy proxy = (TiProxy) child;
				if (proxy.getClassName().equals(type) && (name == null || value.equals(proxy.prop(name)))) {
					return proxy;
				}
				TiProxy found = find(proxy, type, name, value);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
