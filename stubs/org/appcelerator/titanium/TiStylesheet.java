// Stand-in for Titanium Mobile's TiStylesheet: the application's stylesheet; this app's adds nothing.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
