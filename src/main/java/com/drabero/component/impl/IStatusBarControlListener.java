/*
 * Contract for asking an implementer to offset the view it is given.
 */
package com.drabero.component.impl;

import android.view.View;

public interface IStatusBarControlListener {
	
	void onNeedOffsetView(View offsetView) ;

}
