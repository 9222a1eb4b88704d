// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// crop settings (the app passes none; the stand-in does not crop).
package com.jph.takephoto.model;

/**
 * Empty here; the library's CropOptions carries aspect and output sizes and a Builder.
 */
public class CropOptions {
}
