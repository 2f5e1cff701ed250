/*
 * Checks equalPXCompare, called with 1, on two JSON arrays of cards, each time expecting a pair of
 * opposite results or two zeros.
 */
package in.dalvino.superfunopker.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CompareTest {

	@Test
	public void highCardsCompareFromTheTopAndTheAceOutranksAll() throws Exception {
		Compare compare = new Compare();
		assertEquals(Arrays.asList(-1, 1), compare.equalPXCompare(1, "[\"2a\",\"5b\",\"9c\"]", "[\"3a\",\"5d\",\"9d\"]"));
		// The list holding 1 is expected to win over the one led by 13.
		assertEquals(Arrays.asList(1, -1), compare.equalPXCompare(1, "[\"1a\",\"5b\",\"9c\"]", "[\"13a\",\"12d\",\"9d\"]"));
		assertEquals(Arrays.asList(0, 0), compare.equalPXCompare(1, "[\"4a\",\"9c\"]", "[\"4b\",\"9d\"]"));
	}
}
