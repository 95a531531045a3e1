/*
 * Checks that TraceHelper.getMethodName at depth 0 names the calling test method.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TraceHelperTest {

	@Test
	void namesTheCallerAtDepthZero() {
		assertEquals("namesTheCallerAtDepthZero", TraceHelper.getMethodName(0));
	}
}
