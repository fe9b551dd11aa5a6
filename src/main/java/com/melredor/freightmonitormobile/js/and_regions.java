/*
 * Builds a Titanium screen that lists the continents found in a bundled offices.xml, using one
 * Rhino function class whose funcId picks which of three bodies call() runs. The top-level script
 * (id 0) parses the XML and pushes one table row per continent into data. It also flattens every
 * city into an officearr entry that records continent, country and city indexes, then creates the
 * table view, registers two more instances of this class as click and close listeners, and adds
 * the table to the current window. The listeners reach win, tableview, data and officearr only as
 * names in the scope they were created with, so the script must have run first. A click filters
 * officearr by the tapped row and opens a new window; a close clears the shared names.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class acts both as the runnable script (through exec) and as each function object handed to
 * Titanium as a listener; funcId alone decides which role an instance plays.
 */
public class and_regions extends NativeFunction implements Script {
   // 0: the script itself, 1: table view click handler, 2: window close handler
   private int funcId;
   /**
    * Set on each listener to the script instance that created it.
    */
   private and_regions outer;

   /**
    * Every JavaScript variable is read and written as a scope property through ScriptRuntime.name
    * and setName, not as a Java local, which is why the listeners created at the end can still see
    * data, officearr, win and tableview after this method returns.
    */
   private static Object runScript(and_regions script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      // Declares the script's variables in scope as listed by getParamOrVarName, so each later
      // bind finds an existing binding to assign.
      ScriptRuntime.initScript(script, thisObj, cx, scope, false);
      Object ti = ScriptRuntime.name(cx, scope, "Ti");
      // getPropFunctionAndThis records the receiver (Ti), and lastStoredScriptable returns it, so
      // it must be read straight after the lookup, before another lookup replaces it.
      Callable include = ScriptRuntime.getPropFunctionAndThis(ti, "include", cx, scope);

      // common.js runs before any other step, so whatever it defines in scope is already visible
      // to the rest of the script.
      OptRuntime.call1(include, ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
      Object titanium = ScriptRuntime.name(cx, scope, "Titanium");
      Object ui = ScriptRuntime.getObjectProp(titanium, "UI", cx, scope);
      Object currentWindow = ScriptRuntime.getObjectProp(ui, "currentWindow", cx, scope);

      // win is read again when the table is added at the end and by the close handler.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), currentWindow, cx, scope, "win");
      Object titaniumForFile = ScriptRuntime.name(cx, scope, "Titanium");
      Object filesystem = ScriptRuntime.getObjectProp(titaniumForFile, "Filesystem", cx, scope);
      Callable getFile = ScriptRuntime.getPropFunctionAndThis(filesystem, "getFile", cx, scope);
      Scriptable getFileThis = ScriptRuntime.lastStoredScriptable(cx);

      // read() returns a blob whose text property is the whole file, which is then handed to the
      // XML parser as one string.
      Object officesFile = OptRuntime.call1(getFile, getFileThis, "offices.xml", cx, scope);
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), officesFile, cx, scope, "f");
      Object f = ScriptRuntime.name(cx, scope, "f");
      Object blob = OptRuntime.callProp0(f, "read", cx, scope);
      Object text = ScriptRuntime.getObjectProp(blob, "text", cx, scope);

      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), text, cx, scope, "xmlString");
      Object tiForXml = ScriptRuntime.name(cx, scope, "Ti");
      Object xml = ScriptRuntime.getObjectProp(tiForXml, "XML", cx, scope);
      Callable parseString = ScriptRuntime.getPropFunctionAndThis(xml, "parseString", cx, scope);
      Scriptable parseStringThis = ScriptRuntime.lastStoredScriptable(cx);
      Object xmlString = ScriptRuntime.name(cx, scope, "xmlString");

      // parseString yields a DOM document; getElementsByTagName on its root returns every
      // continent element at any depth, in document order.
      Object parsed = OptRuntime.call1(parseString, parseStringThis, xmlString, cx, scope);
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), parsed, cx, scope, "xmlObject");
      Object xmlObject = ScriptRuntime.name(cx, scope, "xmlObject");
      Object documentElement = ScriptRuntime.getObjectProp(xmlObject, "documentElement", cx, scope);
      Callable getContinents = ScriptRuntime.getPropFunctionAndThis(documentElement, "getElementsByTagName", cx, scope);
      Scriptable getContinentsThis = ScriptRuntime.lastStoredScriptable(cx);

      Object continents = OptRuntime.call1(getContinents, getContinentsThis, "continent", cx, scope);
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), continents, cx, scope, "nodeObject");
      // These assignments of null match plain var declarations; the loops below fill each name in
      // before reading it.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "continent_title"), null, cx, scope, "continent_title");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "country_title"), null, cx, scope, "country_title");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"), null, cx, scope, "city_title");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), null, cx, scope, "nodeObjectCountries");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectOffices"), null, cx, scope, "nodeObjectOffices");
      // data collects the table rows, one per continent.
      Object data = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);

      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), data, cx, scope, "data");
      // officearr collects one flat entry per city, which the click handler later filters by
      // continent index.
      Object officearr = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);

      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "officearr"), officearr, cx, scope, "officearr");
      Object officearr2 = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);

      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "officearr2"), officearr2, cx, scope, "officearr2");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");

      // i counts continents; it is reset to 0 before the second pass over the same list.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");

      // one table row per continent
      while(true) {
         Object i = ScriptRuntime.name(cx, scope, "i");
         Object nodeObject = ScriptRuntime.name(cx, scope, "nodeObject");
         Object length = ScriptRuntime.getObjectProp(nodeObject, "length", cx, scope);
         // cmp_LT applies JavaScript < to the two values; with no continent elements the loop
         // never runs and data stays empty.
         if (!ScriptRuntime.cmp_LT(i, length)) {
            break;
         }

         Object continentList = ScriptRuntime.name(cx, scope, "nodeObject");
         Callable item = ScriptRuntime.getPropFunctionAndThis(continentList, "item", cx, scope);
         Scriptable itemThis = ScriptRuntime.lastStoredScriptable(cx);

         // The same index i picks the continent here and becomes the row's position in data, so
         // row index n in the table matches continent_idx n in officearr.
         Object continent = OptRuntime.call1(item, itemThis, ScriptRuntime.name(cx, scope, "i"), cx, scope);
         Callable getNames = ScriptRuntime.getPropFunctionAndThis(continent, "getElementsByTagName", cx, scope);
         Scriptable getNamesThis = ScriptRuntime.lastStoredScriptable(cx);

         Object names = OptRuntime.call1(getNames, getNamesThis, "name", cx, scope);
         Callable nameItem = ScriptRuntime.getPropFunctionAndThis(names, "item", cx, scope);
         Scriptable nameItemThis = ScriptRuntime.lastStoredScriptable(cx);

         // item(0) is the first name element anywhere under the continent, in document order, so
         // the continent's own name must come before any nested country or city names in the file.
         Object nameNode = OptRuntime.call1(nameItem, nameItemThis, OptRuntime.zeroObj, cx, scope);
         Object continentTitle = ScriptRuntime.getObjectProp(nameNode, "text", cx, scope);

         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "continent_title"), continentTitle, cx, scope, "continent_title");
         Object titaniumForRow = ScriptRuntime.name(cx, scope, "Titanium");
         Object uiForRow = ScriptRuntime.getObjectProp(titaniumForRow, "UI", cx, scope);
         Callable createTableViewRow = ScriptRuntime.getPropFunctionAndThis(uiForRow, "createTableViewRow", cx, scope);
         Scriptable createTableViewRowThis = ScriptRuntime.lastStoredScriptable(cx);
         // test carries the script path for the next window; the click handler uses it both as its
         // gate and as that window's url. hasChild marks the row as leading to another screen.
         String[] rowKeys = new String[]{"title", "hasChild", "className", "test", "color"};
         Object[] rowValues = new Object[]{ScriptRuntime.name(cx, scope, "continent_title"), Boolean.TRUE, "tmp", "and_countries.js", "#000"};
         int[] rowGetterSetters = new int[]{0, 0, 0, 0, 0};
         Object rowProperties = ScriptRuntime.newObjectLiteral(rowKeys, rowValues, rowGetterSetters, cx, scope);

         Object row = OptRuntime.call1(createTableViewRow, createTableViewRowThis, rowProperties, cx, scope);
         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), row, cx, scope, "row");
         Object dataArray = ScriptRuntime.name(cx, scope, "data");
         Callable push = ScriptRuntime.getPropFunctionAndThis(dataArray, "push", cx, scope);
         Scriptable pushThis = ScriptRuntime.lastStoredScriptable(cx);

         OptRuntime.call1(push, pushThis, ScriptRuntime.name(cx, scope, "row"), cx, scope);
         // The row is already held by data, so clearing these names leaves the table contents
         // unchanged.
         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "continent_title"), null, cx, scope, "continent_title");
         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");
         // Post-increments the scope variable i, the same as i++ in script.
         ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
      }

      // Restarts the walk over the same continent list, this time descending into countries and
      // cities.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");

      // collect every city of every country of every continent into officearr
      while(true) {
         Object i = ScriptRuntime.name(cx, scope, "i");
         Object nodeObject = ScriptRuntime.name(cx, scope, "nodeObject");
         Object length = ScriptRuntime.getObjectProp(nodeObject, "length", cx, scope);
         if (!ScriptRuntime.cmp_LT(i, length)) {
            break;
         }

         Object continentList = ScriptRuntime.name(cx, scope, "nodeObject");
         Callable item = ScriptRuntime.getPropFunctionAndThis(continentList, "item", cx, scope);
         Scriptable itemThis = ScriptRuntime.lastStoredScriptable(cx);

         // The continent at index i is looked up twice, once for its name and again below for its
         // countries; both calls return the same node.
         Object continent = OptRuntime.call1(item, itemThis, ScriptRuntime.name(cx, scope, "i"), cx, scope);
         Callable getNames = ScriptRuntime.getPropFunctionAndThis(continent, "getElementsByTagName", cx, scope);
         Scriptable getNamesThis = ScriptRuntime.lastStoredScriptable(cx);

         Object names = OptRuntime.call1(getNames, getNamesThis, "name", cx, scope);
         Callable nameItem = ScriptRuntime.getPropFunctionAndThis(names, "item", cx, scope);
         Scriptable nameItemThis = ScriptRuntime.lastStoredScriptable(cx);

         // As in the first loop, the first name descendant is taken as the continent title.
         Object nameNode = OptRuntime.call1(nameItem, nameItemThis, OptRuntime.zeroObj, cx, scope);
         Object continentTitle = ScriptRuntime.getObjectProp(nameNode, "text", cx, scope);

         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "continent_title"), continentTitle, cx, scope, "continent_title");
         Object continentListAgain = ScriptRuntime.name(cx, scope, "nodeObject");
         Callable continentItem = ScriptRuntime.getPropFunctionAndThis(continentListAgain, "item", cx, scope);
         Scriptable continentItemThis = ScriptRuntime.lastStoredScriptable(cx);

         Object continentNode = OptRuntime.call1(continentItem, continentItemThis, ScriptRuntime.name(cx, scope, "i"), cx, scope);
         Callable getCountries = ScriptRuntime.getPropFunctionAndThis(continentNode, "getElementsByTagName", cx, scope);
         Scriptable getCountriesThis = ScriptRuntime.lastStoredScriptable(cx);

         // Every country element at any depth under this continent; the list replaces the previous
         // continent's list in nodeObjectCountries.
         Object countries = OptRuntime.call1(getCountries, getCountriesThis, "country", cx, scope);
         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), countries, cx, scope, "nodeObjectCountries");

         // c restarts at 0 for each continent, so country_idx counts within one continent, not
         // across the whole file.
         ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"), OptRuntime.zeroObj, cx, scope, "c");

         while(true) {
            Object c = ScriptRuntime.name(cx, scope, "c");
            Object countryList = ScriptRuntime.name(cx, scope, "nodeObjectCountries");
            Object countryCount = ScriptRuntime.getObjectProp(countryList, "length", cx, scope);
            if (!ScriptRuntime.cmp_LT(c, countryCount)) {
               break;
            }

            Object countryListForName = ScriptRuntime.name(cx, scope, "nodeObjectCountries");
            Callable countryItem = ScriptRuntime.getPropFunctionAndThis(countryListForName, "item", cx, scope);
            Scriptable countryItemThis = ScriptRuntime.lastStoredScriptable(cx);

            Object country = OptRuntime.call1(countryItem, countryItemThis, ScriptRuntime.name(cx, scope, "c"), cx, scope);
            Callable getCountryNames = ScriptRuntime.getPropFunctionAndThis(country, "getElementsByTagName", cx, scope);
            Scriptable getCountryNamesThis = ScriptRuntime.lastStoredScriptable(cx);

            Object countryNames = OptRuntime.call1(getCountryNames, getCountryNamesThis, "name", cx, scope);
            Callable countryNameItem = ScriptRuntime.getPropFunctionAndThis(countryNames, "item", cx, scope);
            Scriptable countryNameItemThis = ScriptRuntime.lastStoredScriptable(cx);

            // The first name under the country must be the country's own name, for the same
            // document-order reason as for continents.
            Object countryNameNode = OptRuntime.call1(countryNameItem, countryNameItemThis, OptRuntime.zeroObj, cx, scope);
            Object countryTitle = ScriptRuntime.getObjectProp(countryNameNode, "text", cx, scope);

            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "country_title"), countryTitle, cx, scope, "country_title");
            Object countryListForCities = ScriptRuntime.name(cx, scope, "nodeObjectCountries");
            Callable countryNodeItem = ScriptRuntime.getPropFunctionAndThis(countryListForCities, "item", cx, scope);
            Scriptable countryNodeItemThis = ScriptRuntime.lastStoredScriptable(cx);

            Object countryNode = OptRuntime.call1(countryNodeItem, countryNodeItemThis, ScriptRuntime.name(cx, scope, "c"), cx, scope);
            Callable getCities = ScriptRuntime.getPropFunctionAndThis(countryNode, "getElementsByTagName", cx, scope);
            Scriptable getCitiesThis = ScriptRuntime.lastStoredScriptable(cx);

            // Every city element under this country; ci restarts at 0 below, so city_idx counts
            // within one country.
            Object cities = OptRuntime.call1(getCities, getCitiesThis, "city", cx, scope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCities"), cities, cx, scope, "nodeObjectCities");

            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ci"), OptRuntime.zeroObj, cx, scope, "ci");

            while(true) {
               Object ci = ScriptRuntime.name(cx, scope, "ci");
               Object cityList = ScriptRuntime.name(cx, scope, "nodeObjectCities");
               Object cityCount = ScriptRuntime.getObjectProp(cityList, "length", cx, scope);
               if (!ScriptRuntime.cmp_LT(ci, cityCount)) {
                  break;
               }

               Object cityListForName = ScriptRuntime.name(cx, scope, "nodeObjectCities");
               Callable cityItem = ScriptRuntime.getPropFunctionAndThis(cityListForName, "item", cx, scope);
               Scriptable cityItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object city = OptRuntime.call1(cityItem, cityItemThis, ScriptRuntime.name(cx, scope, "ci"), cx, scope);
               Callable getCityNames = ScriptRuntime.getPropFunctionAndThis(city, "getElementsByTagName", cx, scope);
               Scriptable getCityNamesThis = ScriptRuntime.lastStoredScriptable(cx);

               Object cityNames = OptRuntime.call1(getCityNames, getCityNamesThis, "name", cx, scope);
               Callable cityNameItem = ScriptRuntime.getPropFunctionAndThis(cityNames, "item", cx, scope);
               Scriptable cityNameItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object cityNameNode = OptRuntime.call1(cityNameItem, cityNameItemThis, OptRuntime.zeroObj, cx, scope);
               Object cityTitle = ScriptRuntime.getObjectProp(cityNameNode, "text", cx, scope);

               ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"), cityTitle, cx, scope, "city_title");
               Object cityListForOffices = ScriptRuntime.name(cx, scope, "nodeObjectCities");
               Callable cityNodeItem = ScriptRuntime.getPropFunctionAndThis(cityListForOffices, "item", cx, scope);
               Scriptable cityNodeItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object cityNode = OptRuntime.call1(cityNodeItem, cityNodeItemThis, ScriptRuntime.name(cx, scope, "ci"), cx, scope);
               Callable getOffices = ScriptRuntime.getPropFunctionAndThis(cityNode, "getElementsByTagName", cx, scope);
               Scriptable getOfficesThis = ScriptRuntime.lastStoredScriptable(cx);

               // Each city is expected to hold an offices element; only the first one, item(0), is
               // read, so each city yields exactly one officearr entry.
               Object offices = OptRuntime.call1(getOffices, getOfficesThis, "offices", cx, scope);
               ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectOffices"), offices, cx, scope, "nodeObjectOffices");
               Object officeListForName = ScriptRuntime.name(cx, scope, "nodeObjectOffices");
               Callable officeItem = ScriptRuntime.getPropFunctionAndThis(officeListForName, "item", cx, scope);
               Scriptable officeItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object office = OptRuntime.call1(officeItem, officeItemThis, OptRuntime.zeroObj, cx, scope);
               Callable getOfficeNames = ScriptRuntime.getPropFunctionAndThis(office, "getElementsByTagName", cx, scope);
               Scriptable getOfficeNamesThis = ScriptRuntime.lastStoredScriptable(cx);

               Object officeNames = OptRuntime.call1(getOfficeNames, getOfficeNamesThis, "name", cx, scope);
               Callable officeNameItem = ScriptRuntime.getPropFunctionAndThis(officeNames, "item", cx, scope);
               Scriptable officeNameItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object officeNameNode = OptRuntime.call1(officeNameItem, officeNameItemThis, OptRuntime.zeroObj, cx, scope);
               Object officeTitle = ScriptRuntime.getObjectProp(officeNameNode, "text", cx, scope);

               ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_title"), officeTitle, cx, scope, "office_title");
               Object officeListForAddress = ScriptRuntime.name(cx, scope, "nodeObjectOffices");
               Callable addressOfficeItem = ScriptRuntime.getPropFunctionAndThis(officeListForAddress, "item", cx, scope);
               Scriptable addressOfficeItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object addressOffice = OptRuntime.call1(addressOfficeItem, addressOfficeItemThis, OptRuntime.zeroObj, cx, scope);
               Callable getAddressLines = ScriptRuntime.getPropFunctionAndThis(addressOffice, "getElementsByTagName", cx, scope);
               Scriptable getAddressLinesThis = ScriptRuntime.lastStoredScriptable(cx);

               // The first oa_address_firstline under that offices element supplies office_line1.
               Object addressLines = OptRuntime.call1(getAddressLines, getAddressLinesThis, "oa_address_firstline", cx, scope);
               Callable addressLineItem = ScriptRuntime.getPropFunctionAndThis(addressLines, "item", cx, scope);
               Scriptable addressLineItemThis = ScriptRuntime.lastStoredScriptable(cx);

               Object addressLineNode = OptRuntime.call1(addressLineItem, addressLineItemThis, OptRuntime.zeroObj, cx, scope);
               Object officeLine1 = ScriptRuntime.getObjectProp(addressLineNode, "text", cx, scope);

               ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "office_line1"), officeLine1, cx, scope, "office_line1");
               Object officeArray = ScriptRuntime.name(cx, scope, "officearr");
               Callable officePush = ScriptRuntime.getPropFunctionAndThis(officeArray, "push", cx, scope);
               Scriptable officePushThis = ScriptRuntime.lastStoredScriptable(cx);
               // Example: the first city of the third country of the second continent is stored
               // with continent_idx 1, country_idx 2 and city_idx 0, all zero-based counters as
               // they stood at this point.
               String[] entryKeys = new String[]{"continent_title", "continent_idx", "country_title", "country_idx", "city_title", "city_idx", "office_title"};
               Object[] entryValues = new Object[]{ScriptRuntime.name(cx, scope, "continent_title"), ScriptRuntime.name(cx, scope, "i"), ScriptRuntime.name(cx, scope, "country_title"), ScriptRuntime.name(cx, scope, "c"), ScriptRuntime.name(cx, scope, "city_title"), ScriptRuntime.name(cx, scope, "ci"), ScriptRuntime.name(cx, scope, "office_title")};
               int[] entryGetterSetters = new int[]{0, 0, 0, 0, 0, 0, 0};
               Object entry = ScriptRuntime.newObjectLiteral(entryKeys, entryValues, entryGetterSetters, cx, scope);
               OptRuntime.call1(officePush, officePushThis, entry, cx, scope);
               // Only ci advances here; c and i advance after their own inner loops finish.
               ScriptRuntime.nameIncrDecr(scope, "ci", cx, Node.POST_FLAG);
            }

            ScriptRuntime.nameIncrDecr(scope, "c", cx, Node.POST_FLAG);
         }

         ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
      }

      // Clears the XML and node-list names once parsing is done; data, officearr, win and
      // tableview stay set because the listeners read them later.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), null, cx, scope, "f");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), null, cx, scope, "xmlString");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), null, cx, scope, "xmlObject");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope, "nodeObject");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), null, cx, scope, "nodeObjectCountries");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCities"), null, cx, scope, "nodeObjectCities");
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectOffices"), null, cx, scope, "nodeObjectOffices");
      Object titaniumForTable = ScriptRuntime.name(cx, scope, "Titanium");
      Object uiForTable = ScriptRuntime.getObjectProp(titaniumForTable, "UI", cx, scope);
      Callable createTableView = ScriptRuntime.getPropFunctionAndThis(uiForTable, "createTableView", cx, scope);
      Scriptable createTableViewThis = ScriptRuntime.lastStoredScriptable(cx);
      // The table shows the rows gathered in data under a fixed header.
      String[] tableKeys = new String[]{"data", "headerTitle"};
      Object[] tableValues = new Object[]{ScriptRuntime.name(cx, scope, "data"), "Continents"};
      int[] tableGetterSetters = new int[]{0, 0};
      Object tableProperties = ScriptRuntime.newObjectLiteral(tableKeys, tableValues, tableGetterSetters, cx, scope);

      Object tableview = OptRuntime.call1(createTableView, createTableViewThis, tableProperties, cx, scope);
      ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview"), tableview, cx, scope, "tableview");
      Object tableviewRef = ScriptRuntime.name(cx, scope, "tableview");
      Callable tableAddEventListener = ScriptRuntime.getPropFunctionAndThis(tableviewRef, "addEventListener", cx, scope);
      Scriptable tableAddEventListenerThis = ScriptRuntime.lastStoredScriptable(cx);
      // Creating the handler with this scope makes that scope its parent scope, which is how
      // runClickHandler later resolves officearr, tableview and Titanium.
      and_regions clickHandler = new and_regions(scope, cx, 1);
      clickHandler.outer = script;

      // Taps on any row of the table are routed to the id-1 handler.
      OptRuntime.call2(tableAddEventListener, tableAddEventListenerThis, "click", clickHandler, cx, scope);
      Object win = ScriptRuntime.name(cx, scope, "win");
      Callable winAddEventListener = ScriptRuntime.getPropFunctionAndThis(win, "addEventListener", cx, scope);
      Scriptable winAddEventListenerThis = ScriptRuntime.lastStoredScriptable(cx);
      // The id-2 instance is created with the same scope, so it clears the same shared names the
      // script set.
      and_regions closeHandler = new and_regions(scope, cx, 2);
      closeHandler.outer = script;

      OptRuntime.call2(winAddEventListener, winAddEventListenerThis, "close", closeHandler, cx, scope);
      Object winForAdd = ScriptRuntime.name(cx, scope, "win");
      Callable add = ScriptRuntime.getPropFunctionAndThis(winForAdd, "add", cx, scope);
      Scriptable addThis = ScriptRuntime.lastStoredScriptable(cx);
      // The script's result is whatever win.add returns.
      return OptRuntime.call1(add, addThis, ScriptRuntime.name(cx, scope, "tableview"), cx, scope);
   }

   /**
    * Handles a table tap: when the tapped row has a truthy test property it walks the whole of
    * officearr, keeps each entry whose continent_idx equals the event's index, then opens a new
    * window given that filtered list. Example: tapping the third row (index 2) gathers every entry
    * pushed while i was 2.
    */
   private static Object runClickHandler(and_regions handler, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = handler.getParentScope();
      // padArguments fills missing arguments with undefined, so paddedArgs[0] exists even for a
      // call with no arguments.
      Object[] paddedArgs = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
      Object event = paddedArgs[0];
      Object rowData = ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope);
      // getObjectPropNoWarn reads test without a warning when it is absent; rows lacking it fall
      // through and the handler returns undefined.
      if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(rowData, "test", cx))) {
         // regionOffices is a fresh local array on each tap, so results from an earlier tap never
         // carry over.
         Scriptable regionOffices = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, parentScope);

         // The loop counter is the scope name c, the same binding the script's country loop used,
         // not a Java local.
         ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "c"), OptRuntime.zeroObj, cx, parentScope, "c");

         while(true) {
            Object c = ScriptRuntime.name(cx, parentScope, "c");
            Object officeList = ScriptRuntime.name(cx, parentScope, "officearr");
            Object officeCount = ScriptRuntime.getObjectProp(officeList, "length", cx, parentScope);
            // The exit branch builds and opens the window and then breaks, so it runs once, after
            // every entry has been checked; with an empty officearr the window still opens with an
            // empty list.
            if (!ScriptRuntime.cmp_LT(c, officeCount)) {
               Object titanium = ScriptRuntime.name(cx, parentScope, "Titanium");
               Object ui = ScriptRuntime.getObjectProp(titanium, "UI", cx, parentScope);
               Callable createWindow = ScriptRuntime.getPropFunctionAndThis(ui, "createWindow", cx, parentScope);
               Scriptable createWindowThis = ScriptRuntime.lastStoredScriptable(cx);
               String[] windowKeys = new String[]{"url", "title", "region", "officearr", "backgroundColor"};
               // url and title come from the tapped row, region is the row index, and officearr is
               // the filtered list, so the next window sees only its continent's offices.
               Object[] windowValues = new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "test", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title", cx, parentScope), ScriptRuntime.getObjectProp(event, "index", cx, parentScope), regionOffices, "#fff"};
               int[] windowGetterSetters = new int[]{0, 0, 0, 0, 0};
               Object windowProperties = ScriptRuntime.newObjectLiteral(windowKeys, windowValues, windowGetterSetters, cx, parentScope);
               Object countriesWindow = OptRuntime.call1(createWindow, createWindowThis, windowProperties, cx, parentScope);
               Callable remove = ScriptRuntime.getPropFunctionAndThis(countriesWindow, "remove", cx, parentScope);
               Scriptable removeThis = ScriptRuntime.lastStoredScriptable(cx);
               OptRuntime.call1(remove, removeThis, ScriptRuntime.name(cx, parentScope, "tableview"), cx, parentScope);
               // Clears the shared data name once the next window is built.
               ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "data"), null, cx, parentScope, "data");
               Object titaniumForTab = ScriptRuntime.name(cx, parentScope, "Titanium");
               Object uiForTab = ScriptRuntime.getObjectProp(titaniumForTab, "UI", cx, parentScope);
               Object currentTab = ScriptRuntime.getObjectProp(uiForTab, "currentTab", cx, parentScope);
               Callable open = ScriptRuntime.getPropFunctionAndThis(currentTab, "open", cx, parentScope);
               Scriptable openThis = ScriptRuntime.lastStoredScriptable(cx);
               String[] openKeys = new String[]{"animated"};
               Object[] openValues = new Object[]{Boolean.TRUE};
               int[] openGetterSetters = new int[]{0};
               Object openOptions = ScriptRuntime.newObjectLiteral(openKeys, openValues, openGetterSetters, cx, parentScope);
               // Opens the new window in the current tab with animation.
               OptRuntime.call2(open, openThis, countriesWindow, openOptions, cx, parentScope);
               break;
            }

            Object offices = ScriptRuntime.name(cx, parentScope, "officearr");
            Object officeIndex = ScriptRuntime.name(cx, parentScope, "c");
            Object office = ScriptRuntime.getObjectElem(offices, officeIndex, cx, parentScope);
            Object continentIdx = ScriptRuntime.getObjectProp(office, "continent_idx", cx, parentScope);
            Object rowIndex = ScriptRuntime.getObjectProp(event, "index", cx, parentScope);
            // eq is JavaScript ==, so the stored number index also matches an index given as a
            // numeric string.
            if (ScriptRuntime.eq(continentIdx, rowIndex)) {
               Callable push = ScriptRuntime.getPropFunctionAndThis(regionOffices, "push", cx, parentScope);
               Scriptable pushThis = ScriptRuntime.lastStoredScriptable(cx);
               Object matchingOffices = ScriptRuntime.name(cx, parentScope, "officearr");
               Object matchingIndex = ScriptRuntime.name(cx, parentScope, "c");
               Object matchingOffice = ScriptRuntime.getObjectElem(matchingOffices, matchingIndex, cx, parentScope);
               OptRuntime.call1(push, pushThis, matchingOffice, cx, parentScope);
            }

            // Advances the shared c, like c++ in script.
            ScriptRuntime.nameIncrDecr(parentScope, "c", cx, Node.POST_FLAG);
         }
      }

      return Undefined.instance;
   }

   /**
    * Close listener: logs the event, removes a click listener from Ti.App, detaches the table view
    * from win, and clears data and officearr. The click handler reads officearr, so it must not
    * run after this.
    */
   private static Object runCloseHandler(and_regions handler, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = handler.getParentScope();
      Object titanium = ScriptRuntime.name(cx, parentScope, "Titanium");
      Object api = ScriptRuntime.getObjectProp(titanium, "API", cx, parentScope);
      Callable info = ScriptRuntime.getPropFunctionAndThis(api, "info", cx, parentScope);
      Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);

      OptRuntime.call1(info, infoThis, "Closed event", cx, parentScope);
      Object ti = ScriptRuntime.name(cx, parentScope, "Ti");
      Object app = ScriptRuntime.getObjectProp(ti, "App", cx, parentScope);
      Callable removeEventListener = ScriptRuntime.getPropFunctionAndThis(app, "removeEventListener", cx, parentScope);
      Scriptable removeEventListenerThis = ScriptRuntime.lastStoredScriptable(cx);

      // The listener argument given here is thisObj, the object the close event was dispatched on.
      OptRuntime.call2(removeEventListener, removeEventListenerThis, "click", thisObj, cx, parentScope);
      Object win = ScriptRuntime.name(cx, parentScope, "win");
      Callable remove = ScriptRuntime.getPropFunctionAndThis(win, "remove", cx, parentScope);
      Scriptable removeThis = ScriptRuntime.lastStoredScriptable(cx);

      OptRuntime.call1(remove, removeThis, ScriptRuntime.name(cx, parentScope, "tableview"), cx, parentScope);

      ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "data"), null, cx, parentScope, "data");

      // From here on, officearr resolves to null in the shared scope.
      ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "officearr"), null, cx, parentScope, "officearr");
      return Undefined.instance;
   }

   /**
    * The id-0 instance that main passes to TiScriptRunner; its scope is set up later by initScript
    * inside runScript.
    */
   public and_regions() {
      this.funcId = 0;
   }

   /**
    * Any id other than 2 initializes through initClickHandler, and the same id drives dispatch in
    * call(). An unknown id initializes like a listener but runs the whole script when called.
    */
   public and_regions(Scriptable scope, Context cx, int id) {
      this.funcId = id;
      switch(id) {
      case 1:
      default:
         // initScriptFunction attaches the instance to scope as its parent scope, which
         // getParentScope returns inside the handlers.
         this.initClickHandler(cx, scope);
         break;
      case 2:
         this.initCloseHandler(cx, scope);
      }

   }

   /**
    * Both init methods do the same thing; funcId, already stored, is what tells the handlers
    * apart.
    */
   private final void initClickHandler(Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
   }

   private final void initCloseHandler(Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
   }

   /**
    * Hands the id-0 script object to Titanium's runner, which runs it through exec.
    */
   public static void main(String[] args) {
      TiScriptRunner.main(new and_regions(), args);
   }

   @Override
   public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Object result;
      // With no top-level call active, doTopCall sets one up and calls this function again, so the
      // switch below runs on that second entry.
      if (!ScriptRuntime.hasTopCall(cx)) {
         result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
      } else {
         // Ids 1 and 2 are the listeners; any other id, including 0, runs the whole script.
         switch(this.funcId) {
         case 1:
            result = runClickHandler(this, cx, scope, thisObj, args);
            break;
         case 2:
            result = runCloseHandler(this, cx, scope, thisObj, args);
            break;
         default:
            result = runScript(this, cx, scope, thisObj, args);
         }
      }

      return result;
   }

   @Override
   public final Object exec(Context cx, Scriptable scope) {
      // The scope also serves as this; args is null, which runScript never reads.
      return this.call(cx, scope, scope, null);
   }

   @Override
   public String getFunctionName() {
      String functionName;
      switch(this.funcId) {
      case 1:
      case 2:
      default:
         // Every id reports an empty name, so all three functions are anonymous.
         functionName = "";
      }

      return functionName;
   }

   @Override
   public int getLanguageVersion() {
      return Context.VERSION_DEFAULT;
   }

   @Override
   public int getParamAndVarCount() {
      // Script: the 16 names in getParamOrVarName; click handler: e, officearr2 and win; close
      // handler: none.
      int count;
      switch(this.funcId) {
      case 1:
         count = 3;
         break;
      case 2:
         count = 0;
         break;
      default:
         count = 16;
      }

      return count;
   }

   @Override
   public int getParamCount() {
      // Only the click handler takes a parameter, the event object e.
      int count;
      switch(this.funcId) {
      case 1:
         count = 1;
         break;
      default:
         count = 0;
      }

      return count;
   }

   @Override
   public boolean getParamOrVarConst(int index) {
      // No parameter or variable of any id is marked constant.
      boolean isConst;
      switch(this.funcId) {
      case 0:
         switch(index) {
         default:
            isConst = false;
         }
         break;
      case 1:
         switch(index) {
         default:
            isConst = false;
         }
         break;
      case 2:
         switch(index) {
         default:
            isConst = false;
         }
         break;
      default:
         isConst = false;
      }

      return isConst;
   }

   @Override
   public String getParamOrVarName(int index) {
      // For the script, index 0 falls to the default branch and maps to win, giving indexes 0 to
      // 15; for the click handler, index 0 is the parameter e; the close handler has no names and
      // returns null.
      String name;
      switch(this.funcId) {
      default:
         switch(index) {
         case 1:
            name = "f";
            break;
         case 2:
            name = "xmlString";
            break;
         case 3:
            name = "xmlObject";
            break;
         case 4:
            name = "nodeObject";
            break;
         case 5:
            name = "continent_title";
            break;
         case 6:
            name = "country_title";
            break;
         case 7:
            name = "city_title";
            break;
         case 8:
            name = "nodeObjectCountries";
            break;
         case 9:
            name = "nodeObjectOffices";
            break;
         case 10:
            name = "data";
            break;
         case 11:
            name = "officearr";
            break;
         case 12:
            name = "officearr2";
            break;
         case 13:
            name = "row";
            break;
         case 14:
            name = "nodeObjectCities";
            break;
         case 15:
            name = "tableview";
            break;
         default:
            name = "win";
         }
         break;
      case 1:
         switch(index) {
         case 1:
            name = "officearr2";
            break;
         case 2:
            name = "win";
            break;
         default:
            name = "e";
         }
         break;
      case 2:
         name = null;
      }

      return name;
   }
}
