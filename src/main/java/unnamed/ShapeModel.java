/*
 * Describes a shape by twelve untyped public parts: a treatment and a size for each of the four
 * corners, and a treatment for each of the four edges. The int constructor fills defaults only for
 * mode 1: a plain CornerTreatment and a zero-size CornerSize2 at every corner, and an
 * EdgeTreatments.create() edge on every side. The builder constructor copies all twelve parts from
 * a ShapeBuilder.
 */
package unnamed;

public final class ShapeModel {

	public Object topLeftCorner;

	public Object topRightCorner;

	public Object bottomRightCorner;

	public Object bottomLeftCorner;

	public Object topLeftCornerSize;

	public Object topRightCornerSize;

	public Object bottomRightCornerSize;

	public Object bottomLeftCornerSize;

	public Object topEdge;

	public Object rightEdge;

	public Object bottomEdge;

	public Object leftEdge;

	/**
	 * Any mode other than 1 leaves all twelve fields null.
	 */
	public ShapeModel(int mode) {
		// Only mode 1 initialises the defaults
		if (mode != 1) {
			return;
		}
		this.topLeftCorner = new CornerTreatment();
		this.topRightCorner = new CornerTreatment();
		this.bottomRightCorner = new CornerTreatment();
		this.bottomLeftCorner = new CornerTreatment();
		this.topLeftCornerSize = new CornerSize2(0.0F);
		this.topRightCornerSize = new CornerSize2(0.0F);
		this.bottomRightCornerSize = new CornerSize2(0.0F);
		this.bottomLeftCornerSize = new CornerSize2(0.0F);
		this.topEdge = EdgeTreatments.create();
		this.rightEdge = EdgeTreatments.create();
		this.bottomEdge = EdgeTreatments.create();
		this.leftEdge = EdgeTreatments.create();
	}

	public static void checkTreatment(DiffCallback treatment) {
		if (treatment instanceof CornerTreatment) {
			CornerTreatment corner = (CornerTreatment) treatment;
		} else if (treatment instanceof EdgeTreatment) {
			EdgeTreatment edge = (EdgeTreatment) treatment;
		}

	}

	public ShapeModel(ShapeBuilder builder) {
		this.topLeftCorner = new CornerTreatment();
		this.topRightCorner = new CornerTreatment();
		this.bottomRightCorner = new CornerTreatment();
		this.bottomLeftCorner = new CornerTreatment();
		this.topLeftCornerSize = new CornerSize2(0.0F);
		this.topRightCornerSize = new CornerSize2(0.0F);
		this.bottomRightCornerSize = new CornerSize2(0.0F);
		this.bottomLeftCornerSize = new CornerSize2(0.0F);
		this.topEdge = EdgeTreatments.create();
		this.rightEdge = EdgeTreatments.create();
		this.bottomEdge = EdgeTreatments.create();
		this.leftEdge = EdgeTreatments.create();
		// Each default set above is overwritten from here on, so a part left null in the builder
		// ends up null, not defaulted.
		this.topLeftCorner = builder.topLeftCorner;
		this.topRightCorner = builder.topRightCorner;
		this.bottomRightCorner = builder.bottomRightCorner;
		this.bottomLeftCorner = builder.bottomLeftCorner;
		this.topLeftCornerSize = builder.topLeftCornerSize;
		this.topRightCornerSize = builder.topRightCornerSize;
		this.bottomRightCornerSize = builder.bottomRightCornerSize;
		this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
		this.topEdge = builder.topEdge;
		this.rightEdge = builder.rightEdge;
		this.bottomEdge = builder.bottomEdge;
		this.leftEdge = builder.leftEdge;
	}
}
