/*
 * Keeps the latest array of byte samples and draws it as connected line segments across the view's
 * full width, redrawing on each update.
 */
package com.jalrinor.media.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform of the audio that plays.
 */
public class VisualizerView extends View {

	private final Paint paint = new Paint();
	private byte[] bytes;

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(2f);
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(0, 128, 255));
	}

	public void updateVisualizer(byte[] bytes) {
		this.bytes = bytes;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Fewer than two samples give no segment, and one sample would make dx divide by zero.
		if (bytes == null || bytes.length < 2) {
			return;
		}
		// Spaces samples so the last lands on the right edge; for example 5 samples across 400 px
		// give 100 px steps.
		float dx = getWidth() / (float) (bytes.length - 1);
		for (int i = 0; i < bytes.length - 1; i++) {
			// Adding 128 and casting back to byte treats each sample as unsigned with 128 as the
			// midpoint: 0x80 maps to 0 and draws on the centre line, while 0xFF maps to 127, near
			// the bottom edge.
			canvas.drawLine(dx * i, getHeight() / 2f + (byte) (bytes[i] + 128) * (getHeight() / 2f) / 128,
					dx * (i + 1), getHeight() / 2f + (byte) (bytes[i + 1] + 128) * (getHeight() / 2f) / 128, paint);
		}
	}
}
