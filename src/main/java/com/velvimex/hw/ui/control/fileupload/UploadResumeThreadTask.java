/*
 * Runs one FTP upload for a single file name. It reads the session's FTP server settings,
 * connects, creates the remote directories and, unless set to a plain file upload, asks the server
 * how many bytes it already has so the upload resumes from there. It then starts the upload and
 * polls its status about every 500 ms until it ends. Results go to the MessageListener as code,
 * bytes, percent, name and speed text. On completion or repeated failure it removes its UploadItem
 * from control.uploadTasks under control.taskLock, the lock FTPUploadControl.findTask also takes.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.util.FileSizeUtil;
import com.velvimex.hw.base.util.FileUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.DOFTPServer;
import com.velvimex.hw.business.ftp.FTPUploadBusiness;
import com.velvimex.hw.business.playback.traffic.TrafficManager;
import com.velvimex.hw.entity.IndexPair;
import com.velvimex.hw.entity.IntTriple;
import com.velvimex.hw.entity.UploadRecord;
import com.velvimex.hw.ui.control.callback.MessageListener;

import java.io.Serializable;

class UploadResumeThreadTask extends Thread implements Serializable,Runnable{
	private String mName;//文件名  -- 唯一标识 
	private String mLocalPath;//本地路径
	private UploadRecord mRecord = null;//根据文件名能找到一个唯一对应的record
	private MessageListener mFTPCallback;
	private boolean mIsRunning = false;
	/**
	 * Stays -1 until connect succeeds, and is set back to -1 after the polling loop ends.
	 */
	private int mHandle = -1;
	private int mLastCurrentSize = 0;//上次上传的大小，用来计算网速 
	private volatile boolean mIsFinish = false;
	private UploadItem mUploadSetting;
	/**
	 * setIsFileUpload(true) skips the server size query, so the upload starts at offset zero.
	 */
	private boolean mIsFileUpload = false;//默认为断点续传
	final FTPUploadControl control;
	
	//连续失败的次数
	private int mCount = 0;
	
	public UploadResumeThreadTask(FTPUploadControl control,String name,String localPath,MessageListener ftpCallback,
			UploadItem settings) {
		super();
		this.control = control;
        this.mName = name;
        this.mLocalPath = localPath;
        // Looked up once here; if the manager has no record for this name, the resume query is
        // skipped.
        this.mRecord = UploadRecordManager.getInstance().findRecord(name);
        this.mFTPCallback = ftpCallback;
        this.mUploadSetting = settings;
    }
	
	/**
	 * Clears the listener; every report below checks it for null first, so later results are
	 * dropped.
	 */
	public void fini(){
		this.mFTPCallback = null;
	}
	
	public int getHandle(){
		return mHandle;
	}
	
	public String getUploadRecordName(){
        return this.mName;
    }
	
	public boolean isFinish(){
        return this.mIsFinish;
    }
	public boolean isRunning(){
        return mIsRunning;
    }
	
	@Override
	public void run() {
		// Missing session, server or FTP settings end the thread without any report.
		if(SessionManager.getInstance()==null)return;
		if(SessionManager.getInstance().getServer()==null) return;
		if(SessionManager.getInstance().getServer().getFTPServer()==null)return;
		DOFTPServer ftpServer = SessionManager.getInstance().getServer().getFTPServer();
		String hostName = ftpServer.getAddress();
		
		int port = ftpServer.getPort();
		String username = ftpServer.getAccountName();
		String password = ftpServer.getPassword();
		String remotePath = "/" + ftpServer.getRemotePath();
		
		int handle = FTPUploadBusiness.getInstance().connect(hostName, port, username, password);
		// Connect, directory and start failures all report code 5 with -1 for bytes and percent.
		if(-1 == handle) {
			if (mFTPCallback != null) {
				mFTPCallback.onResult(5,
						-1, -1, mName, "0");
			}
			return;
		}
		
     
		LogUtil.error(FTPUploadControl.TAG, "handle" + handle);
		//检测路径名是否存在需要放在登录成功之后
		mHandle = handle;
		
		String name = SessionManager.getInstance().getUser().getName();
		StringBuilder builder = new StringBuilder();
		// makeFtpDirs writes the final directory into builder, which then replaces remotePath for
		// the size query and the upload.
		boolean isSuccess = FileUtil.makeFtpDirs(handle, remotePath, name,builder);
		if(!isSuccess) {
			LogUtil.error(FTPUploadControl.TAG, "检查FTP路径失败  isSuccess" + isSuccess);
			FTPUploadBusiness.getInstance().stopUpload(handle);
			if (mFTPCallback != null) {
				mFTPCallback.onResult(5,
						-1, -1, mName, "0");
			}
			return;
		} 
		remotePath = builder.toString();
		int[] tmp = new int[1];
		tmp[0] = 0;
		
		if(!mIsFileUpload) {
			LogUtil.error("FileUploadControl","==================断点续传=============");
			IndexPair tmp1 = new IndexPair();
			if(mRecord != null){
				// Up to five size queries, 500 ms apart; the first success breaks out.
				for(int t=0;t<5;t++){
					boolean isUL = FTPUploadBusiness.getInstance().getUploadSize(handle,
        									remotePath, mName, tmp1);
					
					if(isUL){
						
						
						mRecord.setCurrentUploadValue(tmp1.first);
						// Computed in long so large sizes do not overflow: 1,500,000 of 3,000,000
						// bytes gives 150,000,000 / 3,000,000 = 50, while 30,000,000 × 100 would
						// exceed the int range.
						mRecord.setUploadRecordProcess((int)(tmp1.first*100L/mRecord.getSize()));
						//服务器上已有的字节数不小于文件大小时视为上传完成
						if(tmp1.first >= mRecord.getSize()) {
							LogUtil.error(FTPUploadControl.TAG,"得到的值比实际的值大"+mName);
							FTPUploadBusiness.getInstance().stopUpload(handle);
							if (mFTPCallback != null) {
								mFTPCallback.onResult(1,
										tmp1.first, (int)(tmp1.first*100L/mRecord.getSize()), mName, "0");
							}
							return;
						}
						if (mFTPCallback != null) {
							mFTPCallback.onResult(2,
									tmp1.first, (int)(tmp1.first*100L/mRecord.getSize()), mName, "0");
						}
						break;
					}
					else{
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
					}
				}
			}
		
		
			// A size of -1 is treated as offset 0; otherwise the upload resumes at the size the
			// server reported.
			tmp[0] = tmp1.first == -1 ? 0 : tmp1.first;
			LogUtil.error(FTPUploadControl.TAG, "tmpSize.size == " + tmp1.first);
		}
		
		
		
		boolean ret = FTPUploadBusiness.getInstance().startUpload(handle,remotePath, mName, mLocalPath,tmp[0]);
		
		if(ret) {
	        if(ret){
	        	// Registers the control's shared traffic source with TrafficManager once the
	        	// upload has started.
	        	TrafficManager.getInstance().addItem(control.trafficSource);
	        }
			mIsRunning = true;
			while(!mIsFinish) {
				IntTriple uploadStatus = new IntTriple();
				boolean bStatus = FTPUploadBusiness.getInstance().getUploadStatus(mHandle,uploadStatus);
				//状态码: 1 上传完成, 2 上传中, 3/4/5/550 失败(连续超过5次则结束)
				if(bStatus) {
					// Status 227, like a failed status read, loops back at once without the 500 ms
					// sleep.
					if(uploadStatus.first == 227) {
						continue;
					}
					if(uploadStatus.first == 3 || uploadStatus.first == 4 ||
							uploadStatus.first == 5 || uploadStatus.first == 550) {
						mCount ++;
						// The sixth consecutive failure status stops the upload, drops the item
						// from the control's task list and reports that status; failure statuses
						// also skip the sleep.
						if(mCount > 5) {
							mIsFinish = true;
							FTPUploadBusiness.getInstance().stopUpload(mHandle);
							synchronized(control.taskLock) {
								control.uploadTasks.remove(mUploadSetting);
							}
							if (mFTPCallback != null) {
								mFTPCallback.onResult(uploadStatus.first,
										uploadStatus.third, uploadStatus.second, mName, "0");
							}
							mCount = 0;
							break;
						}
						continue;
					}else if(uploadStatus.first == 1) {
						
						FTPUploadBusiness.getInstance().stopUpload(mHandle);
						synchronized(control.taskLock) {
							control.uploadTasks.remove(mUploadSetting);
						}
						mIsFinish = true;
						if (mFTPCallback != null) {
							mFTPCallback.onResult(uploadStatus.first,
									uploadStatus.third, uploadStatus.second, mName, "0");
						}
						mCount = 0;
						break;
					}else if(uploadStatus.first == 2) {
						// Progress at 0 percent is not reported and skips the sleep.
						if(uploadStatus.second == 0) {
							continue;
						}
						
						double speed = 0;
						
						// Treats the bytes gained since the last sample as one 0.5 s interval, so
						// 100,000 more bytes gives 200,000 B/s; a zero or negative gain leaves 0.
						if(( uploadStatus.third - mLastCurrentSize )/0.5 > 0) {
							speed = ( uploadStatus.third - mLastCurrentSize )/0.5;
						}
						
						// Samples above 10 MiB/s are replaced by 10,485,760 × 0.96 ≈ 10,066,329
						// B/s.
						if(speed > (10 * 1024 *1024)) {
							speed = 10 * 1024 * 1024 * 0.96;
						}
						//设置网速
						String speedString = FileSizeUtil.formatByteSize((long)(speed)) + "/s";
						mLastCurrentSize = uploadStatus.third;
						
						if (mFTPCallback != null) {
							mFTPCallback.onResult(uploadStatus.first,
									uploadStatus.third, uploadStatus.second, mName, speedString);
						}
						mCount = 0;
					}
					
				} else {
					continue;
				}
				
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
			}
			LogUtil.error("FileUploadControl","===================上传结束1111111111111111============="+mName);
			// Runs whether the loop ended on completion, on repeated failure or through
			// setIsFinish(true); only the first two remove the item from the task list.
			FTPUploadBusiness.getInstance().stopUpload(handle);
			mHandle = -1;
		}else {
			LogUtil.error(FTPUploadControl.TAG, "恢复任务上传失败  isSuccess" +ret);
			FTPUploadBusiness.getInstance().stopUpload(handle);
			if (mFTPCallback != null) {
				mFTPCallback.onResult(5,
						-1, -1, mName, "0");
				return;
			} 
		}
	}
	
	//set方法
	public void setIsFinish(boolean bFinish) {
		// Passing true from another thread ends the polling loop at its next check, and mIsFinish
		// is volatile so the loop sees the write.
		mIsFinish = bFinish;
	}
	
	public void setIsFileUpload(boolean bFileUpload) {
		mIsFileUpload = bFileUpload;
	}
	
	public void setRunning(boolean bRun) {
		mIsRunning = bRun;
	}
	
	
	public void setUploadCB(MessageListener cb) {
		// Replaces the listener for all later reports.
		mFTPCallback = cb;
	}
}
