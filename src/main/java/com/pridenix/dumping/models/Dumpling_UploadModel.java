/*
 * Uploads one image file, found by a Uri, to cloud storage through the TransferManager held by the
 * superclass. The constructor builds a progress listener that deletes the local file and calls the
 * caller's success callback once the completed event arrives. upload() turns the Uri path into a
 * File on its first call and reuses that File on later calls. It then sends a public-read put
 * request keyed by Dumpling_FileUtils.imageFileName to a fixed bucket, and it logs any exception
 * instead of throwing it.
 */
package com.pridenix.dumping.models;

import android.net.Uri;
import android.util.Log;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.pridenix.dumping.util.Dumpling_FileUtils;

import java.io.File;

public class Dumpling_UploadModel extends Dumpling_TransferModel {

	
	private static final String TAG = "image-upload";
	private Uri imgUri;
	private File mFile;
	

	private ProgressListener mListener;
	
	public Dumpling_UploadModel(Uri imgUri,TransferManager tm,final ImageUploadListener listener){
		super(tm);
		this.imgUri=imgUri;
		// The listener reads mFile only when the event fires, so it deletes whichever file
		// upload() last set; success() runs only on the completed event.
		mListener = new ProgressListener() {

			@Override
			public void progressChanged(ProgressEvent pe) {
				if (pe.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
					if (mFile != null) {
						mFile.delete();
					}
					listener.success();
				}
			}
		};
	}
	
	public void upload(){
		Log.v(TAG, "upload mfile:"+mFile);
		if(mFile==null){
			mFile = new File(imgUri.getPath());
		}
		
		if (mFile != null) {
			try {
				PutObjectRequest req = new PutObjectRequest("pridenix",
						Dumpling_FileUtils.imageFileName, mFile);
				req.setGeneralProgressListener(mListener);
				req.setCannedAcl(CannedAccessControlList.PublicRead);
				
				Log.v(TAG, "upload req:"+req.getBucketName()+","+req.getKey());
				// Returns without waiting for the transfer; completion reaches the caller only
				// through mListener.
				getTransferManager().upload(req);
			} catch (Exception e) {
				Log.e(TAG, "", e);
			}
		}
	}
	
	
	public interface ImageUploadListener{
		public void success();
	}
}
