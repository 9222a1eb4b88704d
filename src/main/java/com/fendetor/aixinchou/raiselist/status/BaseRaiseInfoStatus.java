/*
 * Base for status-specific rendering of a raise item row. Subclasses report through canHandle
 * which items they take, and handle fills a RaiseInfoItemHolder from a RaiseItemInfo. handle
 * formats three dates with one Chinese year-month-day pattern and picks a status label and a time
 * line from the item. It then writes the title, avatar, creation line, time line and status into
 * the holder.
 */
package com.fendetor.aixinchou.raiselist.status;

import app.util.DateUtils;

import com.fendetor.aixinchou.model.RaiseItemInfo;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoItemHolder;

public abstract class BaseRaiseInfoStatus {

    private RaiseInfoItemHolder mHolder;
    private RaiseItemInfo mItemInfo;

    public BaseRaiseInfoStatus(RaiseItemInfo mItemInfo, RaiseInfoItemHolder mHolder) {
        this.mHolder = mHolder;
        this.mItemInfo = mItemInfo;
    }

    public abstract boolean canHandle(RaiseItemInfo itemInfo);

    /**
     * Works only from its arguments, not from the fields set in the constructor. All three dates
     * are formatted up front, even when the chosen case uses none of them.
     */
    public void handle(RaiseItemInfo info, RaiseInfoItemHolder holder) {
        String beginTime = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(),
                info.getBeginTime());
        String endTime = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(),
                info.getEndTime());
        String createTime = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(),
                info.getCreateTime());
        String status = "";
        String time = "";
        // A finished item ignores the status code and always shows the ended label with the end
        // date. Otherwise the code picks the pair: for example, code 1 puts the end date after its
        // prefix and code 2 puts the begin date after its prefix.
        if (!info.isHasFinished()) {
            switch (info.getStatus()) {
            // Codes -1 and 3 and any unlisted code leave both strings empty. The holder then hides
            // the time line and shows a blank status.
            case -1:
                break;
            case 0:
                status = "未审核";
                time = "";
                break;
            case 1:
                status = "待修改";
                time = "筹款验证时间:" + endTime;
                break;
            case 2:
                status = "审核通过";
                time = "审核通过时间:" + beginTime;
                break;
            case 3:
                status = "";
                time = "";
                break;
            case 4:
                status = "审核中";
                time = "";
                break;
            default:
                break;
            }
        } else {
            status = "已结束";
            time = "筹款结束时间:" + endTime;
        }
        // The begin-time line always shows the creation date. getBeginTime only feeds the code 2
        // case.
        holder.setTitle(info.getTitle())
            .setHeadIcon(info.getUserHeadImgUrl())
            .setBeginTime("筹款发起时间:" + createTime)
            .setEndTime(time).setStatus(status);
    };
}
