package me.evdanor.switchbutton;

public final class R {
	public static final class attr {
		public static final int frameDrawable = 0x7f030093;
		public static final int sliderDrawable = 0x7f030147;
		public static final int stateDrawable = 0x7f030150;
		public static final int stateMaskDrawable = 0x7f030151;
		public static final int withTextInterval = 0x7f0301a9;
	}
	public static final class styleable {
		public static final int[] SwitchButton = { 0x7f030093, 0x7f030147, 0x7f030150, 0x7f030151, 0x7f0301a9 };
		public static final int SwitchButton_frameDrawable = 0;
		public static final int SwitchButton_sliderDrawable = 1;
		public static final int SwitchButton_stateDrawable = 2;
		public static final int SwitchButton_stateMaskDrawable = 3;
		public static final int SwitchButton_withTextInterval = 4;
	}
}
