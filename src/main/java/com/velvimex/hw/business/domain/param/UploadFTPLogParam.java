/*
 * Carries a file's name, its size as a double, upload and creation times as longs, and its type
 * and detail.
 */
package com.velvimex.hw.business.domain.param;

public class UploadFTPLogParam {
  public String fileName;
  public double fileSize;
  public long uploadTime;
  public long fileCreateTime;
  public int fileType;
  public String fileDetail;
}
