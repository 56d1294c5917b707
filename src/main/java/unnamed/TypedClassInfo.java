/*
 * Extends TypeInfo for a class with an array of TypeParameter arguments.
 */
package unnamed;

public final class TypedClassInfo extends TypeInfo {

  public final TypeParameter[] typeArguments;

  public TypedClassInfo(Class<?> type, TypeParameter[] typeArguments) {
    super(type);
    this.typeArguments = typeArguments;
  }
}
