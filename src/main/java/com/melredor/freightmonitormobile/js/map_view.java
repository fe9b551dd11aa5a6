/*
 * Builds a Titanium map screen as a Rhino function object. The script body reads offices.xml,
 * takes office details from properties of the current window, creates map annotations from those
 * details and from fixed coordinates, shows two of them in a new map view added to the window, and
 * registers four event listeners. Each listener is another map_view instance created with the
 * script's scope as its parent scope. call() dispatches to the body that matches functionId, going
 * through ScriptRuntime.doTopCall first when no top-level call is active. The getParam* methods
 * report each role's parameter and variable slots, which Rhino reads when it sets up the script
 * scope.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class serves as both the top-level script and its four event listeners. The functionId
 * field picks the role: 0 runs the script body, and 1 to 4 run the listener bodies. Every switch on
 * functionId below must agree on that numbering.
 */
public class map_view extends NativeFunction implements Script {

	/**
	 * Set on each listener instance to the script instance that created it in runScript; the
	 * script instance itself leaves it null.
	 */
	private map_view parentScript;
	/**
	 * Static values shared by every instance. wrapDouble boxes each coordinate as a
	 * java.lang.Double, which Rhino treats as a JavaScript number when it is stored in an object
	 * literal.
	 */
	private static Double managementLatitude = OptRuntime.wrapDouble(52.35d);
	private static Double managementLongitude = OptRuntime.wrapDouble(5.4d);
	/**
	 * The myid values across the script's annotations are anoto 0, mountainView 1
	 * (OptRuntime.oneObj), apple 2, atlanta 3, gwhq 4, gwse 5 and gwsestos 6, so every annotation
	 * the script creates carries a distinct id.
	 */
	private static Integer managementId = new Integer(4);
	
	private static Double mountainViewLatitude = OptRuntime.wrapDouble(37.390749d);
	private static Double mountainViewLongitude = OptRuntime.wrapDouble(-122.081651d);
	
	private static Double appleLatitude = OptRuntime.wrapDouble(37.331689d);
	private static Double appleLongitude = OptRuntime.wrapDouble(-122.030731d);
	private static Integer appleId = new Integer(2);
	
	private static Double swedenLatitude = OptRuntime.wrapDouble(59.6139);
	private static Double swedenLongitude = OptRuntime.wrapDouble(17.8826);
	private static Integer swedenId = new Integer(5);
	
	private static Double stockholmLatitude = OptRuntime.wrapDouble(59.2889276);
	private static Double stockholmLongitude = OptRuntime.wrapDouble(18.0555673);
	private static Integer stockholmId = new Integer(6);
	
	private static Double atlantaLatitude = OptRuntime.wrapDouble(33.74511);
	private static Double atlantaLongitude = OptRuntime.wrapDouble(-84.38993);
	private static Integer atlantaId = new Integer(3);

	
	/**
	 * Used as both latitudeDelta and longitudeDelta of regionAtlanta and regionSV, so each of
	 * those regions spans 0.04 degrees on each axis around its centre.
	 */
	private static Double regionDelta = OptRuntime.wrapDouble(.04d);

	/**
	 * Centre of regionSV only; no annotation is placed at this point.
	 */
	private static Double regionSVLatitude = OptRuntime.wrapDouble(37.337681d);
	private static Double regionSVLongitude = OptRuntime.wrapDouble(-122.038193d);
	
	/**
	 * Used as both deltas of the map view's initial region, so the first view spans 100 degrees of
	 * latitude and 100 of longitude around the window's latitude and longitude.
	 */
	private static Integer mapSpan = new Integer(100);
	
	// mapview "regionChanged" listener: logs the new longitude and latitude
	private static Object onRegionChanged(map_view self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
		// initScriptFunction in the constructor made the script's scope this function's parent
		// scope, so Titanium is looked up there rather than in the scope argument passed to call.
		Scriptable enclosing = self.getParentScope();
		// padArguments fills missing slots with Undefined.instance, so a call with no arguments
		// gives evt undefined instead of an index error; the property reads below then throw a
		// Rhino TypeError.
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];

		// getPropFunctionAndThis resolves Titanium.API.info and stores API as the pending this,
		// which lastStoredScriptable must collect before any other lookup. With longitude 5.4 and
		// latitude 52.35 the logged text is "maps region has updated to 5.4,52.35".
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.getObjectProp(ScriptRuntime.name(cx, enclosing,
						"Titanium"), "API", cx, enclosing), "info",
				cx, enclosing), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add(
						"maps region has updated to ",
						ScriptRuntime.getObjectProp(evt,
								"longitude", cx, enclosing)), ","),
						ScriptRuntime.getObjectProp(evt,
								"latitude", cx, enclosing), cx), cx, enclosing);
		// A listener's return value has no meaning, so it returns undefined.
		return Undefined.instance;
	}

	// mapview "click" listener: logs the click source
	private static Object onMapClick(map_view self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
		// Same scope rule as onRegionChanged: names resolve in the script's scope, where Ti and
		// Titanium are both visible.
		Scriptable enclosing = self.getParentScope();
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		Object clicksource;

		ScriptRuntime.getObjectProp(evt, "annotation", cx,
				enclosing);
		ScriptRuntime.getObjectProp(evt, "title", cx,
				enclosing);
		clicksource = ScriptRuntime.getObjectProp(
				evt, "clicksource", cx, enclosing);

		// Takes evt.annotation.myid when evt.annotation is truthy and -1 otherwise. A click on
		// anoto gives 0, a click on gwhq gives 4, and an event with no annotation gives -1.
		Object annotationId = ScriptRuntime.toBoolean(ScriptRuntime
				.getObjectProp(evt, "annotation", cx,
						enclosing)) ? ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(evt, "annotation",
						cx, enclosing), "myid", cx, enclosing)
				: OptRuntime.minusOneObj;
		// ScriptRuntime.add concatenates with JavaScript string conversion, so a missing
		// clicksource is logged as "mapview click clicksource = undefined".
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						enclosing, "Ti"), "API", cx, enclosing),
				"info", cx, enclosing),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add("mapview click clicksource = ", clicksource),
				cx, enclosing);
		// the condition is evaluated but nothing is done with the result
		if (!ScriptRuntime.eq(annotationId, OptRuntime.zeroObj)
				|| ScriptRuntime.eq(ScriptRuntime.getObjectProp(evt,
						"clicksource", cx, enclosing), "rightButton")) {
		}

		return Undefined.instance;
	}

	// atlanta annotation "click" listener
	private static Object onAtlantaClick(map_view self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
		// Registered only on the atlanta annotation, so evt here comes from clicks on that pin.
		Scriptable enclosing = self.getParentScope();
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		
		Object clicksource;
		ScriptRuntime.getObjectProp(evt, "source", cx, enclosing);
		// Only clicksource goes into the log line; with no argument, evt is undefined and this
		// read throws.
		clicksource = ScriptRuntime.getObjectProp(evt, "clicksource", cx, enclosing);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, enclosing, "Ti"), "API", cx, enclosing), "info", cx, enclosing), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("atlanta annotation click clicksource = ", clicksource), cx, enclosing);
																																
		return Undefined.instance;
	}

	// apple annotation "click" listener
	private static Object onAppleClick(map_view self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
		// Registered only on the apple annotation; it follows the same steps as onAtlantaClick
		// with a different log prefix.
		Scriptable enclosing = self.getParentScope();
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		
		Object clicksource;
		ScriptRuntime.getObjectProp(evt, "source", cx, enclosing);
		clicksource = ScriptRuntime.getObjectProp(evt, "clicksource", cx, enclosing);
		// The apple annotation's rightButton is an image path rather than a system button, so the
		// clicksource logged here depends on which part of the pin the platform reports.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, enclosing, "Ti"), "API", cx, enclosing), "info", cx, enclosing), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("apple annotation click clicksource = ", clicksource), cx, enclosing);
		return Undefined.instance;
	}

	// main script code
	private static Object runScript(map_view self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) 
	{
		// initScript defines in scope every name that getParamOrVarName returns for indexes below
		// getParamAndVarCount, so each bind below finds an existing variable. A name missing from
		// that list is not declared before the body runs.
		ScriptRuntime.initScript(self, thisObject, cx, scope, false);

		// var win = Titanium.UI.currentWindow;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
		// isAndroid starts false and becomes true only when Titanium.Platform.name loosely equals
		// "android". Later steps read it to pick pin colours and images.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "isAndroid"), Boolean.valueOf(false), cx, scope, "isAndroid");
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "name", cx, scope), "android"))
			{
				  ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "isAndroid"), Boolean.valueOf(true), cx, scope, "isAndroid");
			}

		// The f, xmlString, xmlObject and nodeObject steps form a chain: getFile("offices.xml"),
		// then read().text, then Ti.XML.parseString, then
		// documentElement.getElementsByTagName("offices"). Each step uses the previous result, so
		// a null or undefined result makes the next property access throw, and the map is never
		// built.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"),
				OptRuntime
						.call1(ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(cx, scope, "Titanium"),
										"Filesystem", cx, scope),
								"getFile", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx),
								"offices.xml", cx, scope),
				cx, scope, "f");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"),
				ScriptRuntime
						.getObjectProp(
								OptRuntime.callProp0(ScriptRuntime.name(cx,
										scope, "f"), "read",
										cx, scope), "text", cx,
								scope), cx, scope, "xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"),
				OptRuntime
						.call1(ScriptRuntime
								.getPropFunctionAndThis(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(cx,
														scope, "Ti"),
												"XML", cx, scope),
										"parseString", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.name(cx, scope,
										"xmlString"), cx,
								scope), cx, scope, "xmlObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"),
				OptRuntime.call1(ScriptRuntime
						.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope,
										"xmlObject"),
								"documentElement", cx, scope),
								"getElementsByTagName", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx), "offices",
						cx, scope), cx, scope,
				"nodeObject");

		// var office_node, office_title, office_subtitle, office_lat, office_long;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_node"), null, cx, scope, "office_node");
		// These declarations start at null; office_title is overwritten from the window a few
		// steps later.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_title"), null, cx, scope, "office_title");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_subtitle"), null, cx, scope, "office_subtitle");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_lat"), null, cx, scope, "office_lat");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_long"), null, cx, scope, "office_long");
		// var anot_arr = [];
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "anot_arr"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null,
						0, cx, scope), cx, scope,
				"anot_arr");

		// office details are taken from the current window
		ScriptRuntime.setName(ScriptRuntime.bind(cx,
				scope, "office_title"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						scope, "win"), "office_title", cx,
						scope), cx, scope, "office_title");
		// Whoever opens this window must set office_line1, latitude, longitude and city_title on
		// it. Missing properties read as undefined and pass unchanged into anoto and the map's
		// initial region.
		ScriptRuntime.setName(ScriptRuntime.bind(cx,
				scope, "office_line1"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						scope, "win"), "office_line1", cx,
						scope), cx, scope, "office_line1");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope,
				"latitude"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						scope, "win"), "latitude", cx,
						scope), cx, scope, "latitude");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,
				scope, "longitude"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						scope, "win"), "longitude", cx,
						scope), cx, scope, "longitude");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope,
				"city_title"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
						scope, "win"), "city_title", cx,
						scope), cx, scope, "city_title");
		// i stays 0 and becomes anoto's myid.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");

		// anoto is a green, non-animated pin at the window's coordinates, titled office_title and
		// subtitled city_title, with a disclosure right button. The lastStoredScriptable argument
		// is Titanium.Map, stored by the getPropFunctionAndThis call just before it.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "anoto"), 
											OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), "createAnnotation", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {

		"latitude", "longitude", "title", "subtitle", "pincolor", "animate", "myid", "rightButton"  }, new Object[] {ScriptRuntime.name(cx, scope, "latitude"), ScriptRuntime.name(cx, scope, "longitude"), ScriptRuntime.name(cx, scope, "office_title"), ScriptRuntime.name(cx, scope, "city_title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), 
											"ANNOTATION_GREEN", cx, scope), Boolean.valueOf(false), ScriptRuntime.name(cx, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "SystemButton", cx, scope), "DISCLOSURE", cx, 
											scope) }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "anoto");
		// anot_arr receives anoto here and gwhq below. Those two are its only entries, and they
		// are the annotations the map view is created with.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.name(cx, scope, "anot_arr"), "push", cx,
				scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.name(cx, scope, "anoto"), cx,
				scope);

		// gwhq is a red, animated pin at the fixed management coordinates (52.35, 5.4) with myid
		// 4. Its object literal has seven keys, so its flag array also has seven zeros; the
		// lengths must match.
		ScriptRuntime.setName(ScriptRuntime.bind(
				cx, scope, "gwhq"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(cx, scope, "Titanium"),
										"Map", cx, scope),
								"createAnnotation", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						managementLatitude, managementLongitude, 
						"Northwind Freight Holding",
						"Northwind Freight Main Office",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(cx, scope,
												"Titanium"), "Map",
										cx, scope), "ANNOTATION_RED",
								cx, scope), 
							Boolean.valueOf(true), managementId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, cx,
						scope), cx, scope), cx, scope, "gwhq");
		// gwhq is pushed after anoto, so anot_arr ends as [anoto, gwhq].
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "anot_arr"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "gwhq"), cx, scope);

		// the following annotations are created but not added to anot_arr
		ScriptRuntime.setName(ScriptRuntime
				.bind(cx, scope, "mountainView"), 
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), "createAnnotation", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
						ScriptRuntime.newObjectLiteral(new Object[] { "latitude",  "longitude", "title", "subtitle", "pincolor", "animate", 
							"leftButton", "myid"
	  }, new Object[] {mountainViewLatitude, mountainViewLongitude, "Appcelerator Headquarters", "Mountain View, CA", ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "isAndroid")) ? "orange" : ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), "ANNOTATION_RED", cx, scope), Boolean.valueOf(true), "../images/appcelerator_small.png", OptRuntime.oneObj }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, 
						scope), cx, scope), cx, scope, "mountainView");

		// apple is a green, animated pin with an image path as its right button and myid 2. It is
		// one of the two annotations that receive a click listener at the end of the script.
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "apple"),
				OptRuntime
						.call1(ScriptRuntime
								.getPropFunctionAndThis(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(cx,
														scope, "Titanium"),
												"Map", cx, scope),
										"createAnnotation", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(
										new Object[] { "latitude", "longitude",
												"title", "subtitle",
												"pincolor", "animate",
												"rightButton", "myid" },
										new Object[] {
												appleLatitude ,
												appleLongitude,
												"Steve Jobs",
												"Cupertino, CA",
												ScriptRuntime.getObjectProp(
														ScriptRuntime
																.getObjectProp(
																		ScriptRuntime
																				.name(
																						cx,
																						scope,
																						"Titanium"),
																		"Map",
																		cx,
																		scope),
														"ANNOTATION_GREEN",
														cx, scope),
												Boolean.valueOf(true),
												"../images/apple_logo.jpg",
												appleId 	}, new int[] { 0, 0,
												0, 0, 0, 0, 0, 0 }, cx,
										scope), cx, scope),
				cx, scope, "apple");

		// gwse and gwsestos below are green, animated pins with myid 5 and 6, built with the same
		// seven keys as gwhq.
		ScriptRuntime.setName(ScriptRuntime.bind(
				cx, scope, "gwse"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(cx, scope, "Titanium"),
										"Map", cx, scope),
								"createAnnotation", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						swedenLatitude, swedenLongitude, 
						"Northwind Freight Nordic",
						"Arlanda Stad",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(cx, scope,
												"Titanium"), "Map",
										cx, scope), "ANNOTATION_GREEN",
								cx, scope), 
							Boolean.valueOf(true), swedenId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, cx,
						scope), cx, scope), cx, scope, "gwse");

		// Uses the stockholm coordinates (59.2889276, 18.0555673) and shares its title with gwse;
		// only the subtitle and position tell the two apart.
		ScriptRuntime.setName(ScriptRuntime.bind(
				cx, scope, "gwsestos"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(cx, scope, "Titanium"),
										"Map", cx, scope),
								"createAnnotation", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						stockholmLatitude, stockholmLongitude, 
						"Northwind Freight Nordic",
						"Stockholm (Sea)",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(cx, scope,
												"Titanium"), "Map",
										cx, scope), "ANNOTATION_GREEN",
								cx, scope), 
							Boolean.valueOf(true), stockholmId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, cx,
						scope), cx, scope), cx, scope, "gwsestos");


        // atlantaParams is built as a plain object with no pin setting, so the platform check
        // below can add one before the annotation exists. It has eight keys, including the
        // leftButton image and the disclosure rightButton, and myid 3.
        ScriptRuntime.setName(
               ScriptRuntime.bind(cx, scope, "atlantaParams"), 
               ScriptRuntime.newObjectLiteral(new Object[] {
                  "latitude" , "longitude", "title", "subtitle", "animate", "leftButton", "rightButton", "myid" }, 
                  new Object[] {
                  atlantaLatitude, 
                  atlantaLongitude,
                  "Atlanta, GA",
                  "Atlanta Braves Stadium\nfoo",
                  Boolean.valueOf(true),
                  "../images/atlanta.jpg", 
                  ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI",cx,scope), "iPhone", cx, scope),  "SystemButton", cx, scope), "DISCLOSURE", cx, scope),
                  atlantaId
                  }, 
                  new int[] { 0, 0,
                  0, 0, 0, 0, 0, 0 }, cx,
                  scope), 
               cx, scope, "atlantaParams");
      // purple pin on other platforms, a custom pin image on Android
      if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "isAndroid"))) {
         // The pin choice is written into atlantaParams before it is passed to createAnnotation
         // below, so the created annotation is given it at creation time. Purple pincolor is used
         // when not on Android; on Android a pinImage path is used instead.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "atlantaParams"), 
               "pincolor", 
               ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), "ANNOTATION_PURPLE", cx, scope),
               cx);
         
      }
      else
     	  ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "atlantaParams"), "pinImage", "../images/map-pin.png", cx);
      
      // Passes the whole atlantaParams object, including the pin property chosen above, as the
      // annotation's creation parameters.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "atlanta"), 
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Map", cx, scope), "createAnnotation", cx, scope), 
                  ScriptRuntime.lastStoredScriptable(cx), 
                  ScriptRuntime.name(cx, scope, "atlantaParams"), cx, scope), 
                  cx, scope, "atlanta");
      
      // Region objects in the shape the map expects: a centre, animate true, and regionDelta
      // (0.04) on both axes. regionAtlanta is centred on the atlanta pin.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "regionAtlanta"), 
            ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "animate", "latitudeDelta", "longitudeDelta" }, 
                  new Object[] { atlantaLatitude, atlantaLongitude, Boolean.valueOf(true), regionDelta, regionDelta }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope, "regionAtlanta");
      
      // Same shape as regionAtlanta, centred on regionSVLatitude and regionSVLongitude.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "regionSV"), 
            ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "animate", "latitudeDelta", "longitudeDelta" }, 
                  new Object[] { regionSVLatitude , regionSVLongitude, Boolean.valueOf(true), regionDelta, regionDelta }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope, "regionSV");
      

		// Creates the map in standard mode, with animate false, regionFit true and userLocation
		// true. Its region is centred on the window's latitude and longitude with mapSpan on both
		// axes, and its annotations are anot_arr, so only anoto and gwhq show at first.
		ScriptRuntime
				.setName(
						ScriptRuntime.bind(cx, scope, "mapview"),
						OptRuntime
								.call1(
										ScriptRuntime
												.getPropFunctionAndThis(
														ScriptRuntime
																.getObjectProp(
																		ScriptRuntime
																				.name(
																						cx,
																						scope,
																						"Titanium"),
																		"Map",
																		cx,
																		scope),
														"createView", cx,
														scope),
										ScriptRuntime
												.lastStoredScriptable(cx),
										ScriptRuntime
												.newObjectLiteral(
														new Object[] {
																"mapType",
																"region",
																"animate",
																"regionFit",
																"userLocation",
																"annotations" },
														new Object[] {
																ScriptRuntime
																		.getObjectProp(
																				ScriptRuntime
																						.getObjectProp(
																								ScriptRuntime
																										.name(
																												cx,
																												scope,
																												"Titanium"),
																								"Map",
																								cx,
																								scope),
																				"STANDARD_TYPE",
																				cx,
																				scope),
																ScriptRuntime
																		.newObjectLiteral(
																				new Object[] {
																						"latitude",
																						"longitude",
																						"latitudeDelta",
																						"longitudeDelta" },
																				new Object[] {
																						ScriptRuntime
																								.name(
																										cx,
																										scope,
																										"latitude"),
																						ScriptRuntime
																								.name(
																										cx,
																										scope,
																										"longitude"),
																						mapSpan,
																						mapSpan },
																				new int[] {
																						0,
																						0,
																						0,
																						0 },
																				cx,
																				scope),
																Boolean
																		.valueOf(false),
																Boolean
																		.valueOf(true),
																Boolean
																		.valueOf(true),
																ScriptRuntime
																		.name(
																				cx,
																				scope,
																				"anot_arr") },
														new int[] { 0, 0, 0,
																0, 0, 0 },
														cx, scope),
										cx, scope), cx,
								scope, "mapview");

		// the condition is evaluated but nothing is done with the result
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "isAndroid"))) {
		}
		
		// win.add(mapview);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "mapview"), cx, scope);

		// The this object for addEventListener is read through lastStoredScriptable immediately
		// after the function lookup. Another getPropFunctionAndThis in between would replace the
		// stored object.
		Callable addRegionListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.name(cx, scope, "mapview"),
				"addEventListener", cx, scope);
		Scriptable mapviewRegionThis = ScriptRuntime
				.lastStoredScriptable(cx);
		// The listener's parent scope is the script's scope, which is how the listener later
		// resolves Titanium and Ti.
		map_view regionListener = new map_view(scope, cx, 1);
		// Set for every listener, tying it to the script instance that registered it.
		regionListener.parentScript = self;
		// Passes the event name and the listener. Rhino later calls the listener through call(),
		// which reaches onRegionChanged because functionId is 1.
		OptRuntime.call2(addRegionListener, mapviewRegionThis, "regionChanged",  regionListener, cx,scope);

		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "annotationAdded"),
				Boolean.valueOf(false), cx, scope, "annotationAdded");

		Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "mapview"),
				"addEventListener", cx, scope);
		Scriptable mapviewClickThis = ScriptRuntime
				.lastStoredScriptable(cx);
		// functionId 2 routes the map view's click events to onMapClick.
		map_view clickListener = new map_view(scope, cx, 2);
		clickListener.parentScript = self;
		OptRuntime.call2(addClickListener, mapviewClickThis, "click", clickListener, cx, scope);

		Callable addAtlantaListener = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "atlanta"),
				"addEventListener", cx, scope);
		Scriptable atlantaThis = ScriptRuntime.lastStoredScriptable(cx);
		// functionId 3 routes clicks on the atlanta annotation to onAtlantaClick.
		map_view atlantaListener = new map_view(scope, cx, 3);
		atlantaListener.parentScript = self;
		OptRuntime.call2(addAtlantaListener, atlantaThis, "click",  atlantaListener, cx, scope);

		Callable addAppleListener = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "apple"),
				"addEventListener", cx, scope);
		Scriptable appleThis = ScriptRuntime.lastStoredScriptable(cx);
		// functionId 4 routes clicks on the apple annotation to onAppleClick.
		map_view appleListener = new map_view(scope, cx, 4);
		appleListener.parentScript = self;
		// The script's completion value is whatever the last addEventListener call returns.
		return OptRuntime.call2(addAppleListener, appleThis, "click",  appleListener, cx, scope);
	}


	/**
	 * Builds the script body with functionId 0. It does not call initScriptFunction, so it gets no
	 * parent scope here; its scope arrives through exec or call.
	 */
	public map_view() { 
		functionId = 0;
	}
	
	/**
	 * Builds a listener. Every id, including those outside 1 to 4, goes through
	 * initScriptFunction, but call() picks the body from functionId alone, so an id such as 7
	 * would run runScript.
	 */
	public map_view(Scriptable scope, Context cx, int id) { 
		functionId = id;
		switch (id ){			
			case 1:
				initRegionListener( cx, scope);
				break;
			case 2:
				initMapClickListener( cx, scope);
				break;
			case 3:
				initAtlantaListener( cx, scope);
				break;
			case 4:
				initAppleListener( cx, scope);
				break;
			default: 
				initRegionListener( cx, scope);
		}
	}
	
	/**
	 * All four init methods make the same call. initScriptFunction gives this function the scope
	 * as its parent scope and takes its prototype from there, which the listener bodies rely on
	 * through getParentScope.
	 */
	private final void initMapClickListener(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
	private final void initRegionListener(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
	
	private final void initAtlantaListener(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
	
	private final void initAppleListener(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
	/**
	 * Set only in the constructors and never changed, so an instance keeps one role for its whole
	 * life.
	 */
	private int functionId;

	/**
	 * The default language version is reported for every role.
	 */
	public int getLanguageVersion() { 
		return Context.VERSION_DEFAULT; 
	}

	/**
	 * Script entry point: runs the function with scope as both scope and this, and with null
	 * arguments, which runScript never reads.
	 */
	public final Object exec(Context cx, Scriptable scope) { 
		return call(cx, scope, scope, null); 
	}

	/**
	 * Hands a fresh script instance, with functionId 0, to Titanium's script runner.
	 */
	public static void main(String[] args) {
		TiScriptRunner.main(new map_view(), args);
	}

	/**
	 * An empty name makes every role an anonymous function.
	 */
	public String getFunctionName() {
		return "";
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObject, Object[] args) { 
		Object retval;
		// When no top-level call is active, doTopCall sets one up and calls back into call, which
		// then takes the else branch and runs the body.
		if (!ScriptRuntime.hasTopCall(cx)) 					
			retval = ScriptRuntime.doTopCall(this, cx, scope, thisObject, args); 
		else {
			// Ids 1 to 4 select the listener bodies; 0 and any other value run the script body.
			switch (functionId){
				case 2:
					retval = onMapClick(this, cx, scope, thisObject, args);
					break;
				
				case 3:
					retval = onAtlantaClick(this, cx, scope, thisObject, args);
					break;
					
				case 4:
					retval = onAppleClick(this, cx, scope, thisObject, args);
					break;
				case 1:
					retval = onRegionChanged(this, cx, scope, thisObject, args);
					break;
				default: 
					retval = runScript(this, cx, scope, thisObject, args);

			}
		}
		return retval;
	}
	
	/**
	 * Each listener takes one parameter, evt, at index 0. The script body takes none, so
	 * initScript treats all of its names as variables.
	 */
	public int getParamCount() {
		int retval = 0;
		switch (functionId){
		
			case 1:
				retval = 1;
				break;

			case 2:
				retval = 1;
				break;
				
			case 3:
				retval = 1;
				break;
				
			case 4:
				retval = 1;
				break;
		}
		return retval;
	}

	
	/**
	 * Must equal the number of names getParamOrVarName serves for each role: 1 for evt, 5 for
	 * onMapClick's names, 3 for each annotation listener, and 29 for the script (win at index 0
	 * plus indexes 1 to 28).
	 */
	public int getParamAndVarCount() {
		int retval = 0;
		switch (functionId){		
			case 1:
				retval = 1;
				break;
			case 2:
				retval = 5;
				break;
				
			case 3:
				retval = 3;
				break;
				
			case 4:
				retval = 3;
				break;
			default:
				retval = 29;
				break;
		}
		return retval;
	}

	
	/**
	 * Index 0 always falls to a default branch, so it gives evt for the listeners and win for the
	 * script. Any index past a role's count also falls to that default instead of failing.
	 */
	public String getParamOrVarName(int index) {
		String retval = "";
		switch (functionId)
		{
			case 1:
				retval = "evt";
				break;
			case 2:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "title";
					break;
					case 3:
						retval = "clickSource";
					break;
					case 4:
						retval = "myid";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			case 3:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "clicksource";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			case 4:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "clicksource";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			default:
				// Order matters only in that indexes 0 to 28 must cover every variable the script
				// binds. A name added to runScript without a slot here, and without raising the
				// count of 29, is not declared by initScript.
				switch (index) {
					case 1:
						retval = "isAndroid";
					break;
					case 2:
						retval = "f";
					break;
					case 3:
						retval = "xmlString";
					break;
					case 4:
						retval = "xmlObject";
					break;
					case 5:
						retval = "nodeObject";
					break;
					case 6:
						retval = "office_node";
					break;
					case 7:
						retval = "office_title";
					break;
					case 8:
						retval = "office_subtitle";
					break;
					case 9:
						retval = "office_lat";
					break;
					case 10:
						retval = "office_long";
					break;
					case 11:
						retval = "anot_arr";
					break;
					case 12:
						retval = "office_line1";
					break;
					case 13:
						retval = "latitude";
					break;
					case 14:
						retval = "longitude";
					break;
					case 15:
						retval = "city_title";
					break;
					case 16:
						retval = "i";
					break;
					case 17:
						retval = "anoto";
					break;
					case 18:
						retval = "gwhq";
					break;
					case 19:
						retval = "mountainView";
					break;
					case 20:
						retval = "apple";
					break;
					case 21:
						retval = "gwse";
					break;
					case 22:
						retval = "gwsestos";
					break;
					case 23:
						retval = "atlantaParams";
					break;
					case 24:
						retval = "atlanta";
					break;
					case 25:
						retval = "regionAtlanta";
					break;
					case 26:
						retval = "regionSV";
					break;
					case 27:
						retval = "mapview";
					break;
					case 28:
						retval = "annotationAdded";
					break;
					default:
						retval = "win";
					break;
				}
			break;
			
		}
		return retval;
	}

	
	/**
	 * Every branch returns false, so initScript defines all these names as ordinary variables
	 * rather than constants.
	 */
	public boolean getParamOrVarConst(int index) {
		boolean retval = false;
		switch(functionId)
		{
			case 1:
				switch(index) {
					default:
						retval = false;
						break;
				}
				break;
			case 2:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
			case 3:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
			case 4:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
				
			default:
				switch (index) {
					default:
						retval = false;
					break;
				}
				break;
		}
		
		
		return retval;
	}
}
