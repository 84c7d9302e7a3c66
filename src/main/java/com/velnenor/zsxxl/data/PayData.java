package com.velnenor.zsxxl.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** The goods of a pay id: prop id to count, in table order. */
public class PayData {
	public Map<Integer, Integer> propList = new LinkedHashMap<Integer, Integer>();
}
