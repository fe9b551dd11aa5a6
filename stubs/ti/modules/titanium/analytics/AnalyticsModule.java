// Stand-in for Titanium Mobile's AnalyticsModule: the object that scripts reach as Titanium.Analytics.
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

/**
 * This stub defines no calls, unlike Titanium's Analytics module, which records events.
 */
public class AnalyticsModule extends TiModule
{
	public AnalyticsModule(TiContext tiContext) {
		super(tiContext);
	}
}
