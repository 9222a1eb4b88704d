package app.layout;

import android.util.Pair;

import picker.config.IndicatorParams;
import picker.config.Orientation;
import indicator.IndicatorStyle;

/**
 * Computes pixel offsets of indicator balls measured from the parent's top-left corner, padding
 * included.
 */
public class IndicatorOffsets {
	/**
	 * 计算指示器中单个圆球基于父容器的偏移
	 *
	 * @param params   {@link IndicatorParams}的实例
	 * @param position 当前View在所有View中的位置
	 * @return position的偏移量(基于父容器)
	 */
	public static int getOffset(IndicatorParams params, int position) {
		// A null params object yields offset 0 rather than throwing.
		if (params == null) {
			return 0;
		}

		if (params.getOrientation() == Orientation.HORIZONTAL) {
			return getHorizontalOffset(params, position);
		} else {
			return getVerticalOffset(params, position);
		}
	}

	/**
	 * 统计所有间距
	 *
	 * @param params 相关属性{@link IndicatorParams}类的实例
	 * @param position 当前View在所有View中的位置
	 * @return 偏移量
	 */
	private static int computeHorizontalOffset(IndicatorParams params, int position) {
		// Each ball adds radius + space/2 before its centre and radius + spacing + space/2 after
		// it. With radius 10, space 4, spacing 6 and position 1, this gives 12, then 30, then 42.
		int num = params.getMaxItems();
		int radius = params.getRadius();
		int margin = params.getMargin();
		int padding = params.getImageSpacing();

		int total = 0;
		for (int i = 0; i < num; i++) {
			int off = radius + margin / 2;

			total += off;

			// The result is the centre of the ball at position, so the trailing gap after that
			// ball is not counted.
			if (position == i) {
				return total;
			}

			off = radius + padding + margin / 2;

			total += off;
		}

		// This point is reached only when position is not below the count. The total then spans
		// every ball and gap, and the DROP style adds one more diameter.
		IndicatorStyle style = params.getAnimationType();

		if (style == IndicatorStyle.DROP) {
			total += radius << 1;
		}

		return total;
	}

	/**
	 * 计算滑动位置，当当前位置被改变的时候会调用{@link IndicatorParams#setSelectedIndex(int)}重置当前位置
	 *
	 * @param params 相关属性{@link IndicatorParams}类的实例
	 * @param position 当前位置
	 * @param offset 偏移量
	 * @param touchState 是否反向计算位置
	 * @return position与偏移量
	 */
	public static Pair<Integer, Float> calcSelectedPosition(IndicatorParams params, int position,
		float offset, boolean touchState) {
		int num = params.getMaxItems();
		int currentPos = params.getSelectedIndex();

		// The position is mirrored and clamped before any comparison, so the reads of currentPos
		// below see the adjusted value.
		position = updatePos(num, position, touchState);

		boolean forward = (position > currentPos);
		// The reverse test leaves one index of slack in either direction. Without it, a small step
		// back would not update the stored position.
		boolean reverse = (touchState && position - 1 < currentPos)
			|| (!touchState && position + 1 < currentPos);

		if (forward || reverse) {
			currentPos = position;
			// This write changes shared state; later calls compare against the new current
			// position.
			params.setSelectedIndex(currentPos);
		}

		// A nonzero offset at the current position means the ball is moving toward its neighbour.
		// The neighbour index therefore shifts by one, in the direction set by touchState.
		boolean next = (currentPos == position && offset != 0);

		if (next) {
			position = touchState ? position - 1 : position + 1;
		} else {
			// Otherwise the offset is reported as the remaining fraction, for example 0.3 becomes
			// 0.7.
			offset = 1 - offset;
		}

		// Clamped so that callers always receive a fraction in [0, 1].
		if (offset > 1) {
			offset = 1f;
		} else if (offset < 0) {
			offset = 0f;
		}

		return new Pair<>(position, offset);
	}

	/**
	 * 根据方向重新计算position，并限制在有效范围内
	 *
	 * @param num 总数
	 * @param position 当前位置
	 * @param touchState 是否反向计算位置
	 * @return 变更后的位置
	 */
	private static int updatePos(int num, int position, boolean touchState) {
		if (touchState) {
			// Mirroring flips the order. With num 5, position 1 becomes 3.
			position = num - 1 - position;
		}
		// Results are clamped to [0, num-1]. If num is 0, the -1 upper bound wins and -1 is
		// returned.
		if (position < 0) {
			return 0;
		}
		return position > num - 1 ? num - 1 : position;
	}

	/**
	 * 计算单个圆形对应的尺寸
	 *
	 * @param params 相关属性{@link IndicatorParams}类的实例
	 * @return 单个圆形占用的尺寸
	 */
	private static int computeItemSize(IndicatorParams params) {
		int radius = params.getRadius();

		if (params.getAnimationType() == IndicatorStyle.DROP) {
			// The DROP style occupies three radii instead of one.
			radius = (radius << 1) + radius;
		}

		return radius;
	}

	/**
	 * 计算某个圆形在水平方向上的偏移
	 *
	 * @param params 相关属性{@link IndicatorParams}类的实例
	 * @param position 当前View在所有View中的位置
	 * @return 偏移量
	 */
	public static int getHorizontalOffset(IndicatorParams params, int position) {
		if (params == null) {
			return 0;
		}

		int total = 0;

		Orientation orientation = params.getOrientation();

		// Along the layout axis the offset depends on position; across it, only the item size
		// matters.
		if (orientation == Orientation.HORIZONTAL) {
			total = computeHorizontalOffset(params, position);
		} else{
			total = computeItemSize(params);
		}

		return total + params.getPadding();
	}

	/**
	 * 计算某个圆形在垂直方向上的偏移
	 *
	 * @param params 相关属性{@link IndicatorParams}类的实例
	 * @param position 当前View在所有View中的位置
	 * @return 偏移量
	 */
	public static int getVerticalOffset(IndicatorParams params, int position) {
		if (params == null) {
			return 0;
		}

		int total = 0;

		Orientation orientation = params.getOrientation();

		// This is the mirror of getHorizontalOffset: across a horizontal layout the vertical
		// offset is constant.
		if (orientation == Orientation.HORIZONTAL) {
			total = computeItemSize(params);
		} else {
			total = computeHorizontalOffset(params, position);
		}

		return total + params.getTopOffset();
	}
}
