// Stand-in for Titanium Mobile's LocaleModule: the object that scripts reach as Titanium.Locale.
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class LocaleModule extends TiModule
{
	public LocaleModule(TiContext tiContext) {
		// No getString is defined here, unlike Titanium.Locale, which looks up localized strings.
		super(tiContext);
	}
}
