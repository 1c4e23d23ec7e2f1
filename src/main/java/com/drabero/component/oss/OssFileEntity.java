/*
 * Chainable holder of a local path and an extension-style type for list uploads; getters return an
 * empty string in place of null.
 */
package com.drabero.component.oss;

public class OssFileEntity {

	private String fileType;

	private String path;

	public String getFileType() {
		return fileType == null ? "" : fileType;
	}

	public OssFileEntity setFileType(String fileType) {
		this.fileType = fileType;
		return this;
	}

	public String getPath() {
		return path == null ? "" : path;
	}

	public OssFileEntity setPath(String path) {
		this.path = path;
		return this;
	}
}
