/*
 * Renders column = ? and adds the value as its argument, so the value is bound rather than written
 * into the SQL.
 */
package com.jalrinor.basic.network.sqllite.builder;

import java.util.List;

/**
 * The column equals the value.
 */
public class Equal implements IExpression {

	private final String column;
	private final String value;

	public Equal(String column, String value) {
		this.column = column;
		this.value = value;
	}

	@Override
	public String toSql(List<String> args) {
		args.add(value);
		return column + " = ?";
	}
}
