/*
 * Short aliases for the generated R.styleable entries of the SuperEditText attribute set, used
 * when reading a view's XML attributes from a TypedArray.
 */
package app.lifecycle3;

import com.fendetor.aixinchou.R;

/**
 * Attribute set of SuperEditText and the index of each attribute in it.
 */
public final class AttrIds {
	/**
	 * The array to pass to obtainStyledAttributes; every int constant below is an index into the
	 * TypedArray it returns, not a resource id.
	 */
	public static final int[] superEditText = R.styleable.SuperEditText;
	/**
	 * Left icon drawable plus the four bounds it is drawn with; the right icon constants further
	 * down follow the same pattern.
	 */
	public static final int leftIconRes = R.styleable.SuperEditText_leftIconRes;
	public static final int leftIconLeft = R.styleable.SuperEditText_leftIconLeft;
	public static final int leftIconTop = R.styleable.SuperEditText_leftIconTop;
	public static final int leftIconRight = R.styleable.SuperEditText_leftIconRight;
	public static final int leftIconBottom = R.styleable.SuperEditText_leftIconBottom;
	public static final int deleteIconRes = R.styleable.SuperEditText_deleteIconRes;
	public static final int rightIconRes = R.styleable.SuperEditText_rightIconRes;
	public static final int rightIconLeft = R.styleable.SuperEditText_rightIconLeft;
	public static final int rightIconTop = R.styleable.SuperEditText_rightIconTop;
	public static final int rightIconRight = R.styleable.SuperEditText_rightIconRight;
	public static final int rightIconBottom = R.styleable.SuperEditText_rightIconBottom;
	public static final int cursorDrawableRes = R.styleable.SuperEditText_cursorDrawableRes;
	/**
	 * Values read at these indexes must match the attribute formats declared for SuperEditText,
	 * e.g. getColor for the two color entries.
	 */
	public static final int focusedColor = R.styleable.SuperEditText_focusedColor;
	public static final int unfocusedColor = R.styleable.SuperEditText_unfocusedColor;
	public static final int underlineOffset = R.styleable.SuperEditText_underlineOffset;

	/**
	 * Private constructor: the class holds only constants and is never instantiated.
	 */
	private AttrIds() {
	}
}
