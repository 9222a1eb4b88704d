/*
 * Describes one row of a RecyclerView list: it names the view holder class to build and an
 * optional span, and binds its own data into that holder through bindItemHolder. equals and
 * isEqual compare only mUuid, which is set through setUuid. mUniqueID is a random UUID drawn for
 * each instance, and the adapter uses it when independentViewType returns true. The adapter fills
 * mRecyclerAdapter and mActivityContext when it registers the item, and unTrack clears both.
 */
package com.zenvotia.base.adapter;

import android.text.TextUtils;

import com.zenvotia.base.activity.ActivityDelegate;

import com.zenvotia.base.viewholder.BaseViewHolder2;

import app.activity.ActivityRegistry;

import java.util.UUID;

/**
 * 参数T为Item绑定的ViewHolder类型
 *
 * @param <T>
 */
public abstract class BaseAdapterItem<T> implements ActivityRegistry.Trackable {

  public String TAG = this.getClass().getSimpleName();

  //用于显示接口来源，便于调试
  protected String tagName;
  //用于唯一标示对象，展示对象
  protected String mUuid;
  protected Class<? extends BaseViewHolder2> mHolderClass;
  //一个Item在横向时页宽度设置
  protected int mSpan;
  //随机生成的UniqueID
  protected String mUniqueID;

  protected BaseRecyclerAdapter mRecyclerAdapter;
  protected ActivityDelegate mActivityContext;

  /**
   * Every public constructor chains here, so each instance gets a fresh random mUniqueID.
   */
  private BaseAdapterItem() {
    mUniqueID = UUID.randomUUID().toString();
  }

  public BaseAdapterItem(Class<? extends BaseViewHolder2> holderClass) {
    this();
    mHolderClass = holderClass;
  }

  public BaseAdapterItem(Class<? extends BaseViewHolder2> holderClass, int span) {
    this();
    mHolderClass = holderClass;
    mSpan = span;
  }

  public Class<? extends BaseViewHolder2> getHolderClass() {
    return mHolderClass;
  }

  public int getSpan() {
    return mSpan;
  }

  /**
   * Return true to give this instance its own view type keyed by mUniqueID instead of sharing one
   * view type per holder class.
   */
  public boolean independentViewType() {
    return false;
  }

  public abstract void bindItemHolder(T holder, int position, int totalCount);

  public String getUniqueID() {
    return mUniqueID;
  }

  public boolean isEqual(BaseAdapterItem item) {
    return TextUtils.equals(mUuid, item.getUuid());
  }

  /**
   * Two items whose mUuid is null compare equal, because TextUtils.equals treats two nulls as
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    return o != null
        && o instanceof BaseAdapterItem
        && TextUtils.equals(mUuid, ((BaseAdapterItem) o).getUuid());
  }

  /**
   * 设置是否吸附在锚点
   *
   * @return
   */
  public boolean isStickyHeader() {
    return false;
  }

  public String getUuid() {
    return mUuid;
  }

  public BaseAdapterItem setTagName(String tagName) {
    this.tagName = tagName;
    return this;
  }

  public void setUuid(String uuid) {
    mUuid = uuid;
  }

  @Override
  public void unTrack() {
    this.mActivityContext  = null;
    this.mRecyclerAdapter = null;
  }

}
