/*
 * Renders column LIKE ? and wraps the value in %, e.g. rock gives %rock%; a % or _ inside the
 * value still acts as a wildcard.
 */
package com.jalrinor.basic.network.sqllite.builder;

import java.util.List;

/**
 * The column contains the value, ignoring case.
 */
public class Like implements IExpression {

	private final String column;
	private final String value;

	public Like(String column, String value) {
		this.column = column;
		this.value = value;
	}

	@Override
	public String toSql(List<String> args) {
		args.add("%" + value + "%");
		return column + " LIKE ?";
	}
}
