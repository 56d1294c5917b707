/*
 * Exposes a shape model and a shape state through two getters.
 */
package unnamed;

public interface ModelProvider {

	ShapeModel2 getModel();

	ShapeState getState();
}
