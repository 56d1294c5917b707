/*
 * Runtime-retained annotation holding a required string value and an encoded flag that is false by
 * default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufField {
    boolean encoded() default false;

    String value();
}
