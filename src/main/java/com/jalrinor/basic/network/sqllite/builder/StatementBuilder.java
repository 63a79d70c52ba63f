/*
 * Holds one selection and its ordered arguments. Each where call clears the arguments and replaces
 * the selection, so several conditions must be combined with And rather than repeated where calls.
 * Before any where, the selection is null.
 */
package com.jalrinor.basic.network.sqllite.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the selection and its arguments for a query of a local table.
 */
public class StatementBuilder {

	private final List<String> args = new ArrayList<>();
	private String selection;

	public StatementBuilder where(IExpression expression) {
		args.clear();
		selection = expression.toSql(args);
		return this;
	}

	public String getSelection() {
		return selection;
	}

	public String[] getSelectionArgs() {
		return args.toArray(new String[args.size()]);
	}
}
