/*
 * A ring chart drawn as a background circle, optional centre and bottom text, and up to five
 * colored arcs laid end to end, each arc's length proportional to its value in setProgress.
 * setProgress filters the values, records their colors and total, and posts a redraw. onDraw then
 * turns each value into a start angle and a sweep angle. The other setters only store values,
 * which show on the next draw.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weldatra.eg.buyer.R;

/**
 * 圆形进度条
 */
public class RoundProgressBar extends View {

	private Paint paint;
	
	//画笔风格
	public static final int STROKE = 0;
	public static final int FILL = 1;
	
	/**
	 * These are color resource ids, not color values; they are matched to progress entries by
	 * index and resolved in paintArc.
	 */
	private int[] colors ={android.R.color.holo_red_light,android.R.color.holo_green_light,android.R.color.holo_blue_light,
			android.R.color.holo_orange_light,android.R.color.holo_purple};
	
	private int fixPaintPosition = 0;//用来校正绘制位置
	
	/**
	 * 圆环的颜色
	 */
	private int roundColor;
	/**
	 * 每条arc颜色
	 */
	private int[] paintColors;
	/**
	 * 待绘制arc个数
	 */
	private int paintCount;
	/**
	 * 每条arc的长度
	 */
	private float[] paintProgresses;
	/**
	 * 中间文字颜色
	 */
	private int textColor;
	/**
	 * 中间文字大小
	 */
	private float textSize;
	/**
	 * 圆环宽度
	 */
	private float roundWidth;
	/**
	 * 最大进度
	 */
	private float max;
	/**
	 * 是否显示文字
	 */
	private boolean textIsDisplayable;
	/**
	 * 画笔风格，默认空心
	 */
	private int style;
	/**
	 * 中心文字
	 */
	private String centerText;
	/**
	 * 底部文字
	 */
	private String bottomText = "";

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		max = 0f;
		paint = new Paint();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressBar);
		// 获取自定义属性和默认值
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.BLACK);
		// Both defaults are in pixels: 15 for the text size and 12 for the ring width.
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 12);
		// Each setProgress call replaces this value with the sum of the values passed in.
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 0);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		centerText = mTypedArray.getString(R.styleable.RoundProgressBar_text);
		centerText = centerText==null?"":centerText;
		
		mTypedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		// The centre is taken from the width for both axes, and the radius is pulled in by half
		// the stroke so the ring stays inside the view; a width of 200 with roundWidth 12 gives
		// centre 100 and radius 94.
		int centre = getWidth() / 2;
		int radius = (int) (centre - roundWidth / 2);
		//绘制背景环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);
		
		//绘制中心、底部文字
		if(!TextUtils.isEmpty(centerText)){//中心文字为空时不绘制文字
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			
			
			// The bottom text is drawn only inside this branch, so it is hidden whenever the
			// centre text is empty; both texts also need textIsDisplayable and the STROKE style.
			float textWidth = paint.measureText(centerText);
			if (textIsDisplayable && style == STROKE) {
				canvas.drawText(centerText, centre - textWidth / 2, centre + textSize / 2 - 25, paint);
			}
			
			//绘制底部文字
			
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize * 0.5f);
			
			float textWidths = paint.measureText(bottomText);
			if (textIsDisplayable && style == STROKE) {
				canvas.drawText(bottomText, centre - textWidths / 2, centre + textSize / 2 + 10, paint);
			}
		}
		
		// 绘制各段进度圆弧
		if (max != 0) {
			// Angles accumulate. For values {30, 0, 10}, max is 40 and the zero is dropped, so the
			// arcs run from 0 to 270 degrees and from 270 to 360 degrees, starting at 3 o'clock
			// and going clockwise.
			float start = 0f;
			for (int i = 0; i < paintCount; i++) {
				float startAngle = start * 360 / max;
				float sweepAngle = 360 * paintProgresses[i] / max;
				paintArc(canvas, paintColors[i], centre, radius, startAngle,
						sweepAngle);
				start += paintProgresses[i];
			}
		} else {
			// With no total, as before any setProgress call or when all values are zero, a full
			// ring is drawn in the DimGray2 color resource.
			paintArc(canvas, R.color.DimGray2, centre, radius, 0, 360);
		}
	}
	
	private void paintArc(Canvas canvas, int color, int centre, int radius,
			float start, float end) {
		paint.setStrokeWidth(roundWidth);
		//圆弧颜色
		paint.setColor(getResources().getColor(color));
		
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
    			centre + radius);
		paint.setStyle(Paint.Style.STROKE);
		// drawArc's third argument is a sweep, so end is a length in degrees, not an end angle.
		canvas.drawArc(oval, start+fixPaintPosition, end, false, paint); // 根据进度画圆弧
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public synchronized float getMax() {
		return max;
	}

	private synchronized void setMax(float max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized void setProgress(float[] progress) {
		if (progress.length <= 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		paintColors = new int[5];
		paintProgresses = new float[5];
		paintCount = 0;
		float newMax = 0;
		// Every value counts toward the total, but only positive values get an arc; each kept arc
		// still takes the color at its original index, so colors stay tied to positions.
		for (int i = 0; i < progress.length; i++) {
			newMax += progress[i];
			if (progress[i] > 0) {//避免绘制位置错误，过滤值为0的小弧
				paintProgresses[paintCount] = progress[i];
				paintColors[paintCount] = colors[i];
				paintCount++;
			}
		}
		// A negative total makes setMax throw IllegalArgumentException, and no redraw is posted.
		setMax(newMax);
		postInvalidate();
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;

	}


	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	/**
	 * 设置中心文字
	 * @param text
	 */
	public void setText(String text) {
		this.centerText = text;
	}
	
	/**
	 * 设置进度条底部文字
	 * @param text
	 */
	public void setBottmText(String text) {
		this.bottomText = text;
	}
	
	
}
