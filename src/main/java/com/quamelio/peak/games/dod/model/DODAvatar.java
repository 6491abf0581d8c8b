/*
 * The avatar object: zero speed, starting at position (50, 50) with a base size of 60 by 60.
 */
package com.quamelio.peak.games.dod.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

public class DODAvatar extends DODObject {
	
	public DODAvatar() {
		super();
		position = new Point(50,50);
		setBaseIPhoneSize(new Size(60,60));
	}

	@Override
	float speed() {
		return 0;
	}

}
