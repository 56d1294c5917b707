package unnamed;

/**
 * The base of MatrixCompat, the view-matrix calls of transitions; MatrixCompat adds them all.
 */
public abstract class MatrixBase {
}
