package com.jalrinor.basic.network.sqllite.builder;

import java.util.List;

/**
 * A part of a where-clause.
 */
public interface IExpression {

	/**
	 * @param args
	 *          - receives the values, in order, that the ? placeholders of the SQL stand for
	 * @return the SQL of the expression
	 */
	String toSql(List<String> args);
}
