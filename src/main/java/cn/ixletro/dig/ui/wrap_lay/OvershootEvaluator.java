/*
 * Evaluator whose curve starts at the start value, swings past the end and settles on it: at
 * fraction 0.5 from 600 to 0 it gives about -53. The scale field must be nonzero, because it
 * divides.
 */
package cn.ixletro.dig.ui.wrap_lay;

class OvershootEvaluator implements com.nineoldandroids.animation.TypeEvaluator<Float> {

	private final float overshoot = 1.70158f;

	float fraction = 0;

	public Float overshootValue(float fraction, float start, float change, float duration) {
		float t = (fraction / duration) - 1;
		return (change * (((overshoot + 1) * t + overshoot) * (t * t) + 1) + start);
	}

	@Override
	public Float evaluate(float fraction, Float startValue, Float endValue) {
		return overshootValue(fraction * this.fraction, startValue.floatValue(), endValue.floatValue() - startValue.floatValue(), this.fraction);
	}

	public void setFraction(float value) {
		fraction = value;
	}

}
