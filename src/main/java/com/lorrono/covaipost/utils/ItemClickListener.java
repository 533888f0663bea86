/*
 * Callback that receives the tapped view, its position and whether the press was long.
 */
package com.lorrono.covaipost.utils;

import android.view.View;

public interface ItemClickListener {
	
	public void onClick(View view, int position, boolean isLongClick);

}
