/*
 * At application start, sets the static simID from the SIM operator through Tools.getSimID.
 */
package com.bravelin.xcmmd;

import android.app.Application;

public class CmgameApplication extends Application {

	static public int simID=-1;//0：移动计费，1：联通计费，其他：不支持计费

	@Override
	public void onCreate() {
		super.onCreate();
		simID=Tools.getSimID(this);
	}
}
