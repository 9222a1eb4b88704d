/*
 * Receives a share request naming the target platform and the payload to share.
 */
package app.share4;

import net.rentarex.SharePayload;

public interface ShareCallback {

    enum SharePlatform {
        wxChart, wxCircle, qqChart, qqZone
    }

    void share(SharePlatform platform, SharePayload payload);

}
