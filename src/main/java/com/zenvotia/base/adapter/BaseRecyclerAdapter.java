/*
 * Adapts a list of BaseAdapterItem objects to RecyclerView by assigning view types and creating
 * holders from registered factories. Each added item goes through registerItemType. That step
 * tracks the item with the activity delegate, gives it back-references, and maps its holder class
 * name, or its unique ID when independentViewType is true, to a view-type number with a
 * HolderFactory under that number. getItemViewType reads those maps, onCreateViewHolder looks up
 * the factory, and onBindViewHolder lets the item bind its own data. Most mutators are
 * synchronized and refresh with notifyDataSetChanged.
 */
package com.zenvotia.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.base.activity.ActivityDelegate;

import app.activity.ActivityRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 此处是RecyclerView的Adapter，为了简化RecyclerView的init，此处对各类进行了封装
 */
public class BaseRecyclerAdapter<T extends BaseAdapterItem> extends RecyclerView.Adapter<HolderFactory.ItemHolder>
    implements ActivityRegistry.Trackable {

  public String TAG = "BaseRecyclerAdapter";

  /**
   * Keyed by view-type number; entries are added during registration and never removed here.
   */
  private HashMap<Integer, HolderFactory> holderFactories;
  private HashMap<String, Integer> classViewTypes;
  /**
   * Counts every registration, shared or not, so numbers start at 1 and can skip values: two items
   * of holder A followed by one item of holder B give A type 1 and B type 3.
   */
  private AtomicInteger viewTypeCounter;
  private Map<String, Integer> uniqueIdViewTypes;
  private List<T> items;
  protected ActivityDelegate activityContext;

  public BaseRecyclerAdapter(ActivityDelegate activityContext) {
    viewTypeCounter = new AtomicInteger(0);
    holderFactories = new HashMap<>();
    classViewTypes = new HashMap<>();
    uniqueIdViewTypes = new HashMap<>();
    items = new ArrayList<>();
      this.activityContext = activityContext;
      // The adapter registers itself so the delegate can call unTrack on it later.
      this.activityContext.track(this);
  }

  /**
   * Must run before the item is stored, because getItemViewType expects a mapping for every stored
   * item.
   */
  private void registerItemType(BaseAdapterItem item) {
    viewTypeCounter.incrementAndGet();
      this.activityContext.track(item);
      item.mActivityContext = activityContext;
      item.mRecyclerAdapter = this;//初始化item的持有activity
    String holderClassName = item.getHolderClass().getName();
    // An independent item always gets a new type and factory, even when its holder class is
    // already mapped.
    if (item.independentViewType()) {
      uniqueIdViewTypes.put(item.getUniqueID(), viewTypeCounter.intValue());
      holderFactories.put(viewTypeCounter.intValue(),
          new HolderFactory(viewTypeCounter.intValue(), item.getHolderClass()));
    } else if (!classViewTypes.containsKey(holderClassName)) {
      classViewTypes.put(holderClassName, viewTypeCounter.intValue());
      holderFactories.put(viewTypeCounter.intValue(),
          new HolderFactory(viewTypeCounter.intValue(), item.getHolderClass()));
    }
  }

  /**
   * A null list counts as empty.
   */
  private void registerItems(List<T> items) {
    int sz = (items == null) ? 0 : items.size();
    for (int i = 0; i < sz; i++) {
      registerItemType(items.get(i));
    }
  }

	/**
	 * 注册AdapterItem
	 *
	 * @param item
	 */
  public synchronized void addItem(T item) {
    insertItem(item, items.size());
  }

  /**
   * 注册AdapterItem
   *
   * @param item
   * @param index 添加位置
   */
  public synchronized void insertItem(T item, int index) {
    insertItemAndNotify(item, index, true);
  }

  /**
   * 注册AdapterItem
   *
   * @param item
   * @param index 添加位置
   * @param notify 是否更新RecyclerView
   */
  public synchronized void insertItemAndNotify(T item, int index, boolean notify) {
    if (item == null) {
      return;
    }
    registerItemType(item);
    // index follows List.add rules, so it must lie between 0 and the current size.
    items.add(index, item);
    if (notify) {
      this.notifyDataSetChanged();
    }
  }

  /**
   * 注册AdapterItem
   *
   * @param items
   */
  public synchronized void addItems(List<T> items) {
    insertItems(items, this.items.size());
  }

  /**
   * 注册AdapterItem
   *
   * @param items
   * @param index 添加位置
   */
  public synchronized void insertItems(List<T> items, int index) {
    insertItemsAndNotify(items, index, true);
  }

  /**
   * 注册AdapterItem
   *
   * @param items
   * @param index 添加位置
   * @param notify 是否更新RecyclerView
   */
  public synchronized void insertItemsAndNotify(List<T> items, int index, boolean notify) {
    if (items == null) {
      return;
    }
    registerItems(items);
    // index must lie between 0 and the current size, as for List.addAll.
    this.items.addAll(index, items);
    if (notify) {
      this.notifyDataSetChanged();
    }
  }



  @Override
  public synchronized int getItemCount() {
    return items.size();
  }



    /**
     * 此处内容旨在确保每一个不同的holder class创建一个不同的类型，holder创建之后可以多次使用
     * <br>
     * 如果Item数据有相同的class，使用 - {@link BaseAdapterItem#independentViewType()}方法，实现{@link BaseAdapterItem#getUniqueID()} * 保证每个独立的Item都有独立的uniqueID，这样View都有不同的holder创建
     *
     *
     * @note 这里限制了itemViewType，使用了View的key判断是否是同一类item,这样会导致项目中如果相同的ViewHolder，
     *       但是控件的Type不一样的ViewType还是多创建一个
     *
     */
  @Override
  public final int getItemViewType(int position) {
      // Items reach the list only through registration, so the matching map lookup finds a value;
      // a missing one would throw when the Integer is unboxed.
      final BaseAdapterItem item = items.get(position);
      if (item.independentViewType()) {
        return uniqueIdViewTypes.get(item.getUniqueID());
      } else {
        return classViewTypes.get(item.getHolderClass().getName());
      }
  }

  /**
   * The view-type maps and factories stay, so later items of known holder classes reuse their
   * numbers.
   */
  public synchronized void clearItems() {
    items.clear();
    this.notifyDataSetChanged();
  }

  public synchronized List<T> getItems() {
    return items;
  }

  public synchronized T getItem(int position) {
    return items.get(position);
  }

  public synchronized void retainLastItem() {
    int count = items.size();
    if (count > 1) {
      // Replaces the list with a subList view holding only the last element: with five items, only
      // the one at index 4 remains. With zero or one item the list is kept and only a refresh is
      // issued.
      items = items.subList(count - 1, count);
    }
    this.notifyDataSetChanged();
  }

  @Override
  public final void onBindViewHolder(HolderFactory.ItemHolder holder, int position) {
    // Delegates binding to the item at this position and passes the current item count along.
    holder.bindItem(position, getItem(position), getItemCount());
  }

  @Override
  public final HolderFactory.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    HolderFactory factory = holderFactories.get(viewType);
    // A view type with no registered factory makes this method return null.
    if (factory == null) {
      return null;
    }
    return factory.createHolder(parent, activityContext);
  }

  /**
   * Clears the list, then registers and copies the given items, so a null list leaves the adapter
   * empty; passing false for isUpdate leaves the refresh to the caller.
   */
  public void setItems(List<T> items,boolean isUpdate) {
    this.items.clear();
    registerItems(items);
    if (items != null) {
      this.items.addAll(items);
    }
    if(isUpdate){
       this.notifyDataSetChanged();
    }
  }

  @Override
  public void unTrack() {
    // Class view types and factories are kept. Because activityContext becomes null, registering
    // items afterwards needs a delegate that this adapter no longer holds.
    uniqueIdViewTypes.clear();
    items.clear();
    activityContext = null;
  }

}
