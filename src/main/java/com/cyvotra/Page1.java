/*
 * A fragment whose view is inflated from layout_page1.
 */
package com.cyvotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class Page1 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With a null parent, the root's layout_ attributes are not turned into layout parameters.
		return inflater.inflate(R.layout.layout_page1, null);
	}

}
