/*
 * States of a download, saved to the database by name and parsed back.
 */
package com.veltafen.sklr.download;

public enum DownloadState{
	INITIALIZE,
	DOWNLOADING,
	FAILED,
	FINISHED,
	PAUSE,
	Stop
}
