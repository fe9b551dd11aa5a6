/*
 * Builds an office detail screen for a Titanium app from offices.xml, as one Rhino function class
 * that plays three roles chosen by functionId. Role 0 is the top-level script: it walks continent,
 * country, city and offices elements using indices stored on the current window, then fills a
 * table with an address row, e-mail, phone and fax rows, one row per named contact and one per
 * service code. Role 1 is the table click handler, and role 2 is the click handler of the "call
 * this number" dialog that role 1 opens. The handlers share no Java state with the script; they
 * resolve names such as data, latitude and selectedtelephone at run time through the scope chain
 * they were built with. The handlers are created while the script runs, so the script must run
 * before any tap can be handled.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Extends NativeFunction so an instance can be invoked as a JavaScript function through call, and
 * implements Script so the top-level instance can also be run with exec. Every instance shares the
 * same metadata methods (parameter and variable counts and names), and each of these switches on
 * functionId so that Rhino declares the right local names for whichever body runs.
 */
public class offices extends NativeFunction implements Script {
    /**
     * Compiled regular expressions matching a single space with the global flag. initRegExps
     * builds them once for the whole class, and each dialog-handler instance wraps them for its
     * own scope in initRegExp.
     */
    private static Object spaceRegex0;
    private static Object spaceRegex1;
    /**
     * Set only inside the synchronized initRegExps, so the two patterns are compiled once even
     * when several dialog handlers are constructed at the same time.
     */
    private static boolean regexesReady;
    /**
     * Boxed numbers stored into the script scope as layout values and object-literal properties.
     * FIVE is used for halign1 and vspace, ONE_FIFTY for halign2 and halign3_spec, and TWENTY_FIVE
     * for height and rowheight. TWO, THREE and FOUR are the multipliers for valign2 to valign4,
     * and ONE_TWENTY is the address row height.
     */
    private static Integer FIVE = new Integer(5);
    private static Integer ONE_FIFTY = new Integer(150);
    private static Integer FIFTY = new Integer(50);
    private static Integer TEN = new Integer(10);
    private static Integer TWENTY_FIVE = new Integer(25);
    private static Integer TWENTY = new Integer(20);
    private static Integer TWO = new Integer(2);
    private static Integer THREE = new Integer(3);
    private static Integer FOUR = new Integer(4);
    private static Integer ONE_TWENTY = new Integer(120);
    /**
     * Reference to the script instance that created this handler. runScript sets it on the table
     * handler, and runTableClick copies the same reference onto each dialog handler it creates.
     */
    private offices enclosingScript;
    /**
     * Wrapped regex objects for this instance's scope, filled only by initRegExp, so only
     * functionId 2 instances have them. runDialogClick uses index 0 for the logged number and
     * index 1 for the dialled URL. Every other instance leaves this null, and call sends only
     * functionId 2 instances to runDialogClick.
     */
    private Object[] regexes;
    /**
     * Selects the role: 0 is the top-level script, 1 the table click handler and 2 the dialog
     * click handler. call uses it to pick the body, and the getParam* methods use it to report
     * matching local names.
     */
    private int functionId;

    /**
     * Runs the screen-building script in the given scope, with every JavaScript variable held as a
     * scope property rather than a Java local. Steps run strictly top to bottom: load the XML,
     * compute layout numbers, locate the office, read its fields, build rows into data, create the
     * table and attach role-1 handlers, then clear the XML-related names. Some later steps read
     * names bound by earlier ones (for example office_email, arrServices, latitude), so reordering
     * steps changes what they see.
     */
    private static Object runScript(offices self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Declares every var name that getParamOrVarName reports for functionId 0 (42 entries) in
        // scope before any assignment, so each later bind finds an existing binding.
        ScriptRuntime.initScript(self, thisObj, cx, scope, false);
        // Loads common.js into the same scope before any other step.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
        // f is the file handle for offices.xml; its read().text gives the whole file as one
        // string, which parseString turns into a DOM document below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "offices.xml", cx, scope), cx, scope,
                "f");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"),
                ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "read",
                cx, scope), "text", cx, scope), cx, scope, "xmlString");
        // The parsed document; every lookup below starts from its documentElement.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Ti"), "XML", cx, scope), "parseString", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "xmlString"),
                cx, scope), cx, scope, "xmlObject");
        // The window that opened this screen. The script reads its region, country, city and
        // city_title properties, so the opener has to set them before this script runs.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
                "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope,
                "win");
        // Left inset of every label in the address row: 5.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign1"), FIVE, cx, scope, "halign1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2"), ONE_FIFTY, cx, scope, "halign2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2_spec"), FIFTY, cx, scope,
                "halign2_spec");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign3_spec"), ONE_FIFTY, cx, scope,
                "halign3_spec");
        // offset 10, height 25 and vspace 5 are the inputs to the valignN top positions computed
        // below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "offset"), TEN, cx, scope, "offset");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "height"), TWENTY_FIVE, cx, scope, "height");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rowheight"), TWENTY_FIVE, cx, scope,
                "rowheight");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vspace"), FIVE, cx, scope, "vspace");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_fontsize"), TWENTY, cx, scope,
                "office_fontsize");
        // valignN = offset + height * N + vspace
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign0"),
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))
                * ScriptRuntime.toNumber(OptRuntime.zeroObj)), cx),
                ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign0");
        // valign1 adds height directly, with no multiplication by one. Worked through: valign0 =
        // 10 + 25*0 + 5 = 15, valign1 = 10 + 25 + 5 = 40, valign2 = 65, valign3 = 90 and valign4 =
        // 115. Both operands are numbers, so ScriptRuntime.add adds them rather than joining them
        // as strings. These are the tops of the five stacked labels in the address row.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign1"),
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))),
                cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign2"),
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))
                * ScriptRuntime.toNumber(TWO)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx),
                cx, scope, "valign2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign3"),
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))
                * ScriptRuntime.toNumber(THREE)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx),
                cx, scope, "valign3");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign4"),
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))
                * ScriptRuntime.toNumber(FOUR)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx),
                cx, scope, "valign4");
        // Empty array that collects table rows in display order. It is later given to the table
        // view and to the map window opened by runTableClick.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"),
                OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope,
                "data");
        // latitude and longitude start as null and are replaced only when the office element
        // yields the matching node lists below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "latitude"), null, cx, scope,
                "latitude");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "longitude"), null, cx, scope,
                "longitude");
        // Zero-based indices taken from the window, used with NodeList.item to pick one continent,
        // one country inside it and one city inside that.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "regionidx"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "region", cx,
                scope), cx, scope, "regionidx");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "countryidx"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "country", cx,
                scope), cx, scope, "countryidx");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "cityidx"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "city", cx, scope),
                cx, scope, "cityidx");
        // Logs the three indices before they are used for the lookup.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> regionidx>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "regionidx")), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> countryidx>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "countryidx")), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> cityidx>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "cityidx")), cx, scope);
        // Every continent element under the root, in document order; regionidx selects one of
        // them.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "xmlObject"), "documentElement", cx, scope), "getElementsByTagName", cx,
                scope), ScriptRuntime.lastStoredScriptable(cx), "continent", cx, scope), cx,
                scope, "nodeObject");
        // getElementsByTagName searches all descendants, not only direct children, so this holds
        // every country element inside the chosen continent in document order; countryidx then
        // picks from that list.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObject"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "regionidx"), cx, scope), "getElementsByTagName",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "country", cx, scope),
                cx, scope, "nodeObjectCountries");
        // All city elements inside the chosen country; cityidx picks one.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCities"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectCountries"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "countryidx"),
                cx, scope), "getElementsByTagName", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "city", cx, scope), cx, scope,
                "nodeObjectCities");
        // The offices elements inside the chosen city. Every later office field is read from
        // item(0), so only the first offices element feeds the screen.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectOffices"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectCities"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "cityidx"),
                cx, scope), "getElementsByTagName", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "offices", cx, scope), cx, scope,
                "nodeObjectOffices");
        // The telephone_numbers, fax_numbers and contact lists are all taken from the first
        // offices element. The phone and fax values later use the first number inside the first
        // element of each list.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectTelephones"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "telephone_numbers", cx, scope), cx, scope, "nodeObjectTelephones");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectTeleFax"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "fax_numbers", cx, scope), cx, scope, "nodeObjectTeleFax");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectContacts"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "contact",
                cx, scope), cx, scope, "nodeObjectContacts");
        // citySelected holds the same win.city value as cityidx.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "citySelected"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "city", cx, scope),
                cx, scope, "citySelected");
        // City title from the window, carried through the scope to the map window options in
        // runTableClick.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "city_title", cx,
                scope), cx, scope, "city_title");
        // office_line1 and office_line2 start as empty strings. office_line2 keeps "" when the
        // office has no oa_address_secondline element, so its label shows no text.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line1"), "", cx, scope,
                "office_line1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line2"), "", cx, scope,
                "office_line2");
        // Logs the selected city and the number of offices elements found in it.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> City Selected>>>>>>>>>>>",
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "city", cx, scope)),
                cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> Offices Length>>>>>>>>>>>",
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObjectOffices"), "length",
                cx, scope)), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> city_title>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "city_title")), cx, scope);
        // Text of the first name element anywhere under the first offices element. The search
        // covers all depths, so a name inside a contact counts if it comes first in document
        // order.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_title"),
                ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "name",
                cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope,
                "office_title");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> Office name>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "office_title")), cx, scope);
        // First line of the address, taken from the first oa_address_firstline element under the
        // office.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line1"),
                ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "oa_address_firstline", cx, scope), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx,
                scope), cx, scope, "office_line1");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> Office name>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "office_line1")), cx, scope);
        // Logs how many oa_address_secondline elements the office has.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> hjkhk>>>>>>>>>>>",
                ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "oa_address_secondline", cx, scope), "length", cx, scope)), cx, scope);
        // The same count is read again and held in a Java local for the test below.
        Object secondLineCount = ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "oa_address_secondline", cx, scope), "length", cx, scope);
        // cmp_LT(0, count) means count > 0. With zero second-line elements, office_line2 stays "".
        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, secondLineCount)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line2"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "oa_address_secondline", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "office_line2");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> Office name>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "office_line2")), cx, scope);
        }
        // The guard that follows checks only that the node list exists, not its length; when the
        // guard passes, the value is read from item(0).
        Object postalCodeNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "oa_postalcode", cx, scope);
        // Same pattern for postcode, state, latitude, longitude, e-mail and services: each name is
        // assigned only when getElementsByTagName returned neither null nor undefined; otherwise
        // it keeps whatever it held before.
        if (postalCodeNodes != null && postalCodeNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_postcode"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "oa_postalcode", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "office_postcode");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> Office name>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "office_postcode")), cx, scope);
        }
        Object stateNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "oa_state",
                cx, scope);
        // State text, read under the same guard as the postcode.
        if (stateNodes != null && stateNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_state"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "oa_state", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "office_state");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> Office country>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "office_state")), cx, scope);
        }
        Object latitudeNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "latitude",
                cx, scope);
        // Replaces the initial null latitude with the element text. The script and runTableClick
        // read this string later.
        if (latitudeNodes != null && latitudeNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "latitude"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "latitude", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "latitude");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> Latitude>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "latitude")), cx, scope);
        }
        Object longitudeNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "longitude",
                cx, scope);
        // Replaces the initial null longitude with the element text, under the same guard.
        if (longitudeNodes != null && longitudeNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "longitude"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "longitude", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "longitude");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> Longitude>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "longitude")), cx, scope);
        }
        Object emailNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "office_email", cx, scope);
        // Office e-mail text. The contact loop below rebinds office_email, but the e-mail row
        // pushed before that loop keeps the value it copied here.
        if (emailNodes != null && emailNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_email"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "office_email", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "office_email");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> office_email>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "office_email")), cx, scope);
        }
        Object serviceNodes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectOffices"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "services",
                cx, scope);
        // Services text is one comma-separated string of codes.
        if (serviceNodes != null && serviceNodes != Undefined.instance) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "services"),
                    ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    scope, "nodeObjectOffices"), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                    "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    "services", cx, scope), "item", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text",
                    cx, scope), cx, scope, "services");
            // split(",") turns, for example, "1,4,10" into ["1","4","10"]. Spaces are not trimmed,
            // so "1, 4" gives " 4", which the strict comparisons in the service loop map to
            // "unknown".
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "arrServices"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                    "services"), "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ",",
                    cx, scope), cx, scope, "arrServices");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(">>>>>>>>>>>>>> services>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "services")), cx, scope);
        }
        // First number element inside the first telephone_numbers element; the phone row later
        // exposes it as both title and tel.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_telephone"),
                ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectTelephones"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "number",
                cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope,
                "office_telephone");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> Office telephone>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "office_telephone")), cx, scope);
        // First number element inside the first fax_numbers element; the fax row shows it as text
        // only.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_telefax"),
                ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                scope, "nodeObjectTeleFax"), "item", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope),
                "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "number",
                cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope,
                "office_telefax");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> Office telefax>>>>>>>>>>>",
                ScriptRuntime.name(cx, scope, "office_telefax")), cx, scope);
        // Address row, 120 tall, holding five labels stacked at tops 15, 40, 65, 90 and 115.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"height"}, new Object[]{ONE_TWENTY}, new int[]{0}, cx,
                scope), cx, scope), cx, scope, "row");
        // Title label at top valign0 (15) and left 5, height 25, with font size 20, normal weight,
        // black text on white.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left",
                "height", "color", "backgroundColor"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_title"),
                ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_fontsize"), "normal"}, new int[]{0, 0},
                cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign0"),
                ScriptRuntime.name(cx, scope, "halign1"),
                ScriptRuntime.name(cx, scope, "rowheight"), "#000", "#fff"},
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                "office");
        // The right-hand side is evaluated before setName, so the label's text is the address
        // string. From here on, office_line1 names the label object, so later reads from this
        // scope, including the map window options built in runTableClick, get the label.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line1"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left",
                "height", "color", "backgroundColor"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_line1"),
                ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_fontsize"), "normal"}, new int[]{0, 0},
                cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign1"),
                ScriptRuntime.name(cx, scope, "halign1"),
                ScriptRuntime.name(cx, scope, "rowheight"), "#000", "#fff"},
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                "office_line1");
        // Second address line at top valign2 (65). The same rebinding happens as for office_line1:
        // the label reads the string, then the name holds the label.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line2"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left",
                "height", "color", "backgroundColor"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_line2"),
                ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_fontsize"), "normal"}, new int[]{0, 0},
                cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign2"),
                ScriptRuntime.name(cx, scope, "halign1"),
                ScriptRuntime.name(cx, scope, "rowheight"), "#000", "#fff"},
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                "office_line2");
        // Postcode label at top valign3 (90). The name then holds the label instead of the
        // postcode text.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_postcode"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left",
                "height", "color", "backgroundColor"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_postcode"),
                ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_fontsize"), "normal"}, new int[]{0, 0},
                cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign3"),
                ScriptRuntime.name(cx, scope, "halign1"),
                ScriptRuntime.name(cx, scope, "rowheight"), "#000", "#fff"},
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                "office_postcode");
        // State label at top valign4 (115). The name then holds the label instead of the state
        // text.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_state"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left",
                "height", "color", "backgroundColor"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_state"),
                ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_fontsize"), "normal"}, new int[]{0, 0},
                cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign4"),
                ScriptRuntime.name(cx, scope, "halign1"),
                ScriptRuntime.name(cx, scope, "rowheight"), "#000", "#fff"},
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                "office_state");
        // Attaches the five labels to the row in the same order as their tops.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "office"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "office_line1"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "office_line2"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "office_postcode"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "office_state"), cx, scope);
        // Sets the section header, the row's className and the details flag on the address row.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "header", "Office Address", cx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "className", "officerow", cx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasDetails", Boolean.TRUE, cx);
        // hasChild is set only when the trimmed latitude is not empty. For example, " 51.5 " sets
        // it, while "   " trims to "" and leaves it unset.
        if (!ScriptRuntime.eq(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "latitude"), "trim", cx,
                scope), "")) {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasChild", Boolean.TRUE,
                    cx);
        }
        // runTableClick compares this type to "address" on rowData before opening the map window.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "type", "address", cx);
        // The address row becomes the first entry of data.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "row"), cx, scope);
        // The default sort compares the string forms of the entries. It runs before the e-mail,
        // phone, fax, contact and service rows are pushed, so those keep push order. runTableClick
        // relies on the resulting positions: index 0 is treated as the address row and index 1 as
        // the e-mail row.
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "data"), "sort", cx, scope);
        // E-mail row: office_email is copied into both title and email when the literal is built,
        // so the later rebinding of office_email does not change this row. runTableClick opens the
        // e-mail dialog for index 1 using row.email.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "header", "email", "color"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_email"), Boolean.TRUE, "email",
                "Office E-mail", ScriptRuntime.name(cx, scope, "office_email"), "#000"},
                new int[]{0, 0, 0, 0, 0, 0}, cx, scope), cx, scope);
        // Phone row; runTableClick's phone branch checks type "phone" and reads tel to build the
        // call dialog.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "header", "tel", "color"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_telephone"), Boolean.TRUE, "phone",
                "Office Phone", ScriptRuntime.name(cx, scope, "office_telephone"), "#000"},
                new int[]{0, 0, 0, 0, 0, 0}, cx, scope), cx, scope);
        // Fax row with no tel or email and hasChild false. Its type "fax" is neither "phone" nor
        // "contact", so a tap on it matches no branch in runTableClick.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "header", "color"},
                new Object[]{ScriptRuntime.name(cx, scope, "office_telefax"), Boolean.FALSE, "fax",
                "Office Fax", "#000"}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope);
        // Logs how many contact elements the office has.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> nodeObjectContacts.length>>>>>>>>>>>",
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObjectContacts"), "length",
                cx, scope)), cx, scope);
        // The loop runs only when the count is above zero. The loop condition then re-reads length
        // on every pass.
        Object contactCount = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObjectContacts"),
                "length", cx, scope);
        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, contactCount)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope,
                    "i");
            // i is a scope name, not a Java local, so it is compared and incremented through
            // ScriptRuntime and is visible to anything else that resolves i in this scope.
            while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObjectContacts"), "length", cx, scope))) {
                // Number of name elements inside contact i. A contact without a name produces no
                // row, but i still advances at the end of the pass.
                Object contactNameCount = ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                        scope, "nodeObjectContacts"), "item", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"),
                        cx, scope), "getElementsByTagName", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope), "length", cx,
                        scope);
                if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, contactNameCount)) {
                    // Contact name from the first name element of contact i.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_contact"),
                            ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                            scope, "nodeObjectContacts"), "item", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"),
                            cx, scope), "getElementsByTagName", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope), "item", cx,
                            scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx,
                            scope), "text", cx, scope), cx, scope, "office_contact");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.add(">>>>>>>>>>>>>> Office contact>>>>>>>>>>>",
                            ScriptRuntime.name(cx, scope, "office_contact")), cx, scope);
                    // Contact title; it becomes the header of this contact's row, so each contact
                    // starts its own section named by its title.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_contact_title"),
                            ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                            scope, "nodeObjectContacts"), "item", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"),
                            cx, scope), "getElementsByTagName", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), "title", cx, scope), "item", cx,
                            scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx,
                            scope), "text", cx, scope), cx, scope, "office_contact_title");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.add(">>>>>>>>>>>>>> Office contact title>>>>>>>>>>>",
                            ScriptRuntime.name(cx, scope, "office_contact_title")), cx, scope);
                    // Rebinds office_email to the contact's e-mail. Rows already pushed keep their
                    // own copies of the earlier value.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_email"),
                            ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                            scope, "nodeObjectContacts"), "item", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"),
                            cx, scope), "getElementsByTagName", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx), "email", cx, scope), "item", cx,
                            scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx,
                            scope), "text", cx, scope), cx, scope, "office_email");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            scope, "Titanium"), "API", cx, scope), "info", cx, scope),
                            ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.add(">>>>>>>>>>>>>> Office contact email>>>>>>>>>>>",
                            ScriptRuntime.name(cx, scope, "office_email")), cx, scope);
                    // Contact rows are plain object literals rather than createTableViewRow
                    // results. The email property is added afterwards, and runTableClick uses it
                    // only for rows of type "contact" whose email is not "".
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"),
                            ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "header", "color"},
                            new Object[]{ScriptRuntime.name(cx, scope, "office_contact"), Boolean.TRUE,
                            "contact", ScriptRuntime.name(cx, scope, "office_contact_title"), "#000"},
                            new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope, "row");
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "email",
                            ScriptRuntime.name(cx, scope, "office_email"), cx);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                            "data"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.name(cx, scope, "row"), cx, scope);
                }
                // Post-increments the scope variable i.
                ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
            }
        }
        // i is reset to 0 because the contact loop leaves it equal to the contact count.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope,
                "i");
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "arrServices"), "length", cx,
                scope))) {
            // Code of service i, a string produced by split.
            Object serviceCode = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "arrServices"),
                    ScriptRuntime.name(cx, scope, "i"), cx, scope);
            // shallowEq is strict equality, so only the exact strings "1" to "11" map to a
            // description; anything else, including numbers or padded strings, gives "unknown".
            // With ["1","4","10"] the rows are Groupage, Sea Freight and Sea-Air Freight.
            if (ScriptRuntime.shallowEq("1", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Groupage", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("2", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Reverse Logistics", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("3", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Air Freight", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("4", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Sea Freight", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("5", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Customs Clearence", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("6", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Warehousing", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("7", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Special Projects", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("8", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Full Truck Loads", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("9", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Industrial Projects", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("10", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Sea-Air Freight", cx, scope, "servicedesc");
            } else if (ScriptRuntime.shallowEq("11", serviceCode)) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "Marine Logistics", cx, scope, "servicedesc");
            } else {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicedesc"), "unknown", cx, scope, "servicedesc");
            }
            // Only the first service row carries the "Services" header
            if (!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "i"), OptRuntime.zeroObj)) {
                // Rows after the first carry no header, so they continue the "Services" section
                // opened by the first service row.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"),
                        ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "color"},
                        new Object[]{ScriptRuntime.name(cx, scope, "servicedesc"), Boolean.FALSE, "services",
                        "#000"}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope, "row");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"),
                        "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.name(cx, scope, "row"), cx, scope);
            } else {
                // The first service row (i equal to 0 by loose equality) opens the "Services"
                // section.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"),
                        ScriptRuntime.newObjectLiteral(new Object[]{"title", "hasChild", "type", "header", "color"},
                        new Object[]{ScriptRuntime.name(cx, scope, "servicedesc"), Boolean.FALSE, "services",
                        "Services", "#000"}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope, "row");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"),
                        "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.name(cx, scope, "row"), cx, scope);
            }
            // Advances to the next service code.
            ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
        }
        // Scroll view with automatic content width, content height given as the string "400", top
        // 0, and both scroll indicators hidden.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scrollView"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"contentWidth", "contentHeight", "top",
                "showVerticalScrollIndicator", "showHorizontalScrollIndicator"},
                new Object[]{"auto", "400", OptRuntime.zeroObj, Boolean.FALSE, Boolean.FALSE}, new int[]{0, 0, 0, 0, 0},
                cx, scope), cx, scope), cx, scope, "scrollView");
        // Table view built from the data array in its final order, on a white background at top 0.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tblView"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{"data", "backgroundColor", "top"},
                new Object[]{ScriptRuntime.name(cx, scope, "data"), "#fff", OptRuntime.zeroObj},
                new int[]{0, 0, 0}, cx, scope), cx, scope), cx, scope, "tblView");
        // addEventListener and its this object are fetched before the handler is built, so the
        // this object stored by getPropFunctionAndThis is taken before any other property lookup
        // can replace it.
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                "tblView"), "addEventListener", cx, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Role-1 handler whose parent scope is this script scope. Its activation therefore
        // resolves data, win, latitude, longitude, office_title, office_line1 and city_title from
        // here at tap time.
        offices clickListener = new offices(scope, cx, 1);
        clickListener.enclosingScript = self;
        OptRuntime.call2(addListener, listenerThis, "click", clickListener, cx, scope);
        // Puts the table on the window.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "tblView"), cx, scope);
        // Nulls the file, the XML string, the document and the node lists. After this the scope no
        // longer references them, and anything that resolves these names later, including the
        // handlers, sees null.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), null, cx, scope, "f");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), null, cx, scope,
                "xmlString");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), null, cx, scope,
                "xmlObject");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope,
                "nodeObject");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), null, cx, scope,
                "nodeObjectCountries");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCities"), null, cx, scope,
                "nodeObjectCities");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectOffices"), null, cx, scope,
                "nodeObjectOffices");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectTelephones"), null, cx,
                scope, "nodeObjectTelephones");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectTeleFax"), null, cx, scope,
                "nodeObjectTeleFax");
        // The script's result is the value stored by this last setName, which is null.
        return ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectContacts"), null, cx,
                scope, "nodeObjectContacts");
    }

    /**
     * Handles a tap on the table, with e as the event. By row index and type: index 0 with
     * rowData.type "address" opens the map window; index 1 opens an e-mail dialog to row.email;
     * any other row of type "phone" with a non-empty tel opens a call confirmation dialog; a
     * "contact" row with a non-empty email opens an e-mail dialog. With the row order built by
     * runScript (address 0, e-mail 1, phone 2, fax 3, then contacts and services), a tap on index
     * 0 with another type, on the fax row or on a service row does nothing.
     */
    private static Object runTableClick(offices self, Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        // The activation binds e to args[0] and declares the five handler locals (six entries in
        // total), so dialogs created on one tap do not overwrite those from another. Its parent is
        // the scope given at construction, which is the script scope. The finally block pops the
        // activation even when a Titanium call throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            Object[] noArgs = ScriptRuntime.emptyArgs;
            // Logs the tapped index.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Titanium"), "API", cx, activation), "info", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add("Tableview Click event",
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "index", cx,
                    activation)), cx, activation);
            // eq is JavaScript loose equality, so a numeric index of 0 or 1 matches these tests.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "index",
                    cx, activation), OptRuntime.zeroObj)) {
                if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"),
                        "index", cx, activation), OptRuntime.oneObj)) {
                    // Rows that are not of type "phone" reach the contact check; phone rows go to
                    // the else-if branch that builds the call dialog.
                    if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            activation, "e"), "row", cx, activation), "type", cx, activation), "phone")) {
                        // The contact branch needs both the "contact" type and an email other than
                        // "".
                        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "e"), "row", cx, activation), "type", cx, activation),
                                "contact")
                                && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "e"), "row", cx, activation), "email", cx, activation), "")) {
                            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                    activation, "Titanium"), "API", cx, activation), "info", cx,
                                    activation), ScriptRuntime.lastStoredScriptable(cx),
                                    ScriptRuntime.add((Object) ScriptRuntime.add("Email",
                                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                    activation, "e"), "row", cx, activation), "email", cx, activation)),
                                    "!"), cx, activation);
                            // Creates an e-mail dialog addressed only to the contact's e-mail and
                            // opens it.
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "emailDialog"),
                                    OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                    activation, "Ti"), "UI", cx, activation), "createEmailDialog", cx,
                                    activation), cx, activation, "emailDialog");
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "emailDialog"),
                                    "toRecipients",
                                    OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                    activation, "e"), "row", cx, activation), "email", cx, activation)},
                                    null, 0, cx, activation), cx);
                            OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "emailDialog"), "open",
                                    cx, activation);
                        }
                    } else if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            activation, "e"), "row", cx, activation), "tel", cx, activation), "")) {
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "Titanium"), "API", cx, activation), "info", cx, activation),
                                ScriptRuntime.lastStoredScriptable(cx),
                                ScriptRuntime.add((Object) ScriptRuntime.add("TELEPHONE ",
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "e"), "row", cx, activation), "tel", cx, activation)), "!"),
                                cx, activation);
                        // Stored in this tap's activation so that the dialog handler, whose parent
                        // scope is this activation, can read the number when an option is chosen.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "selectedtelephone"),
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "e"), "row", cx, activation), "tel", cx, activation), cx,
                                activation, "selectedtelephone");
                        // Options are [number, "Cancel"]; destructive and cancel both point at
                        // index 1, the Cancel button. runDialogClick acts only on index 0.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "optionsDialogOpts"),
                                ScriptRuntime.newObjectLiteral(new Object[]{"options", "destructive", "cancel", "title"},
                                new Object[]{OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "e"), "row", cx, activation), "tel", cx, activation), "Cancel"},
                                null, 0, cx, activation), OptRuntime.oneObj, OptRuntime.oneObj,
                                "Call this number?"}, new int[]{0, 0, 0, 0}, cx, activation), cx,
                                activation, "optionsDialogOpts");
                        // The option dialog is created from these options and shown at once.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dialog"),
                                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                activation, "Titanium"), "UI", cx, activation), "createOptionDialog", cx,
                                activation), ScriptRuntime.lastStoredScriptable(cx),
                                ScriptRuntime.name(cx, activation, "optionsDialogOpts"), cx, activation),
                                cx, activation, "dialog");
                        OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "dialog"), "show", cx,
                                activation);
                        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                                activation, "dialog"), "addEventListener", cx, activation);
                        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
                        // Role-2 handler whose parent scope is this activation, which is how it
                        // resolves selectedtelephone. Constructing it with id 2 also prepares its
                        // wrapped regexes.
                        offices dialogListener = new offices(activation, cx, 2);
                        dialogListener.enclosingScript = self.enclosingScript;
                        OptRuntime.call2(addListener, listenerThis, "click", dialogListener, cx, activation);
                    }
                } else {
                    // Index 1 is the e-mail row in runScript's order. No type is checked here; the
                    // recipient is row.email.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "emailDialog"),
                            OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation,
                            "Ti"), "UI", cx, activation), "createEmailDialog", cx, activation), cx,
                            activation, "emailDialog");
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "emailDialog"), "toRecipients",
                            OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            activation, "e"), "row", cx, activation), "email", cx, activation)}, null, 0,
                            cx, activation), cx);
                    OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "emailDialog"), "open", cx,
                            activation);
                }
            } else if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "e"), "rowData", cx, activation), "type", cx, activation), "address")) {
                // winCities starts null on every tap; the map window is then built and opened in the
                // current tab on every platform.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "winCities"), null, cx, activation,
                        "winCities");
                // Logs the index before building the map window.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "API", cx, activation), "info", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.add("iPhone Tableview Click event",
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "index", cx,
                        activation)), cx, activation);
                // Map window running map_view.js. Its city option is e.index, which is 0 on this
                // path; country and region come from win. latitude, longitude, office_title,
                // office_line1 and city_title are resolved from the script scope at tap time, so
                // they carry whatever runScript last bound to those names.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "winCities"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "UI", cx, activation), "createWindow", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "barColor",
                        "navBarHidden", "data", "city", "country", "region", "latitude", "longitude",
                        "office_title", "office_line1", "city_title"},
                        new Object[]{"map_view.js", "Map View", "#fff", "#bec40f", Boolean.FALSE,
                        ScriptRuntime.name(cx, activation, "data"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "index", cx,
                        activation),
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "win"), "country",
                        cx, activation),
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "win"), "region",
                        cx, activation), ScriptRuntime.name(cx, activation, "latitude"),
                        ScriptRuntime.name(cx, activation, "longitude"),
                        ScriptRuntime.name(cx, activation, "office_title"),
                        ScriptRuntime.name(cx, activation, "office_line1"),
                        ScriptRuntime.name(cx, activation, "city_title")},
                        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx,
                        activation), cx, activation, "winCities");
                // Opens the map window in the current tab with animation.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "UI", cx, activation), "currentTab", cx, activation), "open", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "winCities"),
                        ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, activation),
                        cx, activation);
                // Logs the latitude passed to the map window.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "API", cx, activation), "info", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.add((Object) ScriptRuntime.add("Latitude",
                        ScriptRuntime.name(cx, activation, "latitude")), "!"), cx, activation);
            }
            // Every path returns undefined to the event system.
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Handles the call dialog's click. It creates no activation of its own: names resolve through
     * its parent scope, the tap activation that stored selectedtelephone. The event is args[0],
     * padded to length 1 when no argument arrives.
     */
    private static Object runDialogClick(offices self, Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        Scriptable parentScope = self.getParentScope();
        // Loose comparison with "0", so a numeric index of 0 also matches. Index 0 is the phone
        // number option; Cancel (index 1) falls through with no action.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0],
                "index", cx, parentScope), "0")) {
            // Strip "(0)" and spaces from the number before dialling
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add("Telephone number clicked",
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    parentScope, "selectedtelephone"), "replace", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx), "(0)", "", cx, parentScope), "replace", cx,
                    parentScope), ScriptRuntime.lastStoredScriptable(cx), self.regexes[0], "", cx,
                    parentScope)), cx, parentScope);
            // Worked example: "+12 (0)34 567" loses the first "(0)" through the plain string
            // replace, giving "+12 34 567". The global space regex then removes every space,
            // giving "+1234567", and the app opens "tel:+1234567". A string pattern replaces only
            // its first occurrence, so a second "(0)" would stay.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add("tel:",
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                    parentScope, "selectedtelephone"), "replace", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx), "(0)", "", cx, parentScope), "replace", cx,
                    parentScope), ScriptRuntime.lastStoredScriptable(cx), self.regexes[1], "", cx,
                    parentScope)), cx, parentScope);
        }
        // Returns undefined whether or not the number was dialled.
        return Undefined.instance;
    }

    /**
     * Top-level script instance used by main. It sets functionId 0 without calling
     * initScriptFunction, so scope setup is left to whoever runs it.
     */
    public offices() {
        this.functionId = 0;
    }

    /**
     * Handler constructor used inside runScript and runTableClick. Id 2 gets the regex setup in
     * initRegExp; any other id gets initPlain. Both paths call initScriptFunction with the given
     * scope, which becomes the handler's parent scope.
     */
    public offices(Scriptable scope, Context cx, int functionId) {
        this.functionId = functionId;
        switch (functionId) {
            case 2: {
                this.initRegExp(cx, scope);
                return;
            }
        }
        this.initPlain(cx, scope);
    }

    /**
     * Sets up this function for the given scope with no extra per-instance state.
     */
    private final void initPlain(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    /**
     * Sets up this function, makes sure the shared patterns exist, then wraps each one for this
     * scope. regexes is filled here and nowhere else.
     */
    private final void initRegExp(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
        Object[] rhs = new Object[2];
        RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(cx);
        offices.initRegExps(regExpProxy, cx);
        rhs[0] = regExpProxy.wrapRegExp(cx, scope, spaceRegex0);
        rhs[1] = regExpProxy.wrapRegExp(cx, scope, spaceRegex1);
        this.regexes = rhs;
    }

    /**
     * The static flag check runs under the class lock, so the two patterns are compiled once per
     * class, and later calls return without compiling.
     */
    private static synchronized void initRegExps(RegExpProxy regExpProxy, Context cx) {
        if (!regexesReady) {
            spaceRegex0 = regExpProxy.compileRegExp(cx, "\\ ", "g");
            spaceRegex1 = regExpProxy.compileRegExp(cx, "\\ ", "g");
            regexesReady = true;
        }
    }

    /**
     * Passes a new top-level script instance and the command-line arguments to
     * TiScriptRunner.main.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new offices(), args);
    }

    /**
     * When no top-level call is active, doTopCall sets one up and calls back into this method; the
     * dispatch on functionId then happens on that second entry. Ids 1 and 2 go to the handlers,
     * and every other value runs the script.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        switch (this.functionId) {
            case 1: {
                return offices.runTableClick(this, cx, scope, thisObj, args);
            }
            case 2: {
                return offices.runDialogClick(this, cx, scope, thisObj, args);
            }
            default: {
                return offices.runScript(this, cx, scope, thisObj, args);
            }
        }
    }

    /**
     * Runs the script with the scope as its this object and null arguments; runScript does not
     * read args.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        return this.call(cx, scope, scope, null);
    }

    /**
     * Empty name: none of the three roles is a named function.
     */
    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public int getLanguageVersion() {
        return Context.VERSION_DEFAULT;
    }

    /**
     * 6 is the handler parameter e plus winCities, emailDialog, selectedtelephone,
     * optionsDialogOpts and dialog. 1 is e alone for the dialog handler. 42 covers indices 0 to 41
     * in the script's name table.
     */
    @Override
    public int getParamAndVarCount() {
        switch (this.functionId) {
            case 1: {
                return 6;
            }
            case 2: {
                return 1;
            }
            default: {
                return 42;
            }
        }
    }

    /**
     * Each handler takes one parameter, e; the script takes none.
     */
    @Override
    public int getParamCount() {
        switch (this.functionId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * None of the declared names is a constant.
     */
    @Override
    public boolean getParamOrVarConst(int index) {
        return false;
    }

    /**
     * Index-to-name table that must stay consistent with the counts above, because these are the
     * names that initScript and createFunctionActivation declare. Index 0 falls to the default
     * branch: "e" for the table handler and "f" for the script. Any index past the table also
     * returns those defaults.
     */
    @Override
    public String getParamOrVarName(int index) {
        switch (this.functionId) {
            case 1: {
                switch (index) {
                    case 1: {
                        return "winCities";
                    }
                    case 2: {
                        return "emailDialog";
                    }
                    case 3: {
                        return "selectedtelephone";
                    }
                    case 4: {
                        return "optionsDialogOpts";
                    }
                    case 5: {
                        return "dialog";
                    }
                    default: {
                        return "e";
                    }
                }
            }
            case 2: {
                return "e";
            }
            default: {
                switch (index) {
                    case 1: {
                        return "xmlString";
                    }
                    case 2: {
                        return "xmlObject";
                    }
                    case 3: {
                        return "win";
                    }
                    case 4: {
                        return "halign1";
                    }
                    case 5: {
                        return "halign2";
                    }
                    case 6: {
                        return "halign2_spec";
                    }
                    case 7: {
                        return "halign3_spec";
                    }
                    case 8: {
                        return "offset";
                    }
                    case 9: {
                        return "height";
                    }
                    case 10: {
                        return "rowheight";
                    }
                    case 11: {
                        return "vspace";
                    }
                    case 12: {
                        return "office_fontsize";
                    }
                    case 13: {
                        return "valign0";
                    }
                    case 14: {
                        return "valign1";
                    }
                    case 15: {
                        return "valign2";
                    }
                    case 16: {
                        return "valign3";
                    }
                    case 17: {
                        return "valign4";
                    }
                    case 18: {
                        return "data";
                    }
                    case 19: {
                        return "latitude";
                    }
                    case 20: {
                        return "longitude";
                    }
                    case 21: {
                        return "regionidx";
                    }
                    case 22: {
                        return "countryidx";
                    }
                    case 23: {
                        return "cityidx";
                    }
                    case 24: {
                        return "nodeObject";
                    }
                    case 25: {
                        return "nodeObjectCountries";
                    }
                    case 26: {
                        return "nodeObjectCities";
                    }
                    case 27: {
                        return "nodeObjectOffices";
                    }
                    case 28: {
                        return "nodeObjectTelephones";
                    }
                    case 29: {
                        return "nodeObjectTeleFax";
                    }
                    case 30: {
                        return "nodeObjectContacts";
                    }
                    case 31: {
                        return "citySelected";
                    }
                    case 32: {
                        return "city_title";
                    }
                    case 33: {
                        return "office_line1";
                    }
                    case 34: {
                        return "office_line2";
                    }
                    case 35: {
                        return "arrServices";
                    }
                    case 36: {
                        return "row";
                    }
                    case 37: {
                        return "office";
                    }
                    case 38: {
                        return "office_postcode";
                    }
                    case 39: {
                        return "office_state";
                    }
                    case 40: {
                        return "scrollView";
                    }
                    case 41: {
                        return "tblView";
                    }
                    default: {
                        return "f";
                    }
                }
            }
        }
    }
}
