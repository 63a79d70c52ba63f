/*
 * Checks that a where clause puts placeholders in its selection and moves the values into the
 * argument array, with Like wrapping its value in percent signs, so the quote in O'Radio never
 * reaches the SQL text.
 */
package com.jalrinor.basic.network.sqllite.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalrinor.basic.network.sqllite.builder.op.And;

import org.junit.Test;

public class StatementBuilderTest {

	@Test
	public void activeStationsByPartOfTheNameTakeTheirValuesAsArguments() {
		StatementBuilder builder = new StatementBuilder()
				.where(new And(new Equal("status", "A"), new Like("name", "O'Radio")));

		assertEquals("(status = ? AND name LIKE ?)", builder.getSelection());
		assertArrayEquals(new String[] { "A", "%O'Radio%" }, builder.getSelectionArgs());
	}
}
