/*
 * A KeyframeValues that passes its float data, property and boxed values straight to the parent.
 */
package unnamed;

public final class SteppedFloatSeries extends KeyframeValues {

    public SteppedFloatSeries(float[] floatData, FloatProperty property, Float[] boxedData) {
        super(floatData, property, boxedData);
    }
}
