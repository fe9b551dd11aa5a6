/*
 * Empty subclass of the Titanium stylesheet, installed by the application's onCreate.
 */
package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
