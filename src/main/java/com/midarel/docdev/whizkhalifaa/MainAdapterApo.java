/*
 * Shows each title from the given list as one row, using the platform's one-line text layout.
 */
package com.midarel.docdev.whizkhalifaa;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** One row per track title. */
public class MainAdapterApo extends ArrayAdapter<String> {

	public MainAdapterApo(Context context, List<String> titles) {
		super(context, android.R.layout.simple_list_item_1, titles);
	}
}
