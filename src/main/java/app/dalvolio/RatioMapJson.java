package app.dalvolio;

import converter.TypeConverter;

import jsonparse.JsonTextParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

import logging.AppLogger;

/**
 * Converts a RatioMap to and from a JSON array with one {weight, ingredient} object per entry.
 * Both directions log any failure and return null.
 */
public final class RatioMapJson
	extends TypeConverter
{
	/**
	 * value must be a RatioMap. Any other type throws ClassCastException here, outside the catch
	 * in toJson.
	 */
	@Override public final Object convert(final Object value)
	{
		return toJson((CalculationResult.RatioMap) value);
	}

	/**
	 * Array elements follow the iteration order of the returned map. Each element carries "weight"
	 * and a nested "ingredient" object.
	 */
	public static String toJson(final CalculationResult.RatioMap ratioMap)
	{
		// Any exception, such as from a null map or a null ingredient key, is logged and turns
		// into a null result rather than propagating.
		try
		{
			final JsonArray ratioMapJson = new JsonArray();

			for(final Map.Entry<Ingredient, Double> entry : ratioMap.getRatioMap().entrySet())
			{
				final Ingredient ingredient = entry.getKey();
				final Double aDouble = entry.getValue();

				final JsonObject ratioEntryJson = new JsonObject();
				// A null weight is written as JSON null by Gson.
				ratioEntryJson.addProperty("weight", aDouble);

				final JsonObject ingredientJson = new JsonObject();

				// These keys must match the ones read back in fromJson one for one, so a new
				// Ingredient field has to be added to both lists.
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

			return ratioMapJson.toString();
		}
		catch(final Exception e)
		{
			AppLogger.instance.logError(e, "Error converting ratio map!", new Object[0]);
			return null;
		}
	}

	/**
	 * Inverse of toJson. The map is returned only after every element has been read, so a failure
	 * anywhere yields null and never a partial map.
	 */
	public static CalculationResult.RatioMap fromJson(final String json)
	{
		try
		{
			// Keys are freshly built Ingredient objects. If Ingredient equality treats two entries
			// as equal, the later weight replaces the earlier one.
			final HashMap<Ingredient, Double> ratioMap = new HashMap<>();
			final JsonElement element = JsonTextParser.parse(json);
			// The root must be an array. The exception thrown otherwise is caught below and
			// becomes a null result.
			if(element instanceof JsonArray)
			{
				final JsonArray ratioMapJson = (JsonArray) element;

				for(int index = 0; index < ratioMapJson.f.size(); index++)
				{
					final JsonElement ratioMapEntry = (JsonElement) ratioMapJson.f.get(index);
					double weight;
					Ingredient ingredient;
					{
						// Every element must be an object. One bad element rejects the whole
						// input, not just that entry.
						if(ratioMapEntry instanceof JsonObject)
						{
	
		final JsonObject ratioEntryJson = (JsonObject) ratioMapEntry;

		weight = ratioEntryJson.m("weight").c();
		// A non-object "ingredient" value fails this cast and aborts the parse.
		final JsonObject ingredientJson = (JsonObject) ratioEntryJson.f.get("ingredient");

		// Keys and order mirror toJson. A renamed key on one side breaks the round trip.
		ingredient = new Ingredient();
		ingredient.setId(ingredientJson.m("_id").f());
		ingredient.name = ingredientJson.m("name").g();
		ingredient.groupNameReference = ingredientJson.m("groupNameReference").g();
		ingredient.referenceName = ingredientJson.m("referenceName").g();
		ingredient.sortPriority = ingredientJson.m("sortPriority").d();
		ingredient.price = ingredientJson.m("price").c();
		ingredient.dm = ingredientJson.m("dm").c();
		ingredient.moist = ingredientJson.m("moist").c();
		ingredient.ash = ingredientJson.m("ash").c();
		ingredient.cp = ingredientJson.m("cp").c();
		ingredient.cfat = ingredientJson.m("cfat").c();
		ingredient.cfibre = ingredientJson.m("cfibre").c();
		ingredient.staew = ingredientJson.m("staew").c();
		ingredient.ca = ingredientJson.m("ca").c();
		ingredient.p = ingredientJson.m("p").c();
		ingredient.ip = ingredientJson.m("ip").c();
		ingredient.k = ingredientJson.m("k").c();
		ingredient.na = ingredientJson.m("na").c();
		ingredient.cl = ingredientJson.m("cl").c();
		ingredient.oebr = ingredientJson.m("oebr").c();
		ingredient.oelh = ingredientJson.m("oelh").c();
		ingredient.opp = ingredientJson.m("opp").c();
		ingredient.lys = ingredientJson.m("lys").c();
		ingredient.met = ingredientJson.m("met").c();
		ingredient.cys = ingredientJson.m("cys").c();
		ingredient.mc = ingredientJson.m("mc").c();
		ingredient.thr = ingredientJson.m("thr").c();
		ingredient.trp = ingredientJson.m("trp").c();
		ingredient.ile = ingredientJson.m("ile").c();
		ingredient.val = ingredientJson.m("val").c();
		ingredient.arg = ingredientJson.m("arg").c();
		ingredient.dlysp = ingredientJson.m("dlysp").c();
		ingredient.dmetp = ingredientJson.m("dmetp").c();
		ingredient.dcysp = ingredientJson.m("dcysp").c();
		ingredient.dmcp = ingredientJson.m("dmcp").c();
		ingredient.dthrp = ingredientJson.m("dthrp").c();
		ingredient.dtryp = ingredientJson.m("dtryp").c();
		ingredient.dilep = ingredientJson.m("dilep").c();
		ingredient.dargp = ingredientJson.m("dargp").c();
		ingredient.dvalp = ingredientJson.m("dvalp").c();
		ingredient.dneaa = ingredientJson.m("dneaa").c();
		ingredient.c182 = ingredientJson.m("c182").c();
		ingredient.c20 = ingredientJson.m("c20").c();
		ingredient.ne2015mj = ingredientJson.m("ne2015mj").c();
		ingredient.ne2015kcal = ingredientJson.m("ne2015kcal").c();
		ingredient.ewcvb2015 = ingredientJson.m("ewcvb2015").c();
		ingredient.vppi = ingredientJson.m("vppi").c();
		ingredient.sidlys = ingredientJson.m("sidlys").c();
		ingredient.sidmet = ingredientJson.m("sidmet").c();
		ingredient.sidcys = ingredientJson.m("sidcys").c();
		ingredient.sidmc = ingredientJson.m("sidmc").c();
		ingredient.sidthr = ingredientJson.m("sidthr").c();
		ingredient.sidtrp = ingredientJson.m("sidtrp").c();
		ingredient.sidile = ingredientJson.m("sidile").c();
		ingredient.sidneaa = ingredientJson.m("sidneaa").c();
		ingredient.deomni = ingredientJson.m("deomni").c();
		ingredient.digpomni = ingredientJson.m("digpomni").c();
	}
						else
						{
							throw new IllegalStateException("Not a JSON Object: " + ratioMapEntry);
						}
					}
					ratioMap.put(ingredient, weight);
				}
			}
			else
			{
				throw new IllegalStateException("Not a JSON Array: " + element);
			}
			// An empty array gives an empty RatioMap, not null.
			return new CalculationResult.RatioMap(ratioMap);
		}
		catch(final Exception e)
		{
			AppLogger.instance.logError(e, "Error deserializing ratio map!", new Object[0]);
			return null;
		}
	}
}
