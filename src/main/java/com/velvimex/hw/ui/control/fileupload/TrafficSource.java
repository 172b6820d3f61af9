/*
 * Reports upload traffic by reading the FTPUploadBusiness counter; UploadResumeThreadTask
 * registers it with TrafficManager when an upload starts, and the stored control is not read.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.business.ftp.FTPUploadBusiness;
import com.velvimex.hw.business.playback.traffic.TrafficItem;

class TrafficSource implements TrafficItem{
	final FTPUploadControl control;
	
	TrafficSource(FTPUploadControl control) {
		this.control = control;
	}

	@Override
	public long getTraffic() {
		long traffic =  FTPUploadBusiness.getInstance().getTraffic();
		return traffic;
	}
}
