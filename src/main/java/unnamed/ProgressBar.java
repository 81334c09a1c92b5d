/*
 * The bar's height is split into steps equal bands; a background of 0 paints light grey and -1
 * paints nothing, and a gradient colour of 0 picks a solid fill. setSteps must be given a non-zero
 * count before painting, since every band edge divides by it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the current step as a band of the bar, either filled with one color
 * or as a gradient.
 */
final class ProgressBar extends Widget {

	private int step;
	private int steps;
	/**
	 * Takes foregroundColor as it stands after the Widget constructor; resetColor replaces it.
	 */
	private int gradientColor = foregroundColor;

	ProgressBar(String id) {
		super(id);
		this.step = 0;
	}

	public final void paint(Graphics graphics) {
		if (!visible) {
			return;
		}

		//background color
		if (backgroundColor == 0) {
			graphics.setColor(240, 240, 240);
			graphics.fillRect(x, y, width, height);
		} else if (backgroundColor != 0 && backgroundColor != -1) {			
			graphics.setColor(backgroundColor);
			graphics.fillRect(x, y, width, height);
		}			
		
		if(gradientColor == 0) {
			//inner color
			if (foregroundColor == 0) {
				graphics.setColor(240, 240, 240);
				// The band runs from step * height / steps to (step + 1) * height / steps, so
				// bands meet without gaps: height 100 and 3 steps give 0-33, 33-66 and 66-100.
				graphics.fillRect(x, y + step * height / steps, width, (step + 1) * height / steps - step * height / steps);
			} else if (foregroundColor != 0 && foregroundColor != -1) {
				graphics.setColor(foregroundColor);
				graphics.fillRect(x, y + step * height / steps, width, (step + 1) * height / steps - step * height / steps);
			}
		} else {
			// Column x + width - 1 - i gets weight width - i, so the left column is almost all
			// gradientColor and the right one is pure foregroundColor.
			for (int i = width - 1; i >= 0; i--) {					
				graphics.setColor(ScoreRecord.blendColor(foregroundColor, gradientColor, width - i, width));
				graphics.drawLine(x + width-1 - i, y + step * height / steps, x + width-1 - i, y + (step + 1) * height / steps);
			}
		}
		
		//border
		if (borderWidth != 0 && borderColor != 0xFFFFFFFF) {
			// Skipped for a zero width or for 0xFFFFFFFF, which is -1; each pass of the loop draws
			// one pixel further in.
			graphics.setColor(borderColor);
			for (int i = 0; i < borderWidth; i++) {
				graphics.drawRoundRect(x + i, y + i, width - i * 2 - 1, height - i * 2 - 1, 4, 4);
			}
		}
	}

	public final int getSteps() {
		return steps;
	}

	final void setSteps(int stepCount) {
		this.steps = stepCount;
	}

	public final int getStep() {
		return step;
	}

	final void setStep(int step) {
		this.step = step;
	}
	
	public final void resetColor(final int color) {
		this.gradientColor = color;
	}

}
