/*
 * Converts a ratio map, which pairs each ingredient with a weight, to and from one JSON string so
 * it can be stored as a single database value. getDBValue and getModelValue only delegate to the
 * static toJson and fromJson, which share the same key names so the output of one is the input of
 * the other. toJson writes a JSON array with one object per map entry, holding the weight and a
 * flat copy of the ingredient's id, text fields, sort priority and numeric fields. fromJson builds
 * a fresh Ingredient per element into a new HashMap. Both catch every exception, log it and return
 * null, so callers must handle null.
 */
package app.dalvolio;

import converter.TypeConverter;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

import logging.AppLogger;

public final class RatioMapJson
	extends TypeConverter<String, CalculationResult.RatioMap>
{
	/**
	 * Model-to-database direction; a null return means the conversion failed and was logged.
	 */
	@Override public final String getDBValue(final CalculationResult.RatioMap value)
	{
		return toJson(value);
	}

	/**
	 * Database-to-model direction; malformed or null stored text yields null rather than an
	 * exception.
	 */
	@Override public final CalculationResult.RatioMap getModelValue(final String json)
	{
		return fromJson(json);
	}

	/**
	 * Each map entry becomes {"weight": w, "ingredient": {...}} in the order the map's entry set
	 * yields, and an empty map gives the string "[]".
	 */
	public static String toJson(final CalculationResult.RatioMap ratioMap)
	{
		try
		{
			final JsonArray ratioMapJson = new JsonArray();

			for(final Map.Entry<Ingredient, Double> entry : ratioMap.getRatioMap().entrySet())
			{
				final Ingredient ingredient = entry.getKey();
				// The weight is a boxed Double; addProperty writes a null Number as JSON null,
				// which fromJson reads back as a null weight.
				final Double aDouble = entry.getValue();

				final JsonObject ratioEntryJson = new JsonObject();
				ratioEntryJson.addProperty("weight", aDouble);

				final JsonObject ingredientJson = new JsonObject();

				// Fields are copied one by one, so a new Ingredient field is lost from the stored
				// value unless it is added here and in fromJson under the same key.
				ingredientJson.addProperty("_id", ingredient.getId());
				ingredientJson.addProperty("name", ingredient.name);
				ingredientJson.addProperty("groupNameReference", ingredient.groupNameReference);
				ingredientJson.addProperty("referenceName", ingredient.referenceName);
				ingredientJson.addProperty("sortPriority", ingredient.sortPriority);
				ingredientJson.addProperty("price", ingredient.price);
				ingredientJson.addProperty("dm", ingredient.dm);
				ingredientJson.addProperty("moist", ingredient.moist);
				ingredientJson.addProperty("ash", ingredient.ash);
				ingredientJson.addProperty("cp", ingredient.cp);
				ingredientJson.addProperty("cfat", ingredient.cfat);
				ingredientJson.addProperty("cfibre", ingredient.cfibre);
				ingredientJson.addProperty("staew", ingredient.staew);
				ingredientJson.addProperty("ca", ingredient.ca);
				ingredientJson.addProperty("p", ingredient.p);
				ingredientJson.addProperty("ip", ingredient.ip);
				ingredientJson.addProperty("k", ingredient.k);
				ingredientJson.addProperty("na", ingredient.na);
				ingredientJson.addProperty("cl", ingredient.cl);
				ingredientJson.addProperty("oebr", ingredient.oebr);
				ingredientJson.addProperty("oelh", ingredient.oelh);
				ingredientJson.addProperty("opp", ingredient.opp);
				ingredientJson.addProperty("lys", ingredient.lys);
				ingredientJson.addProperty("met", ingredient.met);
				ingredientJson.addProperty("cys", ingredient.cys);
				ingredientJson.addProperty("mc", ingredient.mc);
				ingredientJson.addProperty("thr", ingredient.thr);
				ingredientJson.addProperty("trp", ingredient.trp);
				ingredientJson.addProperty("ile", ingredient.ile);
				ingredientJson.addProperty("val", ingredient.val);
				ingredientJson.addProperty("arg", ingredient.arg);
				ingredientJson.addProperty("dlysp", ingredient.dlysp);
				ingredientJson.addProperty("dmetp", ingredient.dmetp);
				ingredientJson.addProperty("dcysp", ingredient.dcysp);
				ingredientJson.addProperty("dmcp", ingredient.dmcp);
				ingredientJson.addProperty("dthrp", ingredient.dthrp);
				ingredientJson.addProperty("dtryp", ingredient.dtryp);
				ingredientJson.addProperty("dilep", ingredient.dilep);
				ingredientJson.addProperty("dargp", ingredient.dargp);
				ingredientJson.addProperty("dvalp", ingredient.dvalp);
				ingredientJson.addProperty("dneaa", ingredient.dneaa);
				ingredientJson.addProperty("c182", ingredient.c182);
				ingredientJson.addProperty("c20", ingredient.c20);
				ingredientJson.addProperty("ne2015mj", ingredient.ne2015mj);
				ingredientJson.addProperty("ne2015kcal", ingredient.ne2015kcal);
				ingredientJson.addProperty("ewcvb2015", ingredient.ewcvb2015);
				ingredientJson.addProperty("vppi", ingredient.vppi);
				ingredientJson.addProperty("sidlys", ingredient.sidlys);
				ingredientJson.addProperty("sidmet", ingredient.sidmet);
				ingredientJson.addProperty("sidcys", ingredient.sidcys);
				ingredientJson.addProperty("sidmc", ingredient.sidmc);
				ingredientJson.addProperty("sidthr", ingredient.sidthr);
				ingredientJson.addProperty("sidtrp", ingredient.sidtrp);
				ingredientJson.addProperty("sidile", ingredient.sidile);
				ingredientJson.addProperty("sidneaa", ingredient.sidneaa);
				ingredientJson.addProperty("deomni", ingredient.deomni);
				ingredientJson.addProperty("digpomni", ingredient.digpomni);

				ratioEntryJson.add("ingredient", ingredientJson);
				ratioMapJson.add(ratioEntryJson);
			}

			// Written compactly, e.g. one entry with weight 0.25 begins
			// [{"weight":0.25,"ingredient":{"_id":...
			return ratioMapJson.toString();
		}
		catch(final Exception e)
		{
			// A null ratioMap or any failing getter ends here, so getDBValue also returns null.
			AppLogger.instance.logError(e, "Error converting ratio map!", new Object[0]);
			return null;
		}
	}

	/** A string that toJson wrote as JSON null is read back as null. */
	private static String stringOrNull(final JsonElement element)
	{
		return element.isJsonNull() ? null : element.getAsString();
	}

	/**
	 * Accepts only a top-level JSON array whose elements are objects with a "weight" and an
	 * "ingredient" object; any other shape throws inside the try, so one bad element discards the
	 * whole map. "[]" yields an empty RatioMap.
	 */
	public static CalculationResult.RatioMap fromJson(final String json)
	{
		try
		{
			final HashMap<Ingredient, Double> ratioMap = new HashMap<>();
			// A null or syntactically invalid string throws here and ends in the catch below.
			final JsonElement element = new JsonParser().parse(json);
			if(element instanceof JsonArray)
			{
				final JsonArray ratioMapJson = (JsonArray) element;

				for(int index = 0; index < ratioMapJson.size(); index++)
				{
					final JsonElement ratioMapEntry = ratioMapJson.get(index);
					Double weight;
					Ingredient ingredient;
					{
						if(ratioMapEntry instanceof JsonObject)
						{
	
		final JsonObject ratioEntryJson = (JsonObject) ratioMapEntry;

		// A missing "weight" key makes get return null and the isJsonNull call throw, so the key
		// must be present even when its value is null.
		weight = ratioEntryJson.get("weight").isJsonNull() ? null : ratioEntryJson.get("weight").getAsDouble();
		// A non-object "ingredient" value fails this cast, and the outer catch turns that into a
		// null result.
		final JsonObject ingredientJson = (JsonObject) ratioEntryJson.get("ingredient");

		// Keys and order mirror toJson. A renamed key on one side breaks the round trip. The
		// strings and the weight may be stored as JSON null and are read back as null.
		ingredient = new Ingredient();
		// Unlike the three strings, the id and the numeric fields are read with getAsLong,
		// getAsInt or getAsDouble, which throw on JSON null or a missing key, so such a record
		// makes the whole call return null.
		ingredient.setId(ingredientJson.get("_id").getAsLong());
		ingredient.name = stringOrNull(ingredientJson.get("name"));
		ingredient.groupNameReference = stringOrNull(ingredientJson.get("groupNameReference"));
		ingredient.referenceName = stringOrNull(ingredientJson.get("referenceName"));
		ingredient.sortPriority = ingredientJson.get("sortPriority").getAsInt();
		ingredient.price = ingredientJson.get("price").getAsDouble();
		ingredient.dm = ingredientJson.get("dm").getAsDouble();
		ingredient.moist = ingredientJson.get("moist").getAsDouble();
		ingredient.ash = ingredientJson.get("ash").getAsDouble();
		ingredient.cp = ingredientJson.get("cp").getAsDouble();
		ingredient.cfat = ingredientJson.get("cfat").getAsDouble();
		ingredient.cfibre = ingredientJson.get("cfibre").getAsDouble();
		ingredient.staew = ingredientJson.get("staew").getAsDouble();
		ingredient.ca = ingredientJson.get("ca").getAsDouble();
		ingredient.p = ingredientJson.get("p").getAsDouble();
		ingredient.ip = ingredientJson.get("ip").getAsDouble();
		ingredient.k = ingredientJson.get("k").getAsDouble();
		ingredient.na = ingredientJson.get("na").getAsDouble();
		ingredient.cl = ingredientJson.get("cl").getAsDouble();
		ingredient.oebr = ingredientJson.get("oebr").getAsDouble();
		ingredient.oelh = ingredientJson.get("oelh").getAsDouble();
		ingredient.opp = ingredientJson.get("opp").getAsDouble();
		ingredient.lys = ingredientJson.get("lys").getAsDouble();
		ingredient.met = ingredientJson.get("met").getAsDouble();
		ingredient.cys = ingredientJson.get("cys").getAsDouble();
		ingredient.mc = ingredientJson.get("mc").getAsDouble();
		ingredient.thr = ingredientJson.get("thr").getAsDouble();
		ingredient.trp = ingredientJson.get("trp").getAsDouble();
		ingredient.ile = ingredientJson.get("ile").getAsDouble();
		ingredient.val = ingredientJson.get("val").getAsDouble();
		ingredient.arg = ingredientJson.get("arg").getAsDouble();
		ingredient.dlysp = ingredientJson.get("dlysp").getAsDouble();
		ingredient.dmetp = ingredientJson.get("dmetp").getAsDouble();
		ingredient.dcysp = ingredientJson.get("dcysp").getAsDouble();
		ingredient.dmcp = ingredientJson.get("dmcp").getAsDouble();
		ingredient.dthrp = ingredientJson.get("dthrp").getAsDouble();
		ingredient.dtryp = ingredientJson.get("dtryp").getAsDouble();
		ingredient.dilep = ingredientJson.get("dilep").getAsDouble();
		ingredient.dargp = ingredientJson.get("dargp").getAsDouble();
		ingredient.dvalp = ingredientJson.get("dvalp").getAsDouble();
		ingredient.dneaa = ingredientJson.get("dneaa").getAsDouble();
		ingredient.c182 = ingredientJson.get("c182").getAsDouble();
		ingredient.c20 = ingredientJson.get("c20").getAsDouble();
		ingredient.ne2015mj = ingredientJson.get("ne2015mj").getAsDouble();
		ingredient.ne2015kcal = ingredientJson.get("ne2015kcal").getAsDouble();
		ingredient.ewcvb2015 = ingredientJson.get("ewcvb2015").getAsDouble();
		ingredient.vppi = ingredientJson.get("vppi").getAsDouble();
		ingredient.sidlys = ingredientJson.get("sidlys").getAsDouble();
		ingredient.sidmet = ingredientJson.get("sidmet").getAsDouble();
		ingredient.sidcys = ingredientJson.get("sidcys").getAsDouble();
		ingredient.sidmc = ingredientJson.get("sidmc").getAsDouble();
		ingredient.sidthr = ingredientJson.get("sidthr").getAsDouble();
		ingredient.sidtrp = ingredientJson.get("sidtrp").getAsDouble();
		ingredient.sidile = ingredientJson.get("sidile").getAsDouble();
		ingredient.sidneaa = ingredientJson.get("sidneaa").getAsDouble();
		ingredient.deomni = ingredientJson.get("deomni").getAsDouble();
		ingredient.digpomni = ingredientJson.get("digpomni").getAsDouble();
	}
						else
						{
							// An element that is not an object, such as a bare number, aborts the
							// whole read through the catch below.
							throw new IllegalStateException("Not a JSON Object: " + ratioMapEntry);
						}
					}
					// Entries go into a HashMap, so two elements whose ingredients compare equal
					// keep only the later weight; which ones count as equal rests on Ingredient's
					// equals and hashCode.
					ratioMap.put(ingredient, weight);
				}
			}
			else
			{
				// A top-level object or primitive, e.g. "{}" or "5", is rejected the same way.
				throw new IllegalStateException("Not a JSON Array: " + element);
			}
			return new CalculationResult.RatioMap(ratioMap);
		}
		catch(final Exception e)
		{
			AppLogger.instance.logError(e, "Error deserializing ratio map!", new Object[0]);
			return null;
		}
	}
}
