/*
 * Common supertype that lets one generic store method accept both regular and ad points.
 */
package com.zenvotia.lanvotix.bean;

/**
 * Base of every stored buried point; opTime (milliseconds) orders the upload.
 */
public class BaseLanvoTixParams {
    public long opTime;
}
