/*
 * Puts both sides in parentheses so nesting keeps its precedence; left is rendered first, so its
 * arguments come before right's, matching the order of the ? placeholders.
 */
package com.jalrinor.basic.network.sqllite.builder.op;

import com.jalrinor.basic.network.sqllite.builder.IExpression;

import java.util.List;

/**
 * Both expressions hold.
 */
public class And implements IExpression {

	private final IExpression left;
	private final IExpression right;

	public And(IExpression left, IExpression right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public String toSql(List<String> args) {
		return "(" + left.toSql(args) + " AND " + right.toSql(args) + ")";
	}
}
