/*
 * Groups six float values into one immutable object fixed at construction; the fields carry no
 * meaning beyond their order, and no validation or behaviour is attached to them.
 */
package app.ui.transition;

public class SixFloatHolder {
    public final float firstValue;
    public final float secondValue;
    public final float thirdValue;
    public final float fourthValue;
    public final float fifthValue;
    public final float sixthValue;

    public SixFloatHolder(float firstValue, float secondValue, float thirdValue, float fourthValue, float fifthValue, float sixthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
    }
}
