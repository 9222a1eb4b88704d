/*
 * Carries a server error's response code, result code, message and request details, and also
 * serves as a handler type. Subclasses override canHandle and handle so that ExceptionHolder and
 * ExceptionChain can route errors to them. Instances come from the constructors or from Builder,
 * and toBuilder copies every field back into a Builder to make a modified copy. No constructor
 * passes a message to RuntimeException, so getMessage() returns null and the text is held in
 * resultMessage.
 */
package app.exception;

import android.text.TextUtils;

/**
 * Network异常的封装类
 */
public class ServerException extends RuntimeException {
  protected int responseCode;
  protected String resultCode;
  protected String resultMessage;
  protected String requestId;
  protected String serverTime;
  protected String encodePath;
  protected Object data;

  /**
   * The base handler accepts nothing, so a plain ServerException registered as a handler is always
   * skipped, and its handle does nothing.
   */
  public boolean canHandle(ServerException cause) {
    return false;
  }

  public void handle(ServerException cause) {
  }

  public String getEncodePath() {
    return encodePath;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getResultCode() {
    return resultCode;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  /**
   * TextUtils.equals treats two null result codes as equal; cause must not be null.
   */
  public boolean isSameError(ServerException cause) {
    return hasSameResponseCode(cause) && TextUtils.equals(resultCode, cause.getResultCode());
  }

  public boolean hasSameResponseCode(ServerException cause) {
    return responseCode == cause.responseCode;
  }

  /**
   * The data reference is shared with the new builder, not copied.
   */
  public Builder toBuilder() {
    return new Builder()
        .setResultMessage(resultMessage)
        .setResultCode(resultCode)
        .setResponseCode(responseCode)
        .setRequestId(requestId)
        .setServerTime(serverTime)
        .setEncodePath(encodePath)
        .setData(data);
  }

  @Override
  public String toString() {
    return "ServerException{" +
        "responseCode=" + responseCode +
        ", resultCode='" + resultCode + '\'' +
        ", resultMessage='" + resultMessage + '\'' +
        ", requestId='" + requestId + '\'' +
        ", serverTime='" + serverTime + '\'' +
        ", encodePath='" + encodePath + '\'' +
        ", data=" + data +
        '}';
  }

  public ServerException() {
  }

  public ServerException(int responseCode) {
    this.responseCode = responseCode;
  }

  public ServerException(int responseCode, String resultCode) {
    this.responseCode = responseCode;
    this.resultCode = resultCode;
  }

  /**
   * Every field is read from the builder at build time, so later builder changes do not reach this
   * instance.
   */
  private ServerException(Builder builder) {
    responseCode = builder.responseCode;
    resultCode = builder.resultCode;
    resultMessage = builder.resultMessage;
    requestId = builder.requestId;
    serverTime = builder.serverTime;
    encodePath = builder.encodePath;
    data = builder.data;
  }


  /**
   * Fields left unset stay 0 or null in the built exception.
   */
  public static final class Builder {
    private int responseCode;
    private String resultCode;
    private String resultMessage;
    private String requestId;
    private String serverTime;
    private String encodePath;
    private Object data;

    public Builder() {
    }

    public Builder setResponseCode(int val) {
      responseCode = val;
      return this;
    }

    public Builder setResultCode(String val) {
      resultCode = val;
      return this;
    }

    public Builder setResultMessage(String val) {
      resultMessage = val;
      return this;
    }

    public Builder setRequestId(String val) {
      requestId = val;
      return this;
    }

    public Builder setServerTime(String val) {
      serverTime = val;
      return this;
    }

    public Builder setEncodePath(String val) {
      encodePath = val;
      return this;
    }

    public Builder setData(Object val) {
      data = val;
      return this;
    }

    public ServerException build() {
      return new ServerException(this);
    }
  }
}
