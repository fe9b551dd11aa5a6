/*
 * Boots the activity through Robolectric and checks what the application has set up: the
 * production deploy type, the stylesheet class, and the fourteen modules in their exact boot
 * order, each sharing the activity's Titanium context.
 */
package com.melredor.freightmonitormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreightMonitorActivityTest
{
	@Test
	public void startBootsTheModulesInOrderWithProductionDeployType() {
		FreightMonitorActivity activity = Robolectric.buildActivity(FreightMonitorActivity.class).setup().get();
		FreightMonitorApplication app = (FreightMonitorApplication) activity.getApplication();

		assertEquals("production", app.getSystemProperties().getString("ti.deploytype", null));
		assertTrue(app.getStylesheet() instanceof ApplicationStylesheet);
		List<String> names = new ArrayList<>();
		for (TiModule module : app.getModules()) {
			names.add(module.getName());
			// Every module must hold the very same context object as the activity, not an equal
			// copy.
			assertSame(activity.getTiContext(), module.getTiContext());
		}
		assertEquals(List.of("Locale", "App", "Analytics", "API", "XML", "Network", "Media", "Platform", "JSON",
				"Android", "Map", "UI", "Filesystem", "Gesture"), names);
	}
}
