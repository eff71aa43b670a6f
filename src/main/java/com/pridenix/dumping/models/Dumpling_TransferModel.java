/*
 * Base for upload and download models: it keeps the TransferManager passed in, set once and
 * exposed only to subclasses and the package.
 */
package com.pridenix.dumping.models;

import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;

/**
 * 上传下载的基类：持有调用者给的TransferManager
 */
public class Dumpling_TransferModel {
	private final TransferManager transferManager;

	public Dumpling_TransferModel(TransferManager transferManager) {
		this.transferManager = transferManager;
	}

	protected TransferManager getTransferManager() {
		return transferManager;
	}
}
