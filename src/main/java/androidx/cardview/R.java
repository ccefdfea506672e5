package androidx.cardview;

/**
 * 该类引入外部的Cardview的xml文件的样式
 */
public final class R {

	private R() {}

	/* style 相关样式,包含CardView 样式等*/
	public static final class style {
		public static final int CardView = 0x7f1100da;
		public static final int Base_CardView = 0x7f11000d;
		public static final int CardView_Light = 0x7f1100dc;
		public static final int CardView_Dark = 0x7f1100db;

		private style() {} // 禁止实例化
	}

	/* attr 拓展属性 */
	public static final class attr {
		public static final int cardBackgroundColor = 0x7f040071;
		public static final int cardCornerRadius = 0x7f040072;
		public static final int cardElevation = 0x7f040073;
		public static final int cardMaxElevation = 0x7f040075;
		public static final int cardPreventCornerOverlap = 0x7f040076;
		public static final int cardUseCompatPadding = 0x7f040077;
		public static final int contentPadding = 0x7f0400c3;
		public static final int contentPaddingLeft = 0x7f0400c5;
		public static final int contentPaddingTop = 0x7f0400c7;
		public static final int contentPaddingRight = 0x7f0400c6;
		public static final int contentPaddingBottom = 0x7f0400c4;
		public static final int cardViewStyle = 0x7f040078;

		private attr() {}
	}

	/* color 默认颜色 */
	public static final class color {
		public static final int cardview_light_background = 0x7f060039;
		public static final int cardview_dark_background = 0x7f060038;
		public static final int cardview_shadow_start_color = 0x7f06003b;
		public static final int cardview_shadow_end_color = 0x7f06003a;

		private color() {}
	}


	public static final class dimen {
		public static final int cardview_default_elevation = 0x7f070052;
		public static final int cardview_default_radius = 0x7f070053;
		public static final int cardview_compat_inset_shadow = 0x7f070051;

		private dimen() {}
	}

	/* styleable 预定义资源类型 */
	public static final class styleable {

		public static final int[] CardView = { android.R.attr.minWidth,
				android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation,
				R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding,

				R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
				R.attr.contentPaddingRight, R.attr.contentPaddingTop };

		public static final int CardView_android_minWidth = 0;
		public static final int CardView_android_minHeight = 1;

		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardPreventCornerOverlap = 6;
		public static final int CardView_cardUseCompatPadding = 7;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 9;
		public static final int CardView_contentPaddingLeft = 10;
		public static final int CardView_contentPaddingRight = 11;
		public static final int CardView_contentPaddingTop = 12;

		private styleable() {}
	}
}
