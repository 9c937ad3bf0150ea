/*
 * A ChartView whose default chart padding is given in density-independent pixels and converted to
 * device pixels, with separate sets for bar/line charts and pie charts; size changes go straight
 * to ChartView.
 */
package com.example.user.poverty2_1.hu;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public class DemoView extends ChartView {

	public DemoView(Context context) {
		super(context);
	}

    public DemoView(Context context, AttributeSet attrs) {
		super(context,attrs); 
	}

	public DemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle); 
	}

	/**
	 * Four dp values, 40, 60, 20 and 40, each turned into pixels by DensityUtil, so the spacing
	 * scales with screen density.
	 */
	protected int[] getBarLnDefaultSpadding()
	{
		 return new int[] {
				 DensityUtil.dip2px(getContext(), 40), 
				 DensityUtil.dip2px(getContext(), 60), 
				 DensityUtil.dip2px(getContext(), 20),
				 DensityUtil.dip2px(getContext(),40)};
	}	
	
    /**
     * Pie charts use 20, 65, 20 and 20 dp, converted the same way.
     */
    protected int[] getPieDefaultSpadding() {
            return new int[]{DensityUtil.dip2px(getContext(), 20),
                             DensityUtil.dip2px(getContext(), 65),
                             DensityUtil.dip2px(getContext(), 20),
                             DensityUtil.dip2px(getContext(), 20)};
    }
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);		
	}	

}
