/* Stand-in for the BugSense crash reporter, which no registry serves: reports nothing. */
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {
	public static void setup(Context pContext, String pApiKey) {
	}
}
