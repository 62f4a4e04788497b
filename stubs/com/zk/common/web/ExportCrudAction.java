/*
 * Stand-in for the maker's common module (com.zk.common): an action that also exports its rows,
 * written to the response as CSV.
 */
package com.zk.common.web;

import com.zk.common.biz.generic.IBaseBiz;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExportCrudAction<T, IBiz> extends CrudAction<T, IBiz> {

	/** 0 while exporting, 1 when done, 2 when the export failed. */
	protected int exportResult;

	public String export() throws Exception {
		return exportNew(((IBaseBiz<?>) biz).getAll(), null, null, null);
	}

	/**
	 * Writes one CSV line of titles, then one line per row. Without fields every readable property
	 * of the rows (all of one class) is written; without titles the field names head the columns.
	 */
	protected String exportNew(List<?> rows, String fileName, String[] fields, String[] titles) throws Exception {
		exportResult = 0;
		Map<String, Method> getters = new LinkedHashMap<String, Method>();
		if (!rows.isEmpty()) {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(rows.get(0).getClass(), Object.class).getPropertyDescriptors()) {
				getters.put(pd.getName(), pd.getReadMethod());
			}
		}
		List<String> names = fields != null ? Arrays.asList(fields) : new ArrayList<String>(getters.keySet());
		StringBuilder csv = new StringBuilder();
		appendLine(csv, titles != null ? Arrays.asList(titles) : names);
		for (Object row : rows) {
			List<Object> values = new ArrayList<Object>();
			for (String name : names) {
				values.add(getters.get(name).invoke(row));
			}
			appendLine(csv, values);
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/csv");
		response.setHeader("Content-Disposition", "attachment; filename=" + (fileName != null ? fileName : "export.csv"));
		response.getWriter().write(csv.toString());
		response.getWriter().flush();
		exportResult = 1;
		return null;
	}

	private static void appendLine(StringBuilder csv, List<?> values) {
		for (int i = 0; i < values.size(); i++) {
			String value = values.get(i) == null ? "" : values.get(i).toString();
			if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
				value = "\"" + value.replace("\"", "\"\"") + "\"";
			}
			csv.append(i > 0 ? "," : "").append(value);
		}
		csv.append("\r\n");
	}
}
