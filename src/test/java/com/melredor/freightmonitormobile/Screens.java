/*
 * Helpers shared by the Robolectric tests: start brings the activity fully up, find searches the
 * widget tree depth-first, labels collects text properties, waitFor runs the main looper until a
 * condition holds or ten seconds pass, and optionsMenu rebuilds and returns the options menu.
 * waitFor and optionsMenu both drain the main looper, so work the app has posted there runs before
 * the test reads the screen.
 */
package com.melredor.freightmonitormobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
				// A matching child is returned before its own children are searched; with name
				// null the value is ignored, but otherwise value must not be null.
				if (proxy.getClassName().equals(type) && (name == null || value.equals(proxy.prop(name)))) {
					return proxy;
				}
				// Search goes down into each child before its later siblings, so the first match
				// in tree order wins; null means no match.
				TiProxy found = find(proxy, type, name, value);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the labels in parent. */
	public static List<Object> labels(Object parent) {
		List<Object> texts = new ArrayList<>();
		for (Object view : ((TiProxy) parent).getChildren()) {
			// Every child is taken as a label, and a child with no text adds null.
			texts.add(((TiProxy) view).prop("text"));
		}
		return texts;
	}

	/** Runs the main looper until done holds, as the app's answers from the network arrive. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The deadline is ten seconds from now; the condition is checked before each wait, so a
		// condition that already holds returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// A short sleep gives network threads time to deliver before the looper runs again.
			Thread.sleep(10);
		}
	}

	/** The options menu that Android builds for the activity's window on top. */
	public static Menu optionsMenu(Activity activity) {
		// Invalidates and then idles so the menu is rebuilt for the current top window before it
		// is read.
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getOptionsMenu();
	}
}
