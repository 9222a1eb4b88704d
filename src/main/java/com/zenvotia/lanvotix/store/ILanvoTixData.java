/*
 * Contract shared by the database and memory stores: save points, read them back as LanvoTixRow
 * batches of a requested size, set a row's report status and delete rows. The two count methods
 * separate all stored rows from those not yet reported.
 */
package com.zenvotia.lanvotix.store;

import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;

import java.util.List;

/**
 * A store of buried points waiting for upload: the database or the memory cache.
 */
public interface ILanvoTixData {

    void clear();

    int getLanvoTixCount();

    List<LanvoTixRow> getLanvoTixList(int count);

    int getLanvoTixNoReportCount();

    void removeLanvoTixList(List<LanvoTixRow> list);

    <T extends BaseLanvoTixParams> void saveLanvoTix(T data);

    void updateLanvoTixReportStatus(LanvoTixRow row, int status);
}
