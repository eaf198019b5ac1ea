/*
 * A checked exception that only passes its message to Exception.
 */
package com.common.android.library_common.devDownload;

//自定义异常
public class FileAlreadyExistException extends Exception{
	private static final long serialVersionUID = 1L;
	public FileAlreadyExistException(String msg){
		super(msg);
	}
}
